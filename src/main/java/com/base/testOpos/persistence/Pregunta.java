/*
 * Holds one question as read: one or two texts, up to four options, the correct answer, an
 * explanation, two image names, its tema and a file number. The options live in one array:
 * getRespuestaA to getRespuestaD index it directly, while getListaRespuestasPosibles and
 * getNumeroRespuestas skip its null slots.
 */
package com.base.testOpos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pregunta implements Serializable {
    private int idPregunta;
    private String pregunta;
    private String pregunta2;
    private String[] respuestasPosibles;
    private String respuesta;
    private String explicacion;
    private String imagen;
    private String imagen2;
    private int tema;
    private int numFichero;

    /** respuestasPosibles holds A to D, with null for an absent C or D. */
    public Pregunta(int idPregunta, String pregunta, String pregunta2, String[] respuestasPosibles, String respuesta,
                    String explicacion, String imagen, String imagen2, int tema, int numFichero) {
        this.idPregunta = idPregunta;
        this.pregunta = pregunta;
        this.pregunta2 = pregunta2;
        // The array is stored as given and getRespuestasPosibles returns that same array, so a
        // change made through either reference shows in both.
        this.respuestasPosibles = respuestasPosibles;
        this.respuesta = respuesta;
        this.explicacion = explicacion;
        this.imagen = imagen;
        this.imagen2 = imagen2;
        this.tema = tema;
        this.numFichero = numFichero;
    }

    public int getIdPregunta() { return idPregunta; }
    public String getPregunta() { return pregunta; }
    public String getPregunta2() { return pregunta2; }
    public String getRespuesta() { return respuesta; }
    public String getExplicacion() { return explicacion; }
    public String getImagen() { return imagen; }
    public String getImagen2() { return imagen2; }
    public int getTema() { return tema; }
    public int getNumFichero() { return numFichero; }
    public String getRespuestaA() { return respuestasPosibles[0]; }
    public String getRespuestaB() { return respuestasPosibles[1]; }
    /**
     * Indexes 2 and 3 need an array of length four; a shorter one throws
     * ArrayIndexOutOfBoundsException here.
     */
    public String getRespuestaC() { return respuestasPosibles[2]; }
    public String getRespuestaD() { return respuestasPosibles[3]; }
    public String[] getRespuestasPosibles() { return respuestasPosibles; }

    public List<String> getListaRespuestasPosibles() {
        List<String> lista = new ArrayList<String>();
        // Keeps the options in order and drops the nulls: {"a", "b", null, null} gives ["a", "b"].
        for (String r : respuestasPosibles) {
            if (r != null) lista.add(r);
        }
        return lista;
    }

    public int getNumeroRespuestas() {
        // Builds a new list on each call; {"a", "b", "c", null} gives 3.
        return getListaRespuestasPosibles().size();
    }
}
