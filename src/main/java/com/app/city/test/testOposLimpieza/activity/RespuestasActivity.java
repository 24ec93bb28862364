/*
 * Runs the shared results list with this app's parameters; the base reads the finished examen from
 * the intent.
 */
package com.app.city.test.testOposLimpieza.activity;

import android.os.Bundle;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.activity.MyRespuestasActivity;

public class RespuestasActivity extends MyRespuestasActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
