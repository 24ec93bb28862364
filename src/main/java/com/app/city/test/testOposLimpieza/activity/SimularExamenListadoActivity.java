/*
 * Runs the shared MySimularExamenListadoActivity with this app's singleton parameters, giving it
 * RespuestasActivity as its results screen.
 */
package com.app.city.test.testOposLimpieza.activity;

import android.os.Bundle;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.activity.juegos.MySimularExamenListadoActivity;

public class SimularExamenListadoActivity extends MySimularExamenListadoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), RespuestasActivity.class);
    }

}
