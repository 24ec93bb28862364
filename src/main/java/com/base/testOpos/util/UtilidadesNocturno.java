/*
 * Gives views their night look. The two primary night background colours come from resources
 * through ContextCompat, and setTransparenciaDefecto sets alpha 0.7 at night or full opacity by
 * day.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.base.testOpos.R;

/**
 * Night-mode colours for the screens' views.
 */
public class UtilidadesNocturno {

    // Icons and buttons are dimmed a little at night.
    private static final float TRANSPARENCIA_NOCTURNA = 0.7f;

    /**
     * Looks the view up in the activity and hands it to the View overload.
     */
    public static void setColorPrincipal1Nocturno(Activity activity, int viewId) {
        setColorPrincipal1Nocturno(activity, activity.findViewById(viewId));
    }

    public static void setColorPrincipal1Nocturno(Activity activity, View view) {
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_principal1_nocturno));
    }

    public static void setColorPrincipal2Nocturno(Activity activity, int viewId) {
        activity.findViewById(viewId).setBackgroundColor(ContextCompat.getColor(activity, R.color.color_principal2_nocturno));
    }

    /**
     * A null view is ignored. Passing false sets alpha back to 1, which undoes an earlier dimming.
     */
    public static void setTransparenciaDefecto(View view, boolean isModoNocturno) {
        if (view != null) {
            view.setAlpha(isModoNocturno ? TRANSPARENCIA_NOCTURNA : 1f);
        }
    }
}
