/*
 * Implements ProcesarDatosBDInterface with empty obtenerDatos and procesarDatos. The no-argument
 * constructor only prints a line to standard output.
 */
package com.app.city.test.testOposLimpieza.util;

import android.content.Context;

import com.base.testOpos.activity.ProcesarDatosBDInterface;

public class UtilProcesarDatosBD implements ProcesarDatosBDInterface{

    public UtilProcesarDatosBD() {
        System.out.println("Error");
    }

    public UtilProcesarDatosBD(Context context) {
    }

    @Override
    public void obtenerDatos() {

    }

    @Override
    public void procesarDatos() {

    }
}
