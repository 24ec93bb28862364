/*
 * Drives the exam-simulation list screen in Robolectric through its real views, then checks the
 * exam model, the on-screen counters, the saved statistics and the next screen started. Each test
 * opens the activity with an intent and taps the welcome panel to start the exam. It then answers
 * rows by clicking a row's A–D buttons, taken from views the list adapter builds. The helpers
 * share the application context and one ParametrosApp, which also feed the DAOs that read back
 * what the screen stored. Answers only count after the panel tap, so every test taps the panel
 * before answering.
 */
package com.app.city.test.testOposLimpieza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.util.ParametrosApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimularExamenListadoActivityTest {

    /**
     * The Robolectric application context; DAOs built on it read the same database the activity
     * writes to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ParametrosApp params = UtilParametrosApp.getMiInstancia();

    /**
     * Reads the first test from the database on every call instead of keeping it, so a check made
     * after finishing sees the state the activity stored.
     */
    private com.base.testOpos.persistence.Test test() {
        return new TestDAO(ctx, params).getTests().get(0);
    }

    /** Opened as the loader opens it, without the questions: CargarDatos loads them. */
    private SimularExamenListadoActivity abrir() {
        Intent intent = new Intent(ctx, SimularExamenListadoActivity.class);
        intent.putExtra("seccion", 1);
        intent.putExtra("testSeleccionado", test());
        intent.putExtra("parametrosApp", params);
        // setup() runs create, start, resume and visible, so the list and its questions are in
        // place when get() returns.
        return Robolectric.buildActivity(SimularExamenListadoActivity.class, intent).setup().get();
    }

    private static void pulsar(SimularExamenListadoActivity a, int id) {
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here instead of passing silently.
        assertTrue(a.findViewById(id).performClick());
    }

    /**
     * Walks the view tree depth first and adds each TextView's text followed by a space. Runs of
     * whitespace are then squeezed into one space, so rows spread over several lines can still be
     * matched with contains.
     */
    private static String texto(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texto(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString().replaceAll("\\s+", " ");
    }

    private static View fila(SimularExamenListadoActivity a, int i) {
        // Passing no convertView makes the adapter build a fresh row, so each click goes to a view
        // created for that call.
        return a.getListAdapter().getView(i, null, a.getListView());
    }

    /** Taps the answer button of row i that holds (or not) the right answer. */
    private static void responder(SimularExamenListadoActivity a, int i, boolean correcta) {
        Pregunta p = (Pregunta) a.getListAdapter().getItem(i);
        // k is the position of the right answer among the row's possible answers; the row must
        // hold it, and a wrong tap also needs at least two answers.
        int k = Arrays.asList(p.getRespuestasPosibles()).indexOf(p.getRespuesta());
        // A wrong tap takes A unless A is right, and then takes B: with the right answer at 2 it
        // taps A, with the right answer at 0 it taps B.
        int elegida = correcta ? k : (k == 0 ? 1 : 0);
        int[] botones = {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD};
        fila(a, i).findViewById(botones[elegida]).performClick();
    }

    /**
     * Joins the five timer views (minute tens, minute units, colon, second tens, second units)
     * into text such as "00:05".
     */
    private static String tiempo(SimularExamenListadoActivity a) {
        String s = "";
        for (int id : new int[]{R.id.buttonTiempoMinutosDecena, R.id.buttonTiempoMinutosUnidades, R.id.buttonTiempoDosPuntos,
                R.id.buttonTiempoSegundosDecenas, R.id.buttonTiempoSegundosUnidades}) {
            s += ((TextView) a.findViewById(id)).getText();
        }
        return s;
    }

    @Test
    public void muestraCadaPreguntaYCuentaLasQuedanEnBlanco() {
        // Every row must show its number, a closing parenthesis and its question text before the
        // counters are checked.
        SimularExamenListadoActivity a = abrir();
        ListAdapter adapter = a.getListAdapter();
        int n = adapter.getCount();
        assertTrue(n > 2);
        for (int i = 0; i < n; i++) {
            String fila = texto(fila(a, i));
            assertTrue(fila, fila.contains((i + 1) + ") " + ((Pregunta) adapter.getItem(i)).getPregunta()));
        }
        // while the welcome panel is shown, taps are ignored
        responder(a, 0, true);
        // Unanswered equals questions minus marked answers; still being n shows the tap above was
        // not recorded.
        assertEquals(n, a.getExamen().getNumeroPreguntas() - a.getExamen().getNumeroRespuestasMarcadas());
        pulsar(a, R.id.buttonPanel);
        responder(a, 0, true);
        // Row 1 is answered wrong and then right but still counts as one answered question, so
        // with n = 3 the blank counter reads ": 1".
        responder(a, 1, false);
        responder(a, 1, true);
        assertTrue(texto(a.findViewById(R.id.linearLayoutPreguntasEnBlanco)).contains(": " + (n - 2)));
    }

    @Test
    public void elCronometroCuentaSegundosYSeParaEnLaPausa() {
        SimularExamenListadoActivity a = abrir();
        // Robolectric leaves the window GONE, and a Chronometer only ticks in a visible window
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        pulsar(a, R.id.buttonPanel);
        // idleFor moves the main looper's clock forward five seconds and runs the ticks due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", tiempo(a));
        pulsar(a, R.id.buttonPausaContinuar);
        // Five more seconds pass while paused, and the display must not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:05", tiempo(a));
        pulsar(a, R.id.buttonPausaContinuar);
        // After resuming, the count goes on from five, so two more seconds give "00:07" and 7
        // elapsed seconds in the exam; the paused time is left out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:07", tiempo(a));
        assertEquals(7, a.getExamen().getSegundosTranscurridos());
    }

    @Test
    public void terminarPuntuaGuardaYAbreLasRespuestas() {
        SimularExamenListadoActivity a = abrir();
        pulsar(a, R.id.buttonPanel);
        responder(a, 0, true);
        responder(a, 1, false);
        Pregunta fallada = (Pregunta) a.getListAdapter().getItem(1);
        pulsar(a, R.id.buttonTerminar);

        Examen examen = a.getExamen();
        // a wrong answer takes away one over its number of answers
        assertEquals(1 - 1.0 / fallada.getNumeroRespuestas(), examen.getNota(), 1e-9);
        String panel = ((TextView) a.findViewById(R.id.textViewPanelTexto)).getText().toString();
        assertTrue(panel, panel.contains(ctx.getString(R.string.PreguntasFalladas) + ": 1"));
        // Finishing stores state 2 for the test, read back here through a new DAO.
        assertEquals(2, test().getEstado());
        // Exactly one statistics row is saved. It holds the formatted mark, and its failed list is
        // just the id of the failed question.
        List<Estadistica> estadisticas = new EstadisticasTestDAO(ctx).getEstadisticas(test().getIdTest());
        assertEquals(1, estadisticas.size());
        assertEquals(examen.getNotaFormateada(), estadisticas.get(0).getNota());
        assertEquals(String.valueOf(fallada.getIdPregunta()), estadisticas.get(0).getPreguntasFalladas().trim());

        // After finishing, a panel tap opens RespuestasActivity with the exam passed as a
        // serializable extra, and closes this screen.
        pulsar(a, R.id.buttonPanel);
        Intent siguiente = shadowOf(a).getNextStartedActivity();
        assertEquals(RespuestasActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(examen.getNota(), ((Examen) siguiente.getSerializableExtra("examen")).getNota(), 1e-9);
        assertTrue(a.isFinishing());
    }

    @Test
    public void sinTestNiSeccionTerminaSinNota() {
        // Builds the intent as a caller without a test or section would, handing over the
        // questions and a new exam directly.
        ArrayList<Pregunta> preguntas = new PreguntaDAO(ctx, params).getPreguntasTest(test(), 1);
        Intent intent = new Intent(ctx, SimularExamenListadoActivity.class).putExtra("parametrosApp", params)
                .putExtra("listaPreguntas", preguntas).putExtra("examen", new Examen(preguntas));
        SimularExamenListadoActivity a = Robolectric.buildActivity(SimularExamenListadoActivity.class, intent).setup().get();
        pulsar(a, R.id.buttonPanel);
        responder(a, 0, true);
        pulsar(a, R.id.buttonTerminar);
        String panel = ((TextView) a.findViewById(R.id.textViewPanelTexto)).getText().toString();
        // Without a test, the panel still shows the hits but has no mark line.
        assertTrue(panel, panel.contains(ctx.getString(R.string.PreguntasAcertadas) + ": 1")
                && !panel.contains(ctx.getString(R.string.Nota) + ":"));
    }

    @Test
    public void atrasAntesDelFinalSaleSinGuardar() {
        SimularExamenListadoActivity a = abrir();
        pulsar(a, R.id.buttonPanel);
        responder(a, 0, true);
        // Back is consumed and only closes the screen: nothing is started, the exam stays
        // unfinished and no statistics row is stored.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.getExamen().isTerminado());
        assertEquals(0, new EstadisticasTestDAO(ctx).getEstadisticas(test().getIdTest()).size());
    }
}
