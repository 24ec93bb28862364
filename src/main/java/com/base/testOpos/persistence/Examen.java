package com.base.testOpos.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The run of a test: a 1-based current question number (0 before the first), the answers by
 * question id, the ids hit and failed, the mark, the elapsed seconds and whether the end of the
 * run is already recorded.
 */
public class Examen implements Serializable {
    private int numeroPreguntas;
    private int numeroPreguntaActual = 0;
    private HashMap<Integer, String> respuestas = new HashMap<Integer, String>();
    private ArrayList<Integer> preguntasAcertadas = new ArrayList<Integer>();
    private ArrayList<Integer> preguntasFalladas = new ArrayList<Integer>();
    private boolean terminado;
    private boolean estadisticaGuardada;
    private double nota;
    private List<Respuesta> listaSolucionesRespuesta = new ArrayList<Respuesta>();
    private int segundosTranscurridos;

    public Examen(List<Pregunta> listaPreguntas) {
        numeroPreguntas = listaPreguntas.size();
    }

    public int getNumeroPreguntas() { return numeroPreguntas; }
    public int getNumeroPreguntaActual() { return numeroPreguntaActual; }
    public void aumentarNumeroPregunta() { numeroPreguntaActual++; }
    public void disminuirNumeroPregunta() { numeroPreguntaActual--; }

    public boolean haySiguientePregunta() {
        return numeroPreguntaActual <= numeroPreguntas;
    }

    /**
     * "" records a skipped question. With mantenerPrimera an answer already stored is kept.
     */
    public void setRespuesta(int idPregunta, String respuesta, boolean mantenerPrimera) {
        if (!mantenerPrimera || !respuestas.containsKey(idPregunta)) {
            respuestas.put(idPregunta, respuesta);
        }
    }

    /** The text "null" for a question never answered, "" for a skipped one. */
    public String getRespuesta(int idPregunta) {
        return String.valueOf(respuestas.get(idPregunta));
    }

    /** Answered with an option; a skipped question can still be answered. */
    public boolean isPreguntaContestada(int idPregunta) {
        String r = respuestas.get(idPregunta);
        return r != null && !r.equals("");
    }

    public int getNumeroRespuestasMarcadas() {
        int n = 0;
        for (String r : respuestas.values()) {
            if (!r.equals("")) n++;
        }
        return n;
    }

    /** A question failed once is not counted as hit afterwards. */
    public void addPreguntaAcertada(int idPregunta) {
        if (!preguntasAcertadas.contains(idPregunta) && !preguntasFalladas.contains(idPregunta)) {
            preguntasAcertadas.add(idPregunta);
        }
    }

    public void addPreguntaFallada(int idPregunta) {
        if (!preguntasFalladas.contains(idPregunta)) {
            preguntasFalladas.add(idPregunta);
        }
    }

    public boolean isFallo(int idPregunta) { return preguntasFalladas.contains(idPregunta); }
    public boolean isPreguntaFallada(int idPregunta) { return preguntasFalladas.contains(idPregunta); }
    public int getPreguntasAcertadas() { return preguntasAcertadas.size(); }
    public int getPreguntasFalladas() { return preguntasFalladas.size(); }
    public int getPreguntasEnBlanco() { return numeroPreguntas - getPreguntasAcertadas() - getPreguntasFalladas(); }

    /** The failed ids as "3, 7, 12", as a statistic keeps them. */
    public String getIdsPreguntasFalladas() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : preguntasFalladas) {
            sb.append(sb.length() == 0 ? "" : ", ").append(id);
        }
        return sb.toString();
    }

    public double getNota() { return nota; }
    public void setNota(double nota) { this.nota = nota; }

    /** The mark over 100 with two decimals, for example "66.67". */
    public String getNotaFormateada() {
        return String.format(Locale.ROOT, "%.2f", nota / numeroPreguntas * 100);
    }

    /** Half the questions, rounded up: 3 of 5, 2 of 4. */
    public int getNumeroPreguntasAacertarParaAprobar() {
        return (numeroPreguntas + 1) / 2;
    }

    public boolean isAprobado() {
        return nota >= getNumeroPreguntasAacertarParaAprobar();
    }

    public boolean isTerminado() { return terminado; }
    public void setTerminado(boolean terminado) { this.terminado = terminado; }
    public boolean isEstadisticaGuardada() { return estadisticaGuardada; }
    public void setEstadisticaGuardada(boolean guardada) { this.estadisticaGuardada = guardada; }
    public List<Respuesta> getListaSolucionesRespuesta() { return listaSolucionesRespuesta; }
    public void setListaSolucionesRespuesta(List<Respuesta> lista) { this.listaSolucionesRespuesta = lista; }
    public int getSegundosTranscurridos() { return segundosTranscurridos; }
    public void setSegundosTranscurridos(int segundos) { this.segundosTranscurridos = segundos; }
}
