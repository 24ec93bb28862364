package com.base.testOpos.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Puts an image of the app, found by its name, on a button.
 */
public class CargarImagen {

    private Activity activity;
    private ParametrosApp parametrosApp;

    public CargarImagen(Activity activity, ParametrosApp parametrosApp) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
    }

    /**
     * The image takes anchoPantalla / divisor in width and the app's ratio of it in height. An
     * empty or unknown name leaves the button with no background and no size; a found image also
     * shows the button.
     */
    public void cargarImagen(Button button, String nombreImagen, int anchoPantalla, int divisor, boolean isModoNocturno) {
        int id = nombreImagen == null ? 0 : Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(nombreImagen));
        int ancho = id > 0 ? anchoPantalla / divisor : 0;
        button.setBackgroundResource(id);
        button.setText("");
        ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(0, 0);
        params.width = ancho;
        params.height = (int) (ancho * parametrosApp.getAltoImagenConRespectoAlAnchoImagen());
        button.setLayoutParams(params);
        if (id > 0)
            button.setVisibility(View.VISIBLE);
    }
}
