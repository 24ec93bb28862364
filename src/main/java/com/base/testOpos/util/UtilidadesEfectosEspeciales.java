/*
 * Animates a correct-answer mark across the activity's content frame. One instance wraps an
 * activity. Each call adds an ImageView to android.R.id.content, slides it with a
 * TranslateAnimation lasting TIEMPO_EFECTO milliseconds, and removes it once the animation ends.
 * The screen positions of the two ElementoMapa are turned into margins relative to the content
 * frame's own position on screen.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.testOpos.R;
import com.base.testOpos.persistence.ElementoMapa;

/**
 * Special effects laid over the screen.
 */
public class UtilidadesEfectosEspeciales {

    /**
     * Duration in milliseconds of each slide.
     */
    public static final int TIEMPO_EFECTO = 600;

    private Activity activity;

    public UtilidadesEfectosEspeciales(Activity activity) {
        this.activity = activity;
    }

    /**
     * A hit mark, the size of the destination, flies from the centre of the origin to the
     * destination and is then removed. Positions are on the screen.
     */
    public void mostrarSolucionParcialCorrecta1opcion(ElementoMapa origen, ElementoMapa destino) {
        final ViewGroup contenido = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content frame's top-left on screen; subtracting it below turns screen coordinates
        // into margins inside the frame.
        int[] base = new int[2];
        contenido.getLocationOnScreen(base);
        final ImageView marca = new ImageView(activity);
        marca.setImageResource(R.drawable.ic_resp_correcta);
        // Centres the mark on the origin: an origin at x 100 and 80 wide with a destination 40
        // wide gives x = 100 + 20 = 120.
        int x = origen.getX() + (origen.getAncho() - destino.getAncho()) / 2;
        int y = origen.getY() + (origen.getAlto() - destino.getAlto()) / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(destino.getAncho(), destino.getAlto());
        params.leftMargin = x - base[0];
        params.topMargin = y - base[1];
        contenido.addView(marca, params);

        // Deltas run from the mark's start to the destination's top-left: a destination at x 300
        // moves the mark 180 px.
        TranslateAnimation animacion = new TranslateAnimation(0, destino.getX() - x, 0, destino.getY() - y);
        animacion.setDuration(TIEMPO_EFECTO);
        animacion.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // The removal is posted rather than done inside the callback, so the view is not
                // taken out while the animation is still being drawn.
                contenido.post(new Runnable() {
                    public void run() {
                        contenido.removeView(marca);
                    }
                });
            }
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
        marca.startAnimation(animacion);
    }
}
