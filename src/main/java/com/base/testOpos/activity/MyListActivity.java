/*
 * Shared base for the list screens. The screen-size and orientation helpers read the current
 * resources on each call. cargarActivity starts a screen with its extras after replacing a single
 * static loading toast, and pararCargando cancels that toast.
 */
package com.base.testOpos.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.base.testOpos.util.ParametrosApp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the list screens: screen size, orientation, and opening the next screen with a loading
 * text that pararCargando stops.
 */
public class MyListActivity extends ListActivity {

    // One loading text at a time, whichever screen started it.
    private static Toast toastCargando;

    /**
     * Subclasses call this overload in place of onCreate(Bundle); here it only passes the bundle
     * to ListActivity.onCreate.
     */
    protected void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState);
    }

    public int getAnchoPantalla() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getAltoPantalla() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isOrientationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void cargarActivity(Activity activity, Class<?> destino, String texto) {
        cargarActivity(activity, destino, new HashMap<String, Serializable>(), texto);
    }

    public static void cargarActivity(Activity activity, Class<?> destino, Map<String, Serializable> extras, String texto) {
        // Cancelling first means a quick second call replaces the older text instead of queueing
        // behind it.
        pararCargandoTexto();
        toastCargando = Toast.makeText(activity.getApplicationContext(), texto, Toast.LENGTH_LONG);
        toastCargando.show();
        Intent intent = new Intent(activity, destino);
        // Each entry becomes a Serializable extra under its key; an empty map adds none.
        for (Map.Entry<String, Serializable> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        // The calling screen is not finished, so back returns to it.
        activity.startActivity(intent);
    }

    public void pararCargando() {
        pararCargandoTexto();
    }

    private static void pararCargandoTexto() {
        if (toastCargando != null) {
            toastCargando.cancel();
            // Cleared so a later call finds nothing to cancel.
            toastCargando = null;
        }
    }
}
