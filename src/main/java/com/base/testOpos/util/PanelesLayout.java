package com.base.testOpos.util;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.InterfazHabilitarVistasSimple;
import com.base.testOpos.activity.TestActivityAcciones;

/**
 * The welcome and end panels, laid over the whole screen.
 */
public class PanelesLayout {

    /**
     * The screen's elements stay disabled while the panel shows. Its button removes the panel,
     * enables them and then runs oyente (when given). An icono of -1 shows no icon.
     */
    public static void mostrarPanelLayout(Activity activity, final InterfazHabilitarVistasSimple interfaz, String titulo,
                                          String textoHtml, String textoBoton, boolean isPortrait, int ancho, int alto,
                                          int icono, final View.OnClickListener oyente, boolean isModoNocturno) {
        final ViewGroup contenido = (ViewGroup) activity.findViewById(android.R.id.content);
        final View panel = activity.getLayoutInflater().inflate(R.layout.panel_layout, contenido, false);
        TextView textViewTitulo = (TextView) panel.findViewById(R.id.textViewPanelTitulo);
        TextView textViewTexto = (TextView) panel.findViewById(R.id.textViewPanelTexto);
        textViewTitulo.setText(titulo);
        textViewTexto.setText(Html.fromHtml(textoHtml));

        Button buttonIcono = (Button) panel.findViewById(R.id.buttonPanelIcono);
        if (icono == -1)
            buttonIcono.setVisibility(View.GONE);
        else
            new TestActivityAcciones(activity).getButtonIcono(activity, buttonIcono, icono, ancho, alto);

        // The panel takes 9/10 of the width in portrait and half of it in landscape.
        View cuadro = panel.findViewById(R.id.cuadroPanel);
        cuadro.getLayoutParams().width = isPortrait ? ancho * 9 / 10 : ancho / 2;
        if (isModoNocturno) {
            cuadro.setBackgroundColor(activity.getColor(R.color.color_principal2_nocturno));
            textViewTitulo.setTextColor(activity.getColor(R.color.estado_negro));
            textViewTexto.setTextColor(activity.getColor(R.color.estado_negro));
        }

        Button buttonPanel = (Button) panel.findViewById(R.id.buttonPanel);
        buttonPanel.setText(textoBoton);
        buttonPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contenido.removeView(panel);
                interfaz.setEnabledElements(true);
                if (oyente != null)
                    oyente.onClick(v);
            }
        });

        contenido.addView(panel);
        interfaz.setEnabledElements(false);
    }
}
