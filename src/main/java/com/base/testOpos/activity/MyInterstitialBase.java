package com.base.testOpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.base.testOpos.util.ParametrosApp;
import com.publicidad.ServicioPublicidad;

/**
 * The interstitial of a test screen: shown (when the ad service has one) as a finished test is
 * left, before the class it was given (the results screen) is opened with the exam.
 */
public class MyInterstitialBase {

    private Activity activity;
    private InterfaceInterstitialBase interfaz;
    private ParametrosApp parametrosApp;
    private Class<?> clasePublicidad;

    public MyInterstitialBase(Activity activity, InterfaceInterstitialBase interfaz, ParametrosApp parametrosApp,
                              Class<?> clasePublicidad, int anchoPantalla) {
        this.activity = activity;
        this.interfaz = interfaz;
        this.parametrosApp = parametrosApp;
        this.clasePublicidad = clasePublicidad;
    }

    public boolean getInterCargado() {
        return ServicioPublicidad.hayIntersticial();
    }

    /**
     * Shows the interstitial if one is ready; when it closes (at once without one) opens the
     * results screen with "examen" and "parametrosApp" and closes this screen.
     */
    public void mostrarPublicidad() {
        ServicioPublicidad.mostrarIntersticial(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, clasePublicidad);
                intent.putExtra("examen", interfaz.getExamen());
                intent.putExtra("parametrosApp", parametrosApp);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    /**
     * Back before the end leaves the test (nothing is graded or stored); back after the end goes
     * to the results, as the end panel's button does.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (interfaz.getTestTerminado()) {
            mostrarPublicidad();
        } else {
            activity.finish();
        }
        return true;
    }

}
