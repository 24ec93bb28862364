// Stand-in for the ad service (banner and interstitial ads), which cannot be had here. It never
// has an ad to show unless a test's own call to setAnuncioDisponible(true) gives it one; that ad
// is a plain dialog (interstitial) or a plain text view (banner).
package com.publicidad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class ServicioPublicidad {

    private static boolean anuncioDisponible = false;

    private ServicioPublicidad() {
    }

    public static void setAnuncioDisponible(boolean disponible) {
        anuncioDisponible = disponible;
    }

    public static boolean hayIntersticial() {
        return anuncioDisponible;
    }

    /**
     * With an ad: shows it, uses it up and runs alCerrar when it is closed. With none: runs
     * alCerrar at once.
     */
    public static boolean mostrarIntersticial(Activity activity, final Runnable alCerrar) {
        if (!anuncioDisponible) {
            alCerrar.run();
            return false;
        }
        anuncioDisponible = false;
        AlertDialog dialogo = new AlertDialog.Builder(activity).setMessage("Anuncio").create();
        dialogo.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alCerrar.run();
            }
        });
        dialogo.show();
        return true;
    }

    public static View cargarBanner(Context context) {
        if (!anuncioDisponible) {
            return null;
        }
        TextView banner = new TextView(context);
        banner.setText("Anuncio");
        return banner;
    }
}
