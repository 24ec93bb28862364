/*
 * Carries one solved question for the solutions list, filled only through setters: texts, options,
 * the correct and user answers, explanation, images and an outcome code. The getters for the
 * second text, the explanation and the second image turn null into "", so views can show them
 * directly, while contieneImagenes and getOtrasRespuestasPosibles decide how the options are
 * drawn.
 */
package com.base.testOpos.persistence;

import java.io.Serializable;

/**
 * One row of the solutions list. tipo_respuesta: 0 correcta, 1 incorrecta, 2 sin respuesta.
 */
public class Respuesta implements Serializable {
    private String textoPregunta;
    private String textoPregunta2;
    private String[] respuestasPosibles;
    private String respuesta_correcta;
    private String respuesta_usuario;
    private String explicacion;
    private String imagenPregunta;
    private String imagen2Pregunta;
    /**
     * Defaults to 0 until setTipo_respuesta is called.
     */
    private int tipo_respuesta;

    public String getTextoPregunta() { return textoPregunta; }
    public void setTextoPregunta(String textoPregunta) { this.textoPregunta = textoPregunta; }
    public String getTextoPregunta2() { return textoPregunta2 == null ? "" : textoPregunta2; }
    public void setTextoPregunta2(String textoPregunta2) { this.textoPregunta2 = textoPregunta2; }
    public String[] getRespuestasPosibles() { return respuestasPosibles; }
    public void setRespuestasPosibles(String[] respuestasPosibles) { this.respuestasPosibles = respuestasPosibles; }
    public String getRespuesta_correcta() { return respuesta_correcta; }
    public void setRespuesta_correcta(String respuesta_correcta) { this.respuesta_correcta = respuesta_correcta; }
    public String getRespuesta_usuario() { return respuesta_usuario; }
    public void setRespuesta_usuario(String respuesta_usuario) { this.respuesta_usuario = respuesta_usuario; }
    public String getExplicacion() { return explicacion == null ? "" : explicacion; }
    public void setExplicacion(String explicacion) { this.explicacion = explicacion; }
    public String getImagenPregunta() { return imagenPregunta; }
    public void setImagenPregunta(String imagenPregunta) { this.imagenPregunta = imagenPregunta; }
    public String getImagen2Pregunta() { return imagen2Pregunta == null ? "" : imagen2Pregunta; }
    public void setImagen2Pregunta(String imagen2Pregunta) { this.imagen2Pregunta = imagen2Pregunta; }
    public int getTipo_respuesta() { return tipo_respuesta; }
    public void setTipo_respuesta(int tipo_respuesta) { this.tipo_respuesta = tipo_respuesta; }

    /** The answers are image names ("imagen_" prefix). */
    public boolean contieneImagenes() {
        // Needs respuesta_correcta set: a null value throws NullPointerException. "imagen_3" gives
        // true, "Madrid" false.
        return respuesta_correcta.startsWith("imagen_");
    }

    /** The options that are neither the correct answer nor the user's; the others are null. */
    public String[] getOtrasRespuestasPosibles(String correcta, String usuario) {
        // The result has the options' length and keeps each remaining option at its own index, so
        // slots match by position: {"A", "B", "C", null} with correcta "A" and usuario "C" gives
        // {null, "B", null, null}.
        String[] otras = new String[respuestasPosibles.length];
        for (int i = 0; i < otras.length; i++) {
            String r = respuestasPosibles[i];
            if (r != null && !r.equals(correcta) && !r.equals(usuario)) otras[i] = r;
        }
        return otras;
    }
}
