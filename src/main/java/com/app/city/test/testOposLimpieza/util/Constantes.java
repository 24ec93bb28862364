/*
 * Compile-time settings for this app, and UtilParametrosApp copies each one of them into a
 * ParametrosApp.
 */
package com.app.city.test.testOposLimpieza.util;

public class Constantes {
    /**
     * Static final primitives and strings are inlined into the classes that read them, so changing
     * one means rebuilding those callers.
     */
    public static final int numeroPreguntasPorTest = 15;
    public static final String idioma = "es";
    public static final boolean cargarPubliInterAlfinal = true;
    public static final boolean mostrarNotaExamen = true;
    /**
     * This value goes to setPlayStoreSubido, not to a setter with a matching name.
     */
    public static final int playStore = 15;
    public static final String applicationCode = "ca-app-pub-0000000000000000~0000000000";
    /***************************************
     * Verdadero solo cuando haya examenes
     ***************************************/
    public static final boolean contieneExamenes = false;
    public static final boolean tieneCategoriaTemas = false;
    public static final String nombreApp = "TestOpos Limpieza";
    public static final String siglasAPPPro = "LIMP";
    /*****************************************
     * Mirar bien la base de datos antes de cambiar de versión
     *****************************************/
    public static final int versionBD = 5;

    public static final boolean verConfiguracionDesordenarPreguntas = true;
    public static final boolean verConfiguracionReiniciarEstados = true;
    public static final boolean verConfiguracionNumeroPreguntas = true;
    public static final boolean verConfiguracionTiempo = true;

}
