package com.base.testOpos.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in from the left or out to the right, across the screen width.
 */
public class EfectosImagen {

    public static final int TIEMPO_APARECER_DESAPARECER_VIEW = 300;

    public static void aparecederDesdeLaIzquierda(View view, int anchoPantalla) {
        mover(view, -anchoPantalla, 0);
    }

    public static void desaparecederDesdeLaDerecha(View view, int anchoPantalla) {
        mover(view, 0, anchoPantalla);
    }

    private static void mover(View view, int desde, int hasta) {
        TranslateAnimation animacion = new TranslateAnimation(desde, hasta, 0, 0);
        animacion.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
        animacion.setFillAfter(true);
        view.startAnimation(animacion);
    }
}
