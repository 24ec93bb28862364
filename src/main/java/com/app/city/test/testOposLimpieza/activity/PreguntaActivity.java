package com.app.city.test.testOposLimpieza.activity;

import android.os.Bundle;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.activity.juegos.MyPreguntaActivity;

/**
 * The app's question-by-question test; a finished test opens the results screen.
 */
public class PreguntaActivity extends MyPreguntaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), RespuestasActivity.class);
    }
}
