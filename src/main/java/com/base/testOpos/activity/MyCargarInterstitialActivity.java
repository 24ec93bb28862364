package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.base.testOpos.util.CargarDatos;
import com.base.testOpos.util.ParametrosApp;
import com.publicidad.ServicioPublicidad;

/**
 * Loader between the choose-mode screen and a test: loads the questions, offers an interstitial
 * and then opens classDestino with the received extras plus "listaPreguntas" and "examen".
 */
public class MyCargarInterstitialActivity extends Activity {

    private static final String INTERSTICIAL_MOSTRADO = "intersticialMostrado";

    /**
     * True once this loader has shown the user an interstitial.
     */
    public static boolean mostrarTextoTrucoIntersticialPublicitario(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(INTERSTICIAL_MOSTRADO, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ParametrosApp parametrosApp = (ParametrosApp) getIntent().getSerializableExtra("parametrosApp");
        final Class<?> classDestino = (Class<?>) getIntent().getSerializableExtra("classDestino");
        final CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
        cargarDatos.cargarDatos();

        // With no ad the destination opens at once; with one, when the ad is closed.
        boolean mostrado = ServicioPublicidad.mostrarIntersticial(this, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyCargarInterstitialActivity.this, classDestino);
                intent.putExtras(getIntent());
                intent.putExtra("listaPreguntas", cargarDatos.getListaPreguntas());
                intent.putExtra("examen", cargarDatos.getExamen());
                startActivity(intent);
                finish();
            }
        });
        if (mostrado) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(INTERSTICIAL_MOSTRADO, true).apply();
        }
    }
}
