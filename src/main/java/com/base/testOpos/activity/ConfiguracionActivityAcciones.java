package com.base.testOpos.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The user's settings, read from the app's default preferences: night mode (off by default) and
 * the test time in minutes, kept as text.
 */
public class ConfiguracionActivityAcciones {

    private SharedPreferences preferencias;

    public ConfiguracionActivityAcciones(Context context) {
        preferencias = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isModoNocturno() {
        return preferencias.getBoolean("modoNocturno", false);
    }

    public String getTiempo() {
        return preferencias.getString("tiempo", "30");
    }
}
