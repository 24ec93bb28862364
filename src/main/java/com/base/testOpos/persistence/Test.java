package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * A test of section 1 (idRelacion equals idTest) or a tema test of section 2 (idTest is its number
 * inside the tema, idRelacion the row that joins it to the tema).
 */
public class Test implements Serializable {
    private int idTest;
    private int idRelacion;
    private Integer idTema;
    private int estado;

    public Test(int idTest, int idRelacion, Integer idTema, int estado) {
        this.idTest = idTest;
        this.idRelacion = idRelacion;
        this.idTema = idTema;
        this.estado = estado;
    }

    public int getIdTest() { return idTest; }
    public int getIdRelacion() { return idRelacion; }
    public Integer getIdTema() { return idTema; }
    public int getEstado() { return estado; }
    public void setEstado(int estado) { this.estado = estado; }

    /** For example "Test 2" for the prefix "Test". */
    public String getNombreTest(String prefijo) {
        return prefijo + " " + idTest;
    }
}
