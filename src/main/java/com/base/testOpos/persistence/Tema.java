/*
 * Serializable bean for a tema, filled field by field through setters and passed between screens
 * as the "temaSeleccionado" intent extra. Only the id, name, estado and tipoJuego can be read
 * back; the test count, folder, block, icon and test types have setters alone.
 */
package com.base.testOpos.persistence;

import java.io.Serializable;
import java.util.List;

public class Tema implements Serializable {
    private int idTema;
    private String tema;
    private int numeroTest;
    private int estado;
    private String carpeta;
    private int idBloque;
    private String iconoTema;
    private int tipoJuego;
    /**
     * Stays null until setTipoTests is called.
     */
    private List<TipoTestPsico> tipoTests;

    public int getIdTema() { return idTema; }
    public void setIdTema(int idTema) { this.idTema = idTema; }
    public String getTema() { return tema; }
    public void setTema(String tema) { this.tema = tema; }
    public void setNumeroTest(int numeroTest) { this.numeroTest = numeroTest; }
    public int getEstado() { return estado; }
    public void setEstado(int estado) { this.estado = estado; }
    public void setCarpeta(String carpeta) { this.carpeta = carpeta; }
    public void setIdBloque(int idBloque) { this.idBloque = idBloque; }
    public void setIconoTema(String iconoTema) { this.iconoTema = iconoTema; }
    public int getTipoJuego() { return tipoJuego; }
    public void setTipoJuego(int tipoJuego) { this.tipoJuego = tipoJuego; }
    public void setTipoTests(List<TipoTestPsico> tipoTests) { this.tipoTests = tipoTests; }
}
