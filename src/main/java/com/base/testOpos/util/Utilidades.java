package com.base.testOpos.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.base.testOpos.R;

import java.text.Normalizer;

/**
 * Drawables looked up by name, the screens' icons, the version code and file names.
 */
public class Utilidades {

    /**
     * Id of the drawable with that name, or 0 when there is none.
     */
    public static int getIdDrawable(Context context, String nombre) {
        return context.getResources().getIdentifier(nombre, "drawable", context.getPackageName());
    }

    /**
     * Drawable name of a button's label: "No contestar" gives "boton_no_contestar".
     */
    public static String getNombreImagenBoton(String texto) {
        return "boton_" + formateaNombreParaFichero(texto);
    }

    /**
     * Lower case, no accents, no extension, and "_" for anything but letters and digits:
     * "Cubo Fregona.png" gives "cubo_fregona".
     */
    public static String formateaNombreParaFichero(String nombre) {
        String sinAcentos = Normalizer.normalize(nombre.trim().toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        return sinAcentos.replaceAll("\\.(png|jpg|jpeg|gif|webp)$", "").replaceAll("[^a-z0-9_]", "_");
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Side of an icon's square: an eighth of the shorter screen side.
     */
    public static int getTamanoRecuadro(int ancho, int alto) {
        return Math.min(ancho, alto) / 8;
    }

    public static void setIconoTest(Activity activity, Button button, int ancho, int alto, boolean isModoNocturno) {
        setIcono(activity, button, R.drawable.ic_test, R.string.iconoTest, ancho, alto);
    }

    public static void setIconoShare(Activity activity, Button button, int ancho, int alto, boolean isModoNocturno) {
        setIcono(activity, button, R.drawable.ic_share, R.string.iconoShare, ancho, alto);
    }

    public static void setIconoPausa(Activity activity, Button button, int ancho, int alto, boolean isModoNocturno) {
        setIcono(activity, button, R.drawable.ic_pausa, R.string.iconoPausa, ancho, alto);
    }

    public static void setIconoContinuar(Activity activity, Button button, int ancho, int alto, boolean isModoNocturno) {
        setIcono(activity, button, R.drawable.ic_continuar, R.string.iconoContinuar, ancho, alto);
    }

    public static void setIconoFin(Activity activity, Button button, int ancho, int alto, boolean isModoNocturno) {
        setIcono(activity, button, R.drawable.ic_fin, R.string.iconoFin, ancho, alto);
    }

    /**
     * The placeholder icons are plain colours, so the button also shows a short label.
     */
    private static void setIcono(Activity activity, Button button, int icono, int texto, int ancho, int alto) {
        button.setBackgroundResource(icono);
        button.setText(activity.getString(texto));
        button.setMinHeight(getTamanoRecuadro(ancho, alto));
        button.setMinWidth(getTamanoRecuadro(ancho, alto));
    }
}
