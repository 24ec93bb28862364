/*
 * Serializable value object for one finished test's result: counts of right, wrong and blank
 * answers, a mark kept as text, and the failed question ids as one string.
 */
package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * A finished test as the choose-mode list shows it. preguntasFalladas holds question ids, comma
 * separated ("3, 7, 12").
 */
public class Estadistica implements Serializable {
    private int idEstadistica;
    private String fecha;
    private String nota;
    private int aciertos;
    private int fallos;
    private int enBlanco;
    /**
     * Starts as "" so a statistic built with the no-argument constructor still gives a non-null
     * string; the full constructor overwrites it with whatever it gets, null included.
     */
    private String preguntasFalladas = "";
    /**
     * Neither constructor sets it; it stays "" until setNombreTest, and CargarDatos.getTitulo
     * returns it as the title of a review.
     */
    private String nombreTest = "";

    public Estadistica() {
    }

    public Estadistica(int idEstadistica, String fecha, String nota, int aciertos, int fallos, int enBlanco,
                       String preguntasFalladas) {
        this.idEstadistica = idEstadistica;
        this.fecha = fecha;
        this.nota = nota;
        this.aciertos = aciertos;
        this.fallos = fallos;
        this.enBlanco = enBlanco;
        this.preguntasFalladas = preguntasFalladas;
    }

    public int getIdEstadistica() { return idEstadistica; }
    public String getFecha() { return fecha; }
    public String getNota() { return nota; }
    public int getAciertos() { return aciertos; }
    public int getFallos() { return fallos; }
    public int getEnBlanco() { return enBlanco; }
    public String getPreguntasFalladas() { return preguntasFalladas; }
    public void setPreguntasFalladas(String preguntasFalladas) { this.preguntasFalladas = preguntasFalladas; }
    public String getNombreTest() { return nombreTest; }
    public void setNombreTest(String nombreTest) { this.nombreTest = nombreTest; }
}
