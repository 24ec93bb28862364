/*
 * Drives PreguntaActivity under Robolectric through whole tests. One case covers a right answer,
 * sharing, the explanation and review of an answered question. The other covers a wrong answer,
 * skipping, the end panel, the saved test state and statistics, a restored finished screen, and
 * the hand-off to RespuestasActivity. Time moves only when the helpers idle the main looper, so
 * any click that starts an animation or a delayed step is followed by esperar or esperarPregunta
 * before the screen is read.
 */
package com.app.city.test.testOposLimpieza.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreguntaActivityTest {

    /**
     * Ordered like getRespuestasPosibles, so answer index i maps to BOTONES[i] in boton.
     */
    private static final int[] BOTONES = {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD};
    private final ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
    private Test test;
    private ArrayList<Pregunta> preguntas;
    private ActivityController<PreguntaActivity> controller;
    private PreguntaActivity activity;

    /** Opens the screen as the loader does, with the first bundled test's questions. */
    @Before
    public void abrirTest() {
        test = new TestDAO(RuntimeEnvironment.getApplication(), parametrosApp).getTests().get(0);
        preguntas = new PreguntaDAO(RuntimeEnvironment.getApplication(), parametrosApp).getPreguntasTest(test, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreguntaActivity.class)
                .putExtra("seccion", Integer.valueOf(1)).putExtra("testSeleccionado", test)
                .putExtra("parametrosApp", parametrosApp).putExtra("listaPreguntas", preguntas)
                .putExtra("examen", new Examen(preguntas));
        // setup() runs the activity through to resumed; the controller is kept so the second case
        // can recreate it.
        controller = Robolectric.buildActivity(PreguntaActivity.class, intent).setup();
        activity = controller.get();
    }

    @org.junit.Test
    public void aciertoExplicacionCompartirYRepaso() throws Exception {
        // Before starting, the panel shows how many questions the test has.
        assertTrue(texto(R.id.textViewPanelTexto).contains("Número de preguntas: " + preguntas.size()));
        comenzar();

        // The started intent wraps the send intent in EXTRA_INTENT, and its text holds the first
        // question.
        activity.findViewById(R.id.buttonShare).performClick();
        Intent enviado = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(enviado.getStringExtra(Intent.EXTRA_TEXT).contains(preguntas.get(0).getPregunta()));

        Button correcto = boton(0, true);
        correcto.performClick();
        // Compares the background's resource with the drawable for that letter and state, such as
        // boton_respuesta_a_correcta.
        assertEquals(fondo("correcta", correcto), shadowOf(correcto.getBackground()).getCreatedFromResId());
        assertEquals("1", texto(R.id.imageViewPreguntasAcertadasUnidades));
        // the first question has an explanation
        assertTrue(texto(R.id.panelExplicacion).contains(preguntas.get(0).getExplicacion().substring(0, 20)));
        // No click here: after a right answer the screen moves on to question 2 by itself.
        esperarPregunta(2);

        // Back on an answered question, all four buttons are disabled and the right one keeps its
        // right-answer background.
        activity.findViewById(R.id.buttonAnteriorPregunta).performClick();
        esperarPregunta(1);
        for (int id : BOTONES) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        Button repaso = boton(0, true);
        assertEquals(fondo("correcta", repaso), shadowOf(repaso.getBackground()).getCreatedFromResId());
    }

    @org.junit.Test
    public void falloSaltoYFinDelTest() throws Exception {
        comenzar();
        Button erroneo = boton(0, false);
        erroneo.performClick();
        assertEquals(fondo("erronea", erroneo), shadowOf(erroneo.getBackground()).getCreatedFromResId());
        assertEquals("1", texto(R.id.imageViewPreguntasFalladasUnidades));
        // A wrong answer leaves the buttons enabled and the bar at 1/3, so the question does not
        // advance.
        assertTrue(erroneo.isEnabled() && boton(0, true).isEnabled());
        assertTrue(texto(R.id.barraPregunta01).contains("1/3"));

        // Skip question 1, answer question 2 correctly, then skip the last question, which ends
        // the test.
        activity.findViewById(R.id.buttonNoContestar).performClick();
        esperarPregunta(2);
        boton(1, true).performClick();
        esperarPregunta(3);
        activity.findViewById(R.id.buttonNoContestar).performClick();
        // Gives the end panel time to appear.
        esperar(400);

        String fin = texto(R.id.textViewPanelTexto);
        // Question 1 was answered wrongly before it was skipped and still counts as failed, so the
        // totals are 1 right, 1 failed and 1 blank.
        assertTrue(fin, fin.contains("acertadas: 1") && fin.contains("falladas: 1") && fin.contains("en blanco: 1"));
        // After the end, the stored row for this test has state 2.
        for (Test guardado : new TestDAO(activity, parametrosApp).getTests()) {
            if (guardado.getIdTest() == test.getIdTest()) assertEquals(2, guardado.getEstado());
        }
        // Finishing records exactly one statistics row under the test's relation id.
        assertEquals(1, new EstadisticasTestDAO(activity).getEstadisticas(test.getIdRelacion()).size());

        // a restored finished screen shows the same end panel, once, and records nothing more
        activity = controller.recreate().get();
        esperar(400);
        assertEquals(fin, texto(R.id.textViewPanelTexto));
        // Counts the panels among the content frame's children; a restore must not add a second
        // end panel.
        ViewGroup contenido = activity.findViewById(android.R.id.content);
        int paneles = 0;
        for (int i = 0; i < contenido.getChildCount(); i++) {
            if (contenido.getChildAt(i).getId() == R.id.panelLayout) paneles++;
        }
        assertEquals(1, paneles);
        assertEquals(1, new EstadisticasTestDAO(activity).getEstadisticas(test.getIdRelacion()).size());

        // On the end panel this button opens the results, and the Examen it passes holds one entry
        // for each of the 3 questions.
        activity.findViewById(R.id.buttonPanel).performClick();
        Intent resultados = shadowOf(activity).getNextStartedActivity();
        assertEquals(RespuestasActivity.class.getName(), resultados.getComponent().getClassName());
        Examen examen = (Examen) resultados.getSerializableExtra("examen");
        assertEquals(3, examen.getListaSolucionesRespuesta().size());
    }

    /**
     * The panel button starts the test; the idle lets the panel go and the first question show.
     */
    private void comenzar() {
        activity.findViewById(R.id.buttonPanel).performClick();
        esperar(400);
        assertTrue(texto(R.id.barraPregunta01).contains("1/" + preguntas.size()));
    }

    /** The button of question n's right answer, or of its first wrong one. */
    private Button boton(int n, boolean correcta) {
        Pregunta pregunta = preguntas.get(n);
        // The wrong choice is the first other index: a right answer at 0 gives button B, and one
        // at 2 (C) gives button A.
        int i = Arrays.asList(pregunta.getRespuestasPosibles()).indexOf(pregunta.getRespuesta());
        return activity.findViewById(BOTONES[correcta ? i : (i == 0 ? 1 : 0)]);
    }

    private int fondo(String estado, Button button) {
        // Builds the name from the button's letter in lower case: "B" with "erronea" gives
        // boton_respuesta_b_erronea.
        return activity.getResources().getIdentifier("boton_respuesta_" + button.getText().toString().toLowerCase()
                + "_" + estado, "drawable", activity.getPackageName());
    }

    /** The answer's wait runs on its own thread: wait for it, then for the slide animations. */
    private void esperarPregunta(int numero) throws InterruptedException {
        // Polls up to 50 times. The 100 ms real sleep lets the background thread run, and the 100
        // ms idle runs what it posted to the main looper, so the wait ends within about 5 seconds.
        for (int i = 0; i < 50 && !texto(R.id.barraPregunta01).contains(numero + "/"); i++) {
            Thread.sleep(100);
            esperar(100);
        }
        esperar(400);
        assertTrue(texto(R.id.barraPregunta01).contains(numero + "/" + preguntas.size()));
    }

    private void esperar(long ms) {
        // Advances Robolectric's clock and runs the main-looper tasks that fall due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String texto(int id) {
        return texto(activity.findViewById(id));
    }

    /**
     * Joins the text of every TextView in the subtree, depth first and with no separators; any
     * other view adds "".
     */
    private static String texto(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texto(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
