/*
 * Rebuilds the title strip. It clears the layout and adds the title through
 * UtilidadesImagenesCaracter. It then overrides the text size of every descendant with the size
 * that TestActivityAcciones picks from the title's plain text, so the final size does not depend
 * on the views the helper added.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.activity.TestActivityAcciones;

import java.util.Arrays;

/**
 * The screen title, shown as text and sized by the length of its plain text.
 */
public class UtilidadesRotulo {

    /**
     * seccion and the sixth parameter (every caller passes null) do not change the title.
     */
    public static void setTitulo(Activity activity, int anchoPantalla, LinearLayout linearLayoutRotulo, Integer seccion,
                                 String titulo, Object sinUso, boolean isPortrait, boolean isModoNocturno) {
        // Clearing first keeps repeated calls from stacking one title under another.
        linearLayoutRotulo.removeAllViews();
        // Portrait gives 16 sp in the helper and landscape 18 sp; setTamanoTexto replaces either
        // size below.
        int tipoContenedor = isPortrait ? UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE
                : UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity,
                Arrays.asList(titulo), anchoPantalla, isModoNocturno, tipoContenedor);
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutRotulo, titulo, null);
        // HTML is stripped before measuring, so markup does not count: "<b>Tema</b>" is measured
        // as "Tema".
        int tamano = new TestActivityAcciones(activity).getTamanoTitulo(Html.fromHtml(titulo).toString());
        setTamanoTexto(linearLayoutRotulo, tamano);
    }

    /**
     * Walks the tree depth first. TextViews, buttons included, get the size, groups pass it to
     * each child, and any other view is left as is.
     */
    private static void setTamanoTexto(View view, int tamano) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, tamano);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setTamanoTexto(((ViewGroup) view).getChildAt(i), tamano);
            }
        }
    }
}
