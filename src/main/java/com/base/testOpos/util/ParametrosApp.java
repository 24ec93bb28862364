/*
 * Serializable bag of app-wide settings that helpers such as CargarDatos and CargarImagen receive.
 * Many settings, from nombreApp to the reward-video flag, are filled through setters; several of
 * them have no getter here. The group from tipoAplicacion to altoImagenConRespectoAlAnchoImagen
 * has getters only, so through this class they keep the values given at their declarations.
 */
package com.base.testOpos.util;

import java.io.Serializable;

/**
 * The app's settings as the library reads them; the app fills it in UtilParametrosApp.
 * tipoAplicacion 1 is a plain test app (2, 6, 7 and 8 are the special types).
 */
public class ParametrosApp implements Serializable {
    private String nombreApp;
    private String siglasAPPPro;
    private boolean contieneExamenes;
    /**
     * An int that stays 0 until setVersionBD is called.
     */
    private int versionBD;
    private String idioma;
    private boolean verConfiguracionDesordenarPreguntas;
    private boolean verConfiguracionReiniciarEstados;
    private boolean verConfiguracionNumeroPreguntas;
    private boolean verConfiguracionTiempo;
    private boolean mostrarNotaExamen;
    private boolean tieneCategoriaTemas;
    /**
     * Defaults to 0 and has only a setter, so this class never reads it back.
     */
    private int numeroPreguntasPorTest;
    private int playStoreSubido;
    private boolean actualizarPreguntas;
    private boolean cargarPubliInterAlfinal;
    private String applicationCode;
    private boolean cargarVideoRecompensado;
    /**
     * Has no setter, so getTipoAplicacion returns this starting 1 unless the field is changed some
     * other way.
     */
    private int tipoAplicacion = 1;
    /**
     * With the next two, defaults to true; the two after them default to false. None of the five
     * has a setter.
     */
    private boolean impugnarPregunta = true;
    private boolean mostrarEfectosPregunta = true;
    private boolean cargarBannerEligeModo = true;
    private boolean ordenarTablaTemaPorId = false;
    private boolean textoBiblicoCorrespondeConPreguntas = false;
    /** 1 image right of the text, 2 left, 3 above, 4 below. */
    private int orientacionImagenRespectoAlaPregunta = 3;
    /**
     * Height over width of an image: CargarImagen multiplies the width it computes by this, so a
     * 400-pixel-wide image gets a height of 300, and a width of 0 gives a height of 0.
     */
    private double altoImagenConRespectoAlAnchoImagen = 0.75;

    public String getNombreApp() { return nombreApp; }
    public void setNombreApp(String nombreApp) { this.nombreApp = nombreApp; }
    public void setSiglasAPPPro(String siglasAPPPro) { this.siglasAPPPro = siglasAPPPro; }
    public void setContieneExamenes(boolean contieneExamenes) { this.contieneExamenes = contieneExamenes; }
    public int getVersionBD() { return versionBD; }
    public void setVersionBD(int versionBD) { this.versionBD = versionBD; }
    public String getIdioma() { return idioma; }
    public void setIdioma(String idioma) { this.idioma = idioma; }
    public void setVerConfiguracionDesordenarPreguntas(boolean v) { this.verConfiguracionDesordenarPreguntas = v; }
    public void setVerConfiguracionReiniciarEstados(boolean v) { this.verConfiguracionReiniciarEstados = v; }
    public void setVerConfiguracionNumeroPreguntas(boolean v) { this.verConfiguracionNumeroPreguntas = v; }
    public void setVerConfiguracionTiempo(boolean v) { this.verConfiguracionTiempo = v; }
    public boolean isMostrarNotaExamen() { return mostrarNotaExamen; }
    public void setMostrarNotaExamen(boolean mostrarNotaExamen) { this.mostrarNotaExamen = mostrarNotaExamen; }
    public boolean isTieneCategoriaTemas() { return tieneCategoriaTemas; }
    public void setTieneCategoriaTemas(boolean tieneCategoriaTemas) { this.tieneCategoriaTemas = tieneCategoriaTemas; }
    public void setNumeroPreguntasPorTest(int numeroPreguntasPorTest) { this.numeroPreguntasPorTest = numeroPreguntasPorTest; }
    public void setPlayStoreSubido(int playStoreSubido) { this.playStoreSubido = playStoreSubido; }
    public void setActualizarPreguntas(boolean actualizarPreguntas) { this.actualizarPreguntas = actualizarPreguntas; }
    public void setCargarPubliInterAlfinal(boolean cargarPubliInterAlfinal) { this.cargarPubliInterAlfinal = cargarPubliInterAlfinal; }
    public void setApplicationCode(String applicationCode) { this.applicationCode = applicationCode; }
    public void setCargarVideoRecompensado(boolean cargarVideoRecompensado) { this.cargarVideoRecompensado = cargarVideoRecompensado; }
    public int getTipoAplicacion() { return tipoAplicacion; }
    public boolean isImpugnarPregunta() { return impugnarPregunta; }
    public boolean isMostrarEfectosPregunta() { return mostrarEfectosPregunta; }
    public boolean isCargarBannerEligeModo() { return cargarBannerEligeModo; }
    public boolean isOrdenarTablaTemaPorId() { return ordenarTablaTemaPorId; }
    public boolean isTextoBiblicoCorrespondeConPreguntas() { return textoBiblicoCorrespondeConPreguntas; }
    public int getOrientacionImagenRespectoAlaPregunta() { return orientacionImagenRespectoAlaPregunta; }
    public double getAltoImagenConRespectoAlAnchoImagen() { return altoImagenConRespectoAlAnchoImagen; }
}
