/*
 * Holds a real exam's id, name and state number, serializable so CargarDatos can read it as the
 * "examenReal" intent extra; only estado changes after construction.
 */
package com.base.testOpos.persistence;

import java.io.Serializable;

public class ExamenReal implements Serializable {
    private int idExamen;
    private String examenReal;
    private int estado;

    public ExamenReal(int idExamen, String examenReal, int estado) {
        this.idExamen = idExamen;
        this.examenReal = examenReal;
        this.estado = estado;
    }

    public int getIdExamen() { return idExamen; }
    public String getExamenReal() { return examenReal; }
    public int getEstado() { return estado; }
    public void setEstado(int estado) { this.estado = estado; }
}
