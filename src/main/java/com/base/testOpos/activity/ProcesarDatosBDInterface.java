package com.base.testOpos.activity;

/**
 * Hooks of the app around a database upgrade: obtenerDatos before the bundled data is reloaded,
 * procesarDatos after it. The database code creates the app's util.UtilProcesarDatosBD(Context).
 */
public interface ProcesarDatosBDInterface {
    void obtenerDatos();

    void procesarDatos();
}
