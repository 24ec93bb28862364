/*
 * Builds one row per question of a simulated exam and keeps each row's answer buttons in step with
 * the answer stored in the activity's Examen. getView reads the three text blocks from the
 * activity by position and loads the question image with CargarImagen. It then fills the four
 * answers through PantallaTestUtilities.setRespuesta and attaches click listeners to each answer
 * present. A click goes to elegirRespuesta, which saves the answer text in the shared exam,
 * repaints the row with marcarRespuesta and asks the activity to recount blank questions.
 */
package com.base.testOpos.activity.juegos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.testOpos.R;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UtilidadesImagenesCaracter;
import com.base.testOpos.util.UtilidadesNocturno;

import java.util.List;
import java.util.Map;

/**
 * One row per question of the exam: label, numbered question, second line, image and the answers
 * A to D. Choosing an answer records it in the exam and marks its button ("_correcta" icon, the
 * others "_activa"); the answers are only graded when the exam ends.
 */
public class MySimularExamenListadoListAdapter extends ArrayAdapter<Pregunta> {

    /**
     * Parallel arrays indexed 0 to 3: the letter at index i is used for the button caption, the
     * icon keys, and ID_BOTONES[i] and ID_TEXTOS[i] of the same answer.
     */
    private static final String[] LETRAS = {"a", "b", "c", "d"};
    private static final int[] ID_BOTONES = {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD};
    private static final int[] ID_TEXTOS = {R.id.linearLayoutTextA, R.id.linearLayoutTextB, R.id.linearLayoutTextC, R.id.linearLayoutTextD};

    private MySimularExamenListadoActivity activity;
    private List<Pregunta> items;
    private boolean isVisibleButtonVerTextoEnCapitulo;
    /**
     * Must hold "boton_respuesta_X_activa" and "boton_respuesta_X_correcta" for X from a to d,
     * because the looked-up value is unboxed to an int resource id.
     */
    private Map<String, Integer> mapIdiconos;
    private UtilidadesImagenesCaracter utilidadesEncabezado;
    private UtilidadesImagenesCaracter utilidadesPregunta;
    private UtilidadesImagenesCaracter utilidadesPregunta2;
    private UtilidadesImagenesCaracter utilidadesRespuestas;
    private int anchoPantalla;
    private boolean isOrientationPortrait;
    private boolean isModoNocturno;
    /**
     * Passed to setRespuesta as the width of each letter button.
     */
    private int constantePanelDerecho;
    private CargarImagen cargarImagen;
    private PantallaTestUtilities pantallaTestUtilities;

    public MySimularExamenListadoListAdapter(MySimularExamenListadoActivity activity, int textViewResourceId, List<Pregunta> items,
                                             ParametrosApp parametrosApp, boolean isVisibleButtonVerTextoEnCapitulo, Map<String, Integer> mapIdiconos,
                                             UtilidadesImagenesCaracter utilidadesEncabezado, UtilidadesImagenesCaracter utilidadesPregunta,
                                             UtilidadesImagenesCaracter utilidadesPregunta2, UtilidadesImagenesCaracter utilidadesRespuestas,
                                             int anchoPantalla, int altoPantalla, int constantePanelDerecho, boolean isOrientationPortrait, boolean isModoNocturno) {
        super(activity, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
        this.isVisibleButtonVerTextoEnCapitulo = isVisibleButtonVerTextoEnCapitulo;
        this.mapIdiconos = mapIdiconos;
        this.utilidadesEncabezado = utilidadesEncabezado;
        this.utilidadesPregunta = utilidadesPregunta;
        this.utilidadesPregunta2 = utilidadesPregunta2;
        this.utilidadesRespuestas = utilidadesRespuestas;
        this.anchoPantalla = anchoPantalla;
        this.isOrientationPortrait = isOrientationPortrait;
        this.isModoNocturno = isModoNocturno;
        this.constantePanelDerecho = constantePanelDerecho;
        // Built once and shared by every row this adapter creates.
        this.cargarImagen = new CargarImagen(activity, parametrosApp);
        this.pantallaTestUtilities = new PantallaTestUtilities(activity, parametrosApp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Pregunta pregunta = items.get(position);
        // A fresh row is inflated on every call, so each row gets its own buttons and listeners
        // and must repaint its stored answer at the end.
        View v = LayoutInflater.from(activity).inflate(R.layout.linea_simular_examen_listado, null);

        // mostrarTexto hides each block whose helper is null or whose text is null or empty.
        mostrarTexto(utilidadesEncabezado, (LinearLayout) v.findViewById(R.id.linearLayoutEncabezadoPregunta), activity.getEncabezadoPregunta(position));
        mostrarTexto(utilidadesPregunta, (LinearLayout) v.findViewById(R.id.linearLayoutPregunta), activity.getPregunta(position));
        mostrarTexto(utilidadesPregunta2, (LinearLayout) v.findViewById(R.id.linearLayoutPregunta2), activity.getPregunta2(position));

        // The fourth argument is 2 in portrait and 3 in landscape.
        cargarImagen.cargarImagen((Button) v.findViewById(R.id.buttonImagenPregunta), pregunta.getImagen(), anchoPantalla,
                isOrientationPortrait ? 2 : 3, isModoNocturno);

        // One array is shared by the four listeners, so a click on any answer can repaint all four
        // buttons.
        final Button[] botones = new Button[4];
        for (int i = 0; i < 4; i++) {
            botones[i] = (Button) v.findViewById(ID_BOTONES[i]);
            // Null past the end of getRespuestasPosibles. For example, with three answers, index 3
            // gives null, so D is hidden and gets no listener.
            final String texto = getTextoRespuesta(pregunta, i);
            LinearLayout linearLayoutText = (LinearLayout) v.findViewById(ID_TEXTOS[i]);
            // as on the question screen: letter on the button, text (or image) beside it; hidden when absent
            pantallaTestUtilities.setRespuesta(botones[i], linearLayoutText, utilidadesRespuestas, texto, LETRAS[i].toUpperCase(),
                    mapIdiconos.get("boton_respuesta_" + LETRAS[i] + "_activa"), anchoPantalla, isOrientationPortrait, constantePanelDerecho);
            // Only answers that are present become clickable, through both the letter button and
            // the text beside it.
            if (texto != null) {
                UtilidadesNocturno.setTransparenciaDefecto(botones[i], isModoNocturno);
                View.OnClickListener oyente = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stored choice is the answer text, not its letter.
                        elegirRespuesta(pregunta, texto, botones);
                    }
                };
                botones[i].setOnClickListener(oyente);
                linearLayoutText.setOnClickListener(oyente);
            }
        }
        // Repaints any answer already chosen when the row is rebuilt, for example after scrolling.
        marcarRespuesta(pregunta, botones);

        Button buttonVerTextoEnCapitulo = (Button) v.findViewById(R.id.buttonVerTextoEnCapitulo);
        buttonVerTextoEnCapitulo.setVisibility(isVisibleButtonVerTextoEnCapitulo ? View.VISIBLE : View.GONE);
        buttonVerTextoEnCapitulo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onClickButtonVerTextoEnCapitulo(pregunta);
            }
        });

        return v;
    }

    private void elegirRespuesta(Pregunta pregunta, String texto, Button[] botones) {
        // Re-read on each click so the current exam state decides.
        Examen examen = activity.getExamen();
        // ignored while a panel is shown and once the exam has ended
        if (!activity.isHabilitarElementos() || examen.isTerminado()) {
            return;
        }
        examen.setRespuesta(pregunta.getIdPregunta(), texto, false);
        marcarRespuesta(pregunta, botones);
        // The count of blank questions changes after the first answer to this question.
        activity.refrescarNumeroPreguntasEnBlanco();
    }

    private void marcarRespuesta(Pregunta pregunta, Button[] botones) {
        // This value is dereferenced by equals, so an unanswered question must yield a non-null
        // value here.
        String elegida = activity.getExamen().getRespuesta(pregunta.getIdPregunta());
        for (int i = 0; i < 4; i++) {
            // Compares by text. For example, with answers {"x","y","z",null} and "y" stored, B
            // gets "_correcta" and A, C and D get "_activa". If two answers have the same text,
            // both are marked.
            String estado = elegida.equals(getTextoRespuesta(pregunta, i)) ? "_correcta" : "_activa";
            botones[i].setBackgroundResource(mapIdiconos.get("boton_respuesta_" + LETRAS[i] + estado));
        }
    }

    private static String getTextoRespuesta(Pregunta pregunta, int i) {
        String[] respuestas = pregunta.getRespuestasPosibles();
        // Indices past the array give null, which the callers treat as "no answer".
        return i < respuestas.length ? respuestas[i] : null;
    }

    private static void mostrarTexto(UtilidadesImagenesCaracter utilidades, LinearLayout contenedor, String texto) {
        if (utilidades == null || texto == null || texto.equals("")) {
            contenedor.setVisibility(View.GONE);
        } else {
            utilidades.mostrarCadenasConImagenesCaracter(contenedor, texto, null);
        }
    }

}
