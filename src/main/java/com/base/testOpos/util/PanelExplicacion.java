/*
 * Builds the explanation view in code and lays it over capaContenido with FrameLayout params,
 * which place it at the bottom when that layer is a FrameLayout. The panel is found again by its
 * id R.id.panelExplicacion, so each new call swaps out the old one, and a tap on it takes it away.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.testOpos.R;

/**
 * Shows a question's explanation at the foot of the content layer until the user taps it.
 */
public class PanelExplicacion {

    private Activity activity;
    private ViewGroup capaContenido;

    public PanelExplicacion(Activity activity, ParametrosApp parametrosApp, ViewGroup capaContenido) {
        this.activity = activity;
        this.capaContenido = capaContenido;
    }

    /**
     * Green after a right first answer, grey otherwise. A new explanation replaces the last one.
     */
    public void publicarExplicacion(String explicacion, boolean isAcierto) {
        // Removing by id before adding keeps repeated calls from stacking panels.
        capaContenido.removeView(capaContenido.findViewById(R.id.panelExplicacion));
        final TextView textView = new TextView(activity);
        textView.setId(R.id.panelExplicacion);
        // The explanation is parsed as HTML along with the bold label, so tags inside it are
        // rendered, not shown as text.
        textView.setText(Html.fromHtml("<b>" + activity.getString(R.string.Explicacion) + ":</b> " + explicacion));
        textView.setTextColor(0xFF212121);
        textView.setTextSize(16);
        textView.setPadding(30, 20, 30, 20);
        // Context.getColor needs API level 23 or later.
        textView.setBackgroundColor(activity.getColor(isAcierto ? R.color.fondo_verde : R.color.fondo_gris_claro));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this very view, so a tap on it never touches a panel added later.
                capaContenido.removeView(textView);
            }
        });
        capaContenido.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
