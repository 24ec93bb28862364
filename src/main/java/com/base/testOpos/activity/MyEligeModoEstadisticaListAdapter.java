/*
 * Turns a list of Estadistica into rows, with the activity drawing the header row. Each statistic
 * becomes a newly inflated row showing its date, mark and answer counts as HTML. Its two buttons
 * hand that statistic back to the activity for review or deletion. Night mode recolours the row
 * background and text and sets the buttons' transparency.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.testOpos.R;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.List;

/**
 * Row 0 is the screen's header (imprimirPrimeraLinea); row n is the statistic n-1, with a button
 * that reviews its failed questions (shown only when it has some) and one that deletes it.
 */
public class MyEligeModoEstadisticaListAdapter extends ArrayAdapter<Estadistica> {

    private MyEligeModoEstadisticaActivity activity;
    private List<Estadistica> estadisticas;
    private boolean isModoNocturno;

    public MyEligeModoEstadisticaListAdapter(MyEligeModoEstadisticaActivity activity, int textViewResourceId,
                                             List<Estadistica> estadisticas, Test testSeleccionado, ExamenReal examenReal,
                                             ParametrosApp parametrosApp, boolean isPortrait, boolean isModoNocturno) {
        super(activity, textViewResourceId, estadisticas);
        this.activity = activity;
        // This is the same list given to ArrayAdapter; it is kept so getCount and getView can
        // offset it by one for the header.
        this.estadisticas = estadisticas;
        this.isModoNocturno = isModoNocturno;
    }

    @Override
    public int getCount() {
        // Example: three statistics give four rows, 0 the header and 1 to 3 the statistics at
        // indexes 0 to 2; an empty list still shows the header.
        return estadisticas.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Only the header reuses convertView; statistic rows below ignore it and inflate a new
            // view every time.
            return activity.imprimirPrimeraLinea(convertView);
        }
        final Estadistica estadistica = estadisticas.get(position - 1);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.linea_elige_modo_estadistica, null);

        TextView textViewEstadistica = (TextView) v.findViewById(R.id.textViewEstadistica);
        // Five parts are split by <br>: the bold date, the bold mark, then hits, fails and blanks
        // with their localized labels.
        textViewEstadistica.setText(Html.fromHtml("<b>" + estadistica.getFecha() + "</b><br>"
                + activity.getString(R.string.Nota) + ": <b>" + estadistica.getNota() + "</b><br>"
                + activity.getString(R.string.PreguntasAcertadas) + ": " + estadistica.getAciertos() + "<br>"
                + activity.getString(R.string.PreguntasFalladas) + ": " + estadistica.getFallos() + "<br>"
                + activity.getString(R.string.PreguntasEnBlanco) + ": " + estadistica.getEnBlanco()));

        Button buttonRepasarFalladas = (Button) v.findViewById(R.id.buttonRepasarFalladas);
        Button buttonEliminarEstadistica = (Button) v.findViewById(R.id.buttonEliminarEstadistica);
        // An empty failed-questions string means there is nothing to review, so that button is
        // hidden; the delete button always shows.
        if (estadistica.getPreguntasFalladas().equals("")) {
            buttonRepasarFalladas.setVisibility(View.GONE);
        }
        // Each listener captures its row's final estadistica, so a tap acts on that statistic and
        // not on a later row.
        buttonRepasarFalladas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.accederPreguntasFalladas(estadistica);
            }
        });
        buttonEliminarEstadistica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.eliminarEstadistica(estadistica);
            }
        });

        // Day mode keeps the layout's colours; only night mode sets the dark background and white
        // text.
        if (isModoNocturno) {
            v.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_principal2_nocturno));
            textViewEstadistica.setTextColor(Color.WHITE);
        }
        UtilidadesNocturno.setTransparenciaDefecto(buttonRepasarFalladas, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(buttonEliminarEstadistica, isModoNocturno);
        return v;
    }
}
