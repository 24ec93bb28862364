/*
 * Tests the statistics and mode-choice screen in Robolectric. Its list shows a header row with the
 * mode buttons, then one row per saved result, newest first. Each mode button starts a loader
 * screen, which in turn starts the chosen mode. setUp loads the first test and its section 1
 * questions, guardarEstadistica stores results for them, and abrir launches the app's
 * EligeModoEstadisticaActivity; the assignments show it is a subtype of
 * MyEligeModoEstadisticaActivity. pulsarYCargar follows a tap through the loader to the intent the
 * loader starts, and tearDown turns off the ad flag that one test sets.
 */
package com.base.testOpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.city.test.testOposLimpieza.activity.EligeModoEstadisticaActivity;
import com.app.city.test.testOposLimpieza.activity.PreguntaActivity;
import com.app.city.test.testOposLimpieza.activity.SimularExamenListadoActivity;
import com.app.city.test.testOposLimpieza.activity.VersionSinPublicidadActivity;
import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;
import com.publicidad.ServicioPublicidad;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyEligeModoEstadisticaActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Test test;
    private List<Pregunta> preguntas;

    @Before
    public void setUp() {
        // Filled before each test, so every test starts from the first test and from the same
        // question list the screen is expected to send on.
        test = new TestDAO(context, UtilParametrosApp.getMiInstancia()).getTests().get(0);
        preguntas = new PreguntaDAO(context, UtilParametrosApp.getMiInstancia()).getPreguntasTest(test, 1);
    }

    @After
    public void tearDown() {
        // setAnuncioDisponible is called on the class, so the value outlives the test that turned
        // it on; resetting it keeps the next test's loader from stopping at the ad dialog.
        ServicioPublicidad.setAnuncioDisponible(false);
    }

    private void guardarEstadistica(Pregunta... falladas) {
        // The exam covers all the test's questions, and only the given ones are marked failed with
        // none hit. The rest count as blank: with three questions and one failed, the row reads
        // "Preguntas en blanco: 2".
        Examen examen = new Examen(preguntas);
        for (Pregunta pregunta : falladas) {
            examen.addPreguntaFallada(pregunta.getIdPregunta());
        }
        new EstadisticasTestDAO(context).nuevaEstadistica(test, examen);
    }

    /** As the launcher opens it. */
    private ActivityController<EligeModoEstadisticaActivity> abrir() {
        Intent intent = new Intent(context, EligeModoEstadisticaActivity.class);
        intent.putExtra("seccion", 1);
        intent.putExtra("testSeleccionado", test);
        // Returns the controller rather than the activity, so a test can pause and resume the
        // screen later.
        return Robolectric.buildActivity(EligeModoEstadisticaActivity.class, intent).setup();
    }

    private static View fila(MyEligeModoEstadisticaActivity activity, int posicion) {
        // Position 0 is the header row; saved results start at position 1.
        ListView lista = (ListView) activity.findViewById(android.R.id.list);
        return lista.getAdapter().getView(posicion, null, lista);
    }

    private static int color(View view) {
        // Works only while the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Taps the button, runs the loader it opens and returns the loader's own started intent. */
    private static Intent pulsarYCargar(MyEligeModoEstadisticaActivity activity, View boton) {
        boton.performClick();
        // The tap must start the loader. The loader is then run through setup and must finish at
        // once, which holds only while no ad is available.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCargarInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        MyCargarInterstitialActivity loader = Robolectric.buildActivity(MyCargarInterstitialActivity.class, intent).setup().get();
        assertTrue(loader.isFinishing());
        // Returns what the loader started, which is the mode screen carrying the questions in its
        // extras.
        return shadowOf(loader).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(Intent intent) {
        List<Integer> ids = new ArrayList<Integer>();
        // Keeps question ids in the order of the listaPreguntas extra, so comparisons also check
        // the order.
        for (Pregunta pregunta : (List<Pregunta>) intent.getSerializableExtra("listaPreguntas")) {
            ids.add(pregunta.getIdPregunta());
        }
        return ids;
    }

    @org.junit.Test
    public void muestraLasEstadisticasYBorrarQuitaLaFilaYLaGuardada() {
        // Saves a result without failures, then one with the second question failed.
        guardarEstadistica();
        guardarEstadistica(preguntas.get(1));
        MyEligeModoEstadisticaActivity activity = abrir().get();
        ListView lista = (ListView) activity.findViewById(android.R.id.list);

        // The header plus two result rows.
        assertEquals(3, lista.getAdapter().getCount());
        View cabecera = fila(activity, 0);
        // Visible while at least one saved result has failed questions; it hides once none is
        // left.
        assertEquals(View.VISIBLE, cabecera.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).getVisibility());
        assertEquals("Últimos resultados:", ((TextView) cabecera.findViewById(R.id.ultimosResultados)).getText().toString());
        assertEquals(context.getColor(R.color.color_principal2), color(activity.findViewById(R.id.LinearMain)));
        // Row 1 holds the result saved last, the one with a failure, which shows the newest-first
        // order.
        View conFallos = fila(activity, 1);
        String texto = ((TextView) conFallos.findViewById(R.id.textViewEstadistica)).getText().toString();
        assertTrue(texto, texto.contains("Preguntas falladas: 1") && texto.contains("Preguntas en blanco: " + (preguntas.size() - 1)));
        assertEquals(View.VISIBLE, conFallos.findViewById(R.id.buttonRepasarFalladas).getVisibility());
        assertEquals(View.GONE, fila(activity, 2).findViewById(R.id.buttonRepasarFalladas).getVisibility());

        // Deleting this row removes its stored statistics and leaves only the row with an empty
        // failed list. The list shrinks to the header plus one row.
        conFallos.findViewById(R.id.buttonEliminarEstadistica).performClick();
        List<Estadistica> guardadas = new EstadisticasTestDAO(context).getEstadisticas(test.getIdRelacion());
        assertEquals(1, guardadas.size());
        assertEquals("", guardadas.get(0).getPreguntasFalladas());
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals(View.GONE, fila(activity, 0).findViewById(R.id.buttonContestarTodasLasPreguntasFalladas).getVisibility());
    }

    @org.junit.Test
    public void losModosLleganASuPantallaConLasPreguntasDelTest() {
        ActivityController<EligeModoEstadisticaActivity> controller = abrir();
        MyEligeModoEstadisticaActivity activity = controller.get();
        List<Integer> idsTest = new ArrayList<Integer>();
        for (Pregunta pregunta : preguntas) {
            idsTest.add(pregunta.getIdPregunta());
        }

        // Question-answer mode must reach PreguntaActivity with all the test's questions in order,
        // an exam over all of them, the same test and mode 1.
        Intent pregunta = pulsarYCargar(activity, fila(activity, 0).findViewById(R.id.buttonModoPreguntaRespuesta));
        assertEquals(PreguntaActivity.class.getName(), pregunta.getComponent().getClassName());
        assertEquals(idsTest, ids(pregunta));
        assertEquals(preguntas.size(), ((Examen) pregunta.getSerializableExtra("examen")).getNumeroPreguntas());
        assertEquals(test.getIdTest(), ((Test) pregunta.getSerializableExtra("testSeleccionado")).getIdTest());
        assertEquals(1, pregunta.getSerializableExtra("modoTest"));

        // A second tap before the screen comes back opens nothing.
        fila(activity, 0).findViewById(R.id.buttonModoExamen).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pausing and resuming lets the mode buttons start screens again. Exam mode then reaches
        // SimularExamenListadoActivity with mode 2.
        controller.pause().resume();
        Intent examen = pulsarYCargar(activity, fila(activity, 0).findViewById(R.id.buttonModoExamen));
        assertEquals(SimularExamenListadoActivity.class.getName(), examen.getComponent().getClassName());
        assertEquals(idsTest, ids(examen));
        assertEquals(2, examen.getSerializableExtra("modoTest"));
    }

    @org.junit.Test
    public void repasarCargaSoloLasPreguntasFalladas() {
        // The older result fails questions 0 and 2 and the newer one fails question 1, so row 1 is
        // the newer result and row 2 the older.
        guardarEstadistica(preguntas.get(0), preguntas.get(2));
        guardarEstadistica(preguntas.get(1));
        MyEligeModoEstadisticaActivity activity = abrir().get();

        // Reviewing one row sends only that result's failed questions, in the order they were
        // stored.
        Intent una = pulsarYCargar(activity, fila(activity, 2).findViewById(R.id.buttonRepasarFalladas));
        assertEquals(PreguntaActivity.class.getName(), una.getComponent().getClassName());
        assertEquals(Arrays.asList(preguntas.get(0).getIdPregunta(), preguntas.get(2).getIdPregunta()), ids(una));

        // The header button joins the failed questions of every result, newest result first:
        // question 1, then 0 and 2.
        Intent todas = pulsarYCargar(activity, fila(activity, 0).findViewById(R.id.buttonContestarTodasLasPreguntasFalladas));
        assertEquals(Arrays.asList(preguntas.get(1).getIdPregunta(), preguntas.get(0).getIdPregunta(),
                preguntas.get(2).getIdPregunta()), ids(todas));
    }

    @org.junit.Test
    public void quitarPublicidadApareceTrasUnIntersticialYAbreLaVersionSinAnuncios() {
        ActivityController<EligeModoEstadisticaActivity> controller = abrir();
        MyEligeModoEstadisticaActivity activity = controller.get();
        // Hidden until an interstitial has been shown.
        assertEquals(View.GONE, fila(activity, 0).findViewById(R.id.buttonQuitarPublicidad).getVisibility());

        // With an ad available, the loader starts nothing after setup and waits on its alert
        // dialog. Dismissing the dialog and idling the main looper lets the loader start
        // PreguntaActivity.
        ServicioPublicidad.setAnuncioDisponible(true);
        fila(activity, 0).findViewById(R.id.buttonModoPreguntaRespuesta).performClick();
        MyCargarInterstitialActivity loader = Robolectric.buildActivity(MyCargarInterstitialActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(loader).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreguntaActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());

        // Coming back to the screen after the ad shows the remove-ads button, which opens
        // VersionSinPublicidadActivity.
        controller.pause().resume();
        View quitarPublicidad = fila(activity, 0).findViewById(R.id.buttonQuitarPublicidad);
        assertEquals(View.VISIBLE, quitarPublicidad.getVisibility());
        quitarPublicidad.performClick();
        assertEquals(VersionSinPublicidadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Test
    public void conModoNocturnoTomaLosColoresNocturnos() {
        // commit writes the night-mode preference synchronously before the screen is created, so
        // the screen reads it at start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("modoNocturno", true).commit();
        guardarEstadistica();
        MyEligeModoEstadisticaActivity activity = abrir().get();

        // In night mode the main layout takes the first night colour, while the header's scroll
        // layout and the result rows take the second.
        assertEquals(context.getColor(R.color.color_principal1_nocturno), color(activity.findViewById(R.id.LinearMain)));
        int principal2Nocturno = context.getColor(R.color.color_principal2_nocturno);
        assertEquals(principal2Nocturno, color(fila(activity, 0).findViewById(R.id.layoutForScroll)));
        assertEquals(principal2Nocturno, color(fila(activity, 1)));
    }
}
