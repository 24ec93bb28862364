/*
 * Checks the results screen by really finishing tests. terminarTest fills an Examen with the given
 * answers, starts PreguntaActivity, calls terminar, presses the end panel's button and builds
 * RespuestasActivity from the intent it fires. The cases then read rows through the list adapter
 * and check the colours and texts for each outcome, links in explanations, the e-mail from
 * buttonImpugnarPregunta, the rows for image answers, and a link that follows another parenthesis.
 */
package com.app.city.test.testOposLimpieza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RespuestasActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RespuestasActivity activity;
    private ListView lista;

    @org.junit.Test
    public void filasPorResultadoEnlaceEImpugnar() {
        // test 1: 4-answer question (explanation with a link) failed, 3-answer right, 2-answer blank
        ArrayList<Pregunta> p = terminarTest(0, "Amoniaco sin diluir", "De arriba abajo y de dentro hacia fuera", "");
        // One row per question. An empty answer counts as blank, so the three answers give one
        // failed, one right and one blank row.
        assertEquals(3, lista.getCount());
        View fallada = fila(0), acertada = fila(1), blanco = fila(2);
        // Each outcome gets its own background: red for failed, green for right and light grey for
        // blank.
        assertEquals(app.getColor(R.color.fondo_rojo), color(fallada));
        assertEquals(app.getColor(R.color.fondo_verde), color(acertada));
        assertEquals(app.getColor(R.color.fondo_gris_claro), color(blanco));
        // A failed row shows the user's answer, the right answer and the wrong option the user did
        // not pick; a right row shows only the right answer.
        String t = textos(fallada);
        assertTrue(t, t.contains("PREGUNTA 1 (FALLADA)") && t.contains(p.get(0).getPregunta())
                && t.contains("Tú respondiste: Amoniaco sin diluir") && t.contains("Y la respuesta es: " + p.get(0).getRespuesta())
                && t.contains("Otra opción errónea: Cera líquida"));
        t = textos(acertada);
        assertTrue(t, t.contains("PREGUNTA 2 (ACERTADA)") && t.contains("Respuesta correcta: " + p.get(1).getRespuesta()));
        t = textos(blanco);
        assertTrue(t, t.contains("PREGUNTA 3 (EN BLANCO)") && t.contains("La respuesta es: No"));

        TextView explicacion = (TextView) fallada.findViewById(R.id.explicacionTextViewRow);
        // The explanation's link is kept as a URLSpan, so it can be opened from the row.
        URLSpan[] enlaces = ((Spanned) explicacion.getText()).getSpans(0, explicacion.length(), URLSpan.class);
        assertEquals("https://example.org/limpieza/desinfeccion", enlaces[0].getURL());
        // only a failed question shows its explanation
        assertEquals(View.GONE, blanco.findViewById(R.id.explicacionTextViewRow).getVisibility());

        // The click opens a chooser around an e-mail. Its subject holds the question, and its body
        // lists the options as a) to d), the user's answer and the right answer in quotes.
        fallada.findViewById(R.id.buttonImpugnarPregunta).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent correo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(correo.getStringExtra(Intent.EXTRA_SUBJECT).contains(p.get(0).getPregunta()));
        t = correo.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(t, t.contains(p.get(0).getPregunta()) && t.contains("a) " + p.get(0).getRespuestaA())
                && t.contains("d) Cera líquida") && t.contains("Mi respuesta: Amoniaco sin diluir")
                && t.contains("y con respuesta \"" + p.get(0).getRespuesta() + "\""));
    }

    @org.junit.Test
    public void respuestasConImagenesUsanLaFilaDeImagenes() {
        // test 2: question with an image (blank), question with image answers (failed)
        terminarTest(1, "", "imagen_guantes_lana");
        // Test 2's first question is left blank, and its row has no image views, so it uses the
        // plain row layout.
        assertNull(fila(0).findViewById(R.id.imagenRespuestaCorrecta));
        View imagenes = fila(1);
        assertEquals(View.VISIBLE, imagenes.findViewById(R.id.imagenRespuestaUsuario).getVisibility());
        assertEquals(View.VISIBLE, imagenes.findViewById(R.id.imagenRespuestaCorrecta).getVisibility());
        String t = textos(imagenes);
        // Image answers are shown by name without the "imagen_" prefix: "imagen_guantes_lana" is
        // shown as "guantes_lana".
        assertTrue(t, t.contains("Tú respondiste: guantes_lana") && t.contains("Y la respuesta es: guantes_nitrilo"));
    }

    @org.junit.Test
    public void enlaceTrasOtroParentesis() {
        ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
        Test test = new TestDAO(app, parametrosApp).getTests().get(0);
        ArrayList<Pregunta> p = new PreguntaDAO(app, parametrosApp).getPreguntasTest(test, 1);
        Pregunta q = p.get(0);
        // The "2)" comes before the link and "(anexo)" after it. Only the URL in its own
        // parentheses may become a link, and the text must stay unchanged after the "Explicacion:
        // " prefix.
        String texto = "Ver el punto 2) de la guía (https://example.org/guia) y su (anexo).";
        // Copies every field of the first question except the explanation.
        p.set(0, new Pregunta(q.getIdPregunta(), q.getPregunta(), q.getPregunta2(), q.getRespuestasPosibles(), q.getRespuesta(),
                texto, q.getImagen(), q.getImagen2(), q.getTema(), q.getNumFichero()));
        // The answer is wrong, so the explanation is shown.
        terminarTest(test, p, "Amoniaco sin diluir");
        TextView explicacion = (TextView) fila(0).findViewById(R.id.explicacionTextViewRow);
        assertEquals(app.getString(R.string.Explicacion) + ": " + texto, explicacion.getText().toString());
        URLSpan[] enlaces = ((Spanned) explicacion.getText()).getSpans(0, explicacion.length(), URLSpan.class);
        assertEquals(1, enlaces.length);
        assertEquals("https://example.org/guia", enlaces[0].getURL());
    }

    /** Answers the bundled test's first questions, ends it and opens the results screen it leads to. */
    private ArrayList<Pregunta> terminarTest(int numeroTest, String... respuestas) {
        ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
        Test test = new TestDAO(app, parametrosApp).getTests().get(numeroTest);
        return terminarTest(test, new PreguntaDAO(app, parametrosApp).getPreguntasTest(test, 1), respuestas);
    }

    private ArrayList<Pregunta> terminarTest(Test test, ArrayList<Pregunta> preguntas, String... respuestas) {
        Examen examen = new Examen(preguntas);
        // The answers go to the first respuestas.length questions in order; any later questions
        // get no answer.
        for (int i = 0; i < respuestas.length; i++) {
            examen.setRespuesta(preguntas.get(i).getIdPregunta(), respuestas[i], false);
        }
        Intent intent = new Intent(app, PreguntaActivity.class).putExtra("seccion", Integer.valueOf(1))
                .putExtra("testSeleccionado", test).putExtra("listaPreguntas", preguntas).putExtra("examen", examen);
        PreguntaActivity pregunta = Robolectric.buildActivity(PreguntaActivity.class, intent).setup().get();
        // Ends the test directly, without answering through the buttons.
        pregunta.terminar();
        ViewGroup contenido = (ViewGroup) pregunta.findViewById(android.R.id.content);
        // The end panel is the last child added to the content frame, and its buttonPanel opens
        // the results.
        contenido.getChildAt(contenido.getChildCount() - 1).findViewById(R.id.buttonPanel).performClick();
        Intent resultados = shadowOf(pregunta).getNextStartedActivity();
        activity = Robolectric.buildActivity(RespuestasActivity.class, resultados).setup().get();
        lista = activity.getListView();
        return preguntas;
    }

    private View fila(int posicion) {
        // A null convertView makes the adapter build a new row, which is read without being
        // attached to the list.
        return lista.getAdapter().getView(posicion, null, lista);
    }

    private static int color(View fila) {
        // Rows show their outcome colour as a ColorDrawable background.
        return ((ColorDrawable) fila.getBackground()).getColor();
    }

    private static String textos(View view) {
        StringBuilder sb = new StringBuilder();
        // Only a TextView's own visibility is checked; hidden views add nothing, and each text
        // ends with a newline.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
