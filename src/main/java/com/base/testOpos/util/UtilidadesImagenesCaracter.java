package com.base.testOpos.util;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;

import java.util.List;

/**
 * Shows texts in a container. The character images this once drew with are missing, so the text
 * is shown as text (HTML allowed), sized by the container type and the width it may take.
 */
public class UtilidadesImagenesCaracter {

    public static final int TIPOCONTENTEDOR_PEQUENO = 1;
    public static final int TIPOCONTENTEDOR_MEDIANO = 2;
    public static final int TIPOCONTENTEDOR_GRANDE = 3;
    public static final int TIPOCONTENTEDOR_MUY_GRANDE = 4;

    private Context context;
    private int ancho;
    private boolean isModoNocturno;
    private int tipoContenedor;
    private int gravity_horizontal = Gravity.CENTER_HORIZONTAL;

    public UtilidadesImagenesCaracter(Context context, List<String> cadenas, int ancho, boolean isModoNocturno, int tipoContenedor) {
        this.context = context;
        this.ancho = ancho;
        this.isModoNocturno = isModoNocturno;
        this.tipoContenedor = tipoContenedor;
    }

    public UtilidadesImagenesCaracter(Context context, List<String> cadenas, int ancho, boolean isModoNocturno, int tipoContenedor, boolean ajustar) {
        this(context, cadenas, ancho, isModoNocturno, tipoContenedor);
    }

    public void setGravity_horizontal(int gravity_horizontal) {
        this.gravity_horizontal = gravity_horizontal;
    }

    /**
     * Adds the text to the container: 12, 14, 16 or 18 sp from small to very large, and smaller
     * still when the width is under 300 px. At night the text is light on a dark ground, so it
     * reads on any background. Every caller passes null as the third parameter.
     */
    public void mostrarCadenasConImagenesCaracter(LinearLayout contenedor, String cadena, Object sinUso) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(cadena));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + 2 * tipoContenedor - (ancho < 300 ? 2 : 0));
        textView.setMaxWidth(ancho);
        textView.setGravity(gravity_horizontal | Gravity.CENTER_VERTICAL);
        if (isModoNocturno) {
            textView.setTextColor(context.getColor(R.color.estado_negro));
            textView.setBackgroundColor(context.getColor(R.color.color_principal2_nocturno));
        }
        contenedor.addView(textView);
    }
}
