package com.base.testOpos.activity.juegos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesImagenesCaracter;

/**
 * Fills an answer (its letter button and its text or image) and the gallery of several images.
 */
public class PantallaTestUtilities {

    private Activity activity;
    private ParametrosApp parametrosApp;

    public PantallaTestUtilities(Activity activity, ParametrosApp parametrosApp) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
    }

    /**
     * imagenes holds names separated by commas; each is shown as an image anchoPantalla / 2 wide.
     */
    public void habilitarGaleriaImagenes(String imagenes, Gallery gallery, int anchoPantalla) {
        final String[] nombres = imagenes.split(",");
        final int ancho = anchoPantalla / 2;
        final int alto = (int) (ancho * parametrosApp.getAltoImagenConRespectoAlAnchoImagen());
        gallery.setAdapter(new BaseAdapter() {
            public int getCount() {
                return nombres.length;
            }

            public Object getItem(int position) {
                return nombres[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(nombres[position])));
                imageView.setLayoutParams(new Gallery.LayoutParams(ancho, alto));
                return imageView;
            }
        });
        gallery.setVisibility(View.VISIBLE);
    }

    /**
     * A null text hides the answer. Otherwise the button shows the letter on the res1 drawable
     * and the text layout the answer: an image for an "imagen_" answer, or its text.
     */
    public void setRespuesta(Button button, LinearLayout linearLayoutText, UtilidadesImagenesCaracter utilidadesImagenesCaracter,
                             String texto, String letra, int res1, int anchoPantalla, boolean isOrientationPortrait, int anchoLetra) {
        linearLayoutText.removeAllViews();
        if (texto == null) {
            button.setVisibility(View.GONE);
            linearLayoutText.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        linearLayoutText.setVisibility(View.VISIBLE);
        button.setBackgroundResource(res1);
        button.setText(letra);
        button.setWidth(anchoLetra);
        if (texto.startsWith("imagen_")) {
            Button imagen = new Button(activity);
            linearLayoutText.addView(imagen);
            new CargarImagen(activity, parametrosApp).cargarImagen(imagen, texto, isOrientationPortrait ? anchoPantalla : anchoPantalla / 2, 3, false);
        } else {
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutText, texto, null);
        }
    }
}
