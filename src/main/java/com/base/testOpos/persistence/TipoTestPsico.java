package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * A psychotechnical test type; modoJuego is the modoTest that plays it (3 complete the word,
 * 4 math operation).
 */
public class TipoTestPsico implements Serializable {
    private int idTipoTest;
    private String tipoTest;
    private int modoJuego;

    public TipoTestPsico(int idTipoTest, String tipoTest, int modoJuego) {
        this.idTipoTest = idTipoTest;
        this.tipoTest = tipoTest;
        this.modoJuego = modoJuego;
    }

    public String getTipoTest() { return tipoTest; }
    public int getModoJuego() { return modoJuego; }
}
