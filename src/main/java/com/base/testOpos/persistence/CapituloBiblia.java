package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * A chapter of a tema (row of CapitulosBiblia); only apps of type 8 select one.
 */
public class CapituloBiblia implements Serializable {
    private int idCapitulo;
    private int estado;

    public int getIdCapitulo() { return idCapitulo; }
    public void setEstado(int estado) { this.estado = estado; }
}
