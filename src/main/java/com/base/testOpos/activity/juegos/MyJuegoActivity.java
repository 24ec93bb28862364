/*
 * Shared base of the game screens; subclasses must still supply terminar and setEnabledElements. A
 * subclass's onCreate hands over the parameters, characters, results class and layout. The base
 * then measures the screen, reads night mode, opens the DAOs and finds the counter and character
 * views. It takes the questions and examen from the intent or from CargarDatos, restores a saved
 * examen and shows the counters. The examen carries the progress: it is saved in the instance
 * state and is what the end panel passes on. mostrarMensajeFinPartida records completion and a
 * statistic once per examen, then shows the panel whose button opens the results class.
 */
package com.base.testOpos.activity.juegos;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testOpos.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.InterfazHabilitarVistasSimple;
import com.base.testOpos.activity.MyListActivity;
import com.base.testOpos.activity.TestActivityAcciones;
import com.base.testOpos.bd.CapitulosBibliaDAO;
import com.base.testOpos.bd.EstadisticasExamenRealDAO;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.bd.ExamenRealDAO;
import com.base.testOpos.bd.TemaDAO;
import com.base.testOpos.bd.TemaTestDAO;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.persistence.TipoTestPsico;
import com.base.testOpos.util.CargarDatos;
import com.base.testOpos.util.PanelesLayout;
import com.base.testOpos.util.ParametrosApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the game screens: the test's data from the intent, the DAOs, the hit and fail
 * counters, the game's characters and the end of the game.
 */
public abstract class MyJuegoActivity extends Activity implements InterfazHabilitarVistasSimple {

    protected static final int TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA = 1000;

    protected ParametrosApp parametrosApp;
    /**
     * This is the screen the end panel's button opens with the finished examen.
     */
    protected Class<?> classDestinoTraspasarDatosTestActivity;
    protected List<PersonajeJuego> listaPersonajeJuego;

    protected TestDAO testDAO;
    protected TemaTestDAO temaTestDAO;
    protected TemaDAO temaDAO;
    protected TestActivityAcciones testActivityAcciones;
    protected PantallaTestUtilities pantallaTestUtilities;

    /**
     * Progress of the run, holding the hit and fail counts and the statistic flag; it is replaced
     * by the saved copy when the screen is recreated.
     */
    protected Examen examen;
    protected ArrayList<Pregunta> listaPreguntas;
    protected Pregunta pregunta;
    protected Estadistica estadistica;
    /**
     * An Integer, so it is null when no section came through; the end-of-game checks test for null
     * before comparing.
     */
    protected Integer seccion;
    protected String titulo;
    protected Test testSeleccionado;
    protected Tema temaSeleccionado;
    protected ExamenReal examenReal;
    protected CapituloBiblia capituloBibliaSeleccionado;
    protected TipoTestPsico tipoTestSeleccionado;

    protected FrameLayout capaContenido;
    /**
     * Measured once in onCreate; the getters return these stored values.
     */
    protected int anchoPantalla, altoPantalla;
    protected boolean isOrientationPortrait;
    protected boolean isModoNocturno;

    // The digit images are missing, so the counters show their digits as text.
    protected ImageView imageViewImagenPreguntasAcertadas, imageViewImagenPreguntasFalladas;
    protected TextView imageViewPreguntasAcertadasDecenas, imageViewPreguntasAcertadasUnidades,
            imageViewPreguntasFalladasDecenas, imageViewPreguntasFalladasUnidades;
    protected Button buttonCirculoFondoPersonaje;

    /**
     * Sets the layout and reads the test from the intent. A recreated screen takes back the
     * examen it saved, so it goes on where it was.
     */
    protected void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> listaPersonajeJuego,
                            Class<?> classDestinoTraspasarDatosTestActivity, int layout) {
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which look in this layout.
        setContentView(layout);
        this.parametrosApp = parametrosApp;
        this.listaPersonajeJuego = listaPersonajeJuego;
        this.classDestinoTraspasarDatosTestActivity = classDestinoTraspasarDatosTestActivity;

        anchoPantalla = getResources().getDisplayMetrics().widthPixels;
        altoPantalla = getResources().getDisplayMetrics().heightPixels;
        isOrientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Read once here; a settings change shows only after the screen is created again.
        isModoNocturno = new ConfiguracionActivityAcciones(this).isModoNocturno();

        testDAO = new TestDAO(this, parametrosApp);
        temaTestDAO = new TemaTestDAO(this, parametrosApp);
        temaDAO = new TemaDAO(this, parametrosApp);
        testActivityAcciones = new TestActivityAcciones(this);
        pantallaTestUtilities = new PantallaTestUtilities(this, parametrosApp);

        capaContenido = (FrameLayout) findViewById(R.id.capaContenido);
        imageViewImagenPreguntasAcertadas = (ImageView) findViewById(R.id.imageViewImagenPreguntasAcertadas);
        imageViewPreguntasAcertadasDecenas = (TextView) findViewById(R.id.imageViewPreguntasAcertadasDecenas);
        imageViewPreguntasAcertadasUnidades = (TextView) findViewById(R.id.imageViewPreguntasAcertadasUnidades);
        imageViewImagenPreguntasFalladas = (ImageView) findViewById(R.id.imageViewImagenPreguntasFalladas);
        imageViewPreguntasFalladasDecenas = (TextView) findViewById(R.id.imageViewPreguntasFalladasDecenas);
        imageViewPreguntasFalladasUnidades = (TextView) findViewById(R.id.imageViewPreguntasFalladasUnidades);
        buttonCirculoFondoPersonaje = (Button) findViewById(R.id.buttonCirculoFondoPersonaje);

        // Runs before actualizarResultados, which reads examen, and before a saved examen can
        // override the one from the intent.
        cargarDatosIntent();
        // Only examen comes from the saved state; the question list is always taken from the
        // intent or loaded again.
        if (savedInstanceState != null && savedInstanceState.getSerializable("examen") != null)
            examen = (Examen) savedInstanceState.getSerializable("examen");
        actualizarResultados();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the counters and the statistic flag across recreation, so a restored finished game
        // does not record its statistic twice.
        outState.putSerializable("examen", examen);
    }

    /**
     * Uses the questions and examen the loader put in the intent; without them CargarDatos loads
     * them. It does nothing once the questions are loaded.
     */
    @SuppressWarnings("unchecked")
    protected void cargarDatosIntent() {
        // A second call leaves the loaded list and examen untouched.
        if (listaPreguntas != null)
            return;
        Intent intent = getIntent();
        // Built even when the intent has the data, since the getters below are read in both cases.
        CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
        listaPreguntas = (ArrayList<Pregunta>) intent.getSerializableExtra("listaPreguntas");
        examen = (Examen) intent.getSerializableExtra("examen");
        // The intent's examen is used only when its question list is present; otherwise both come
        // from cargarDatos().
        if (listaPreguntas == null) {
            cargarDatos.cargarDatos();
            listaPreguntas = cargarDatos.getListaPreguntas();
            examen = cargarDatos.getExamen();
        }
        seccion = cargarDatos.getSeccion();
        testSeleccionado = cargarDatos.getTestSeleccionado();
        temaSeleccionado = cargarDatos.getTemaSeleccionado();
        examenReal = cargarDatos.getExamenReal();
        capituloBibliaSeleccionado = cargarDatos.getCapituloBibliaSeleccionado();
        tipoTestSeleccionado = cargarDatos.getTipoTestSeleccionado();
        estadistica = cargarDatos.getEstadistica();
        titulo = cargarDatos.getTitulo();
    }

    public abstract void terminar();

    public int getAnchoPantalla() {
        return anchoPantalla;
    }

    public int getAltoPantalla() {
        return altoPantalla;
    }

    /**
     * Unlike getAnchoPantalla, this reads the system's display metrics on every call rather than a
     * value stored at onCreate.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public boolean isOrientationPortrait() {
        return isOrientationPortrait;
    }

    /**
     * Shows the hits and the fails, tens and units.
     */
    protected void actualizarResultados() {
        // examen must be set by now; both counters share mostrarContador's two-digit display.
        mostrarContador(examen.getPreguntasAcertadas(), imageViewPreguntasAcertadasDecenas, imageViewPreguntasAcertadasUnidades);
        mostrarContador(examen.getPreguntasFalladas(), imageViewPreguntasFalladasDecenas, imageViewPreguntasFalladasUnidades);
    }

    private void mostrarContador(int numero, TextView decenas, TextView unidades) {
        // Example: 47 shows 4 and 7; 123 shows 2 and 3, because only the last two digits are kept.
        decenas.setText(String.valueOf(numero / 10 % 10));
        unidades.setText(String.valueOf(numero % 10));
        // In day mode the layout's text colour stays; night mode sets estado_negro on both digits.
        if (isModoNocturno) {
            decenas.setTextColor(getColor(R.color.estado_negro));
            unidades.setTextColor(getColor(R.color.estado_negro));
        }
    }

    /*
     * The characters: a PersonajeJuego carries no image, so the circle behind them stands for
     * them. It shows only when the list has characters (this app's list is empty), green when
     * happy and red when sad.
     */
    protected void ajustarTamanoPersonajesAlView(LinearLayout view, int tamano) {
        // Sets the circle to at least tamano pixels each way, so it stays square at its minimum
        // size.
        buttonCirculoFondoPersonaje.setMinimumWidth(tamano);
        buttonCirculoFondoPersonaje.setMinimumHeight(tamano);
    }

    protected void modificarVisibilidadPersonajes(int visibilidad) {
        // With no characters the circle stays gone whatever is asked: VISIBLE still gives GONE
        // here.
        buttonCirculoFondoPersonaje.setVisibility(listaPersonajeJuego.isEmpty() ? View.GONE : visibilidad);
    }

    protected void ocultarPersonajes() {
        modificarVisibilidadPersonajes(View.GONE);
    }

    protected void publicarPersonajeFeliz(Examen examen) {
        // Changes only the background; visibility is left to modificarVisibilidadPersonajes.
        buttonCirculoFondoPersonaje.setBackgroundResource(R.drawable.ic_resp_correcta);
    }

    protected void publicarPersonajesTriste() {
        buttonCirculoFondoPersonaje.setBackgroundResource(R.drawable.ic_resp_incorrecta);
    }

    /**
     * Records the test as completed and a new statistic (by the application type and section),
     * once a run, then shows the end panel. mostrarNota adds the mark to its text; its button
     * opens classDestinoTraspasarDatosTestActivity with the finished examen.
     */
    public void mostrarMensajeFinPartida(boolean mostrarNota) {
        // Checked first so no branch records twice for the same examen.
        if (examen.isEstadisticaGuardada()) {
            // recorded when the run ended: a restored screen only shows the panel again
        } else if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
            if (testSeleccionado != null) {
                // Estado 2 is written to the database and to the in-memory object alike, so the
                // two agree.
                temaTestDAO.actualizarEstado(testSeleccionado, 2);
                new EstadisticasTemaTestDAO(this, parametrosApp).nuevaEstadistica(testSeleccionado, examen);
                testSeleccionado.setEstado(2);
                // The tema is re-read by the test's idTema before its state is worked out.
                actualizarEstadoTema(temaDAO.getTema(testSeleccionado.getIdTema()));
            }
        } else if (parametrosApp.getTipoAplicacion() == 8) {
            CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(this);
            capitulosBibliaDAO.actualizarEstado(capituloBibliaSeleccionado, 2);
            capituloBibliaSeleccionado.setEstado(2);
            // Type 8: the chapter becomes 2, and its tema becomes 2 only when every chapter of it
            // is completed, 1 otherwise.
            int estado = capitulosBibliaDAO.isTodosLosCapitulosCompletados(temaSeleccionado) ? 2 : 1;
            temaDAO.actualizarEstado(temaSeleccionado, estado);
            temaSeleccionado.setEstado(estado);
        } else if (seccion != null && seccion == 1 && testSeleccionado != null) {
            testDAO.actualizarEstado(testSeleccionado, 2);
            new EstadisticasTestDAO(this).nuevaEstadistica(testSeleccionado, examen);
            testSeleccionado.setEstado(2);
        } else if (seccion != null && seccion == 2 && testSeleccionado != null) {
            temaTestDAO.actualizarEstado(testSeleccionado, 2);
            new EstadisticasTemaTestDAO(this, parametrosApp).nuevaEstadistica(testSeleccionado, examen);
            testSeleccionado.setEstado(2);
            actualizarEstadoTema(temaDAO.getTema(testSeleccionado.getIdTema()));
        } else if (seccion != null && seccion == 3 && examenReal != null) {
            // Section 3 records against the examenReal rather than a test.
            new ExamenRealDAO(this).actualizarEstado(examenReal, 2);
            new EstadisticasExamenRealDAO(this).nuevaEstadistica(examenReal, examen);
            examenReal.setEstado(2);
        }
        // Set even when no branch matched, for example with seccion null, so nothing is recorded
        // later for this examen either.
        examen.setEstadisticaGuardada(true);

        // The mark goes in already formatted; mostrarNota decides whether it appears.
        String mensaje = testActivityAcciones.getMensajeFinPartida(examen.getPreguntasAcertadas(), examen.getPreguntasFalladas(),
                examen.getPreguntasEnBlanco(), examen.getNotaFormateada(), mostrarNota);
        View.OnClickListener oyente = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap, so it passes the examen as it is at that moment.
                Map<String, Serializable> extras = new HashMap<>();
                extras.put("examen", examen);
                extras.put("parametrosApp", parametrosApp);
                // This screen stays open under the results, since MyListActivity.cargarActivity
                // does not finish it.
                cargarActivity(MyJuegoActivity.this, classDestinoTraspasarDatosTestActivity, extras, getString(R.string.cargando));
            }
        };
        // this goes in twice: as the activity and as the InterfazHabilitarVistasSimple whose
        // elements the panel disables while it shows.
        PanelesLayout.mostrarPanelLayout(this, this, getString(R.string.FinDelTest), mensaje, getString(R.string.VerSolucionesTest),
                isOrientationPortrait, anchoPantalla, altoPantalla, testActivityAcciones.getIconoResultado(examen, isModoNocturno),
                oyente, isModoNocturno);
    }

    /**
     * A tema is completed when all its tests are, and in progress otherwise.
     */
    private void actualizarEstadoTema(Tema tema) {
        // Writes 2 when isTodosLosTestCompletados is true for the tema, 1 otherwise.
        temaDAO.actualizarEstado(tema, temaTestDAO.isTodosLosTestCompletados(tema) ? 2 : 1);
    }

    /**
     * Delegates to MyListActivity, so game screens share the same static loading toast as the list
     * screens.
     */
    public static void cargarActivity(Activity activity, Class<?> destino, Map<String, Serializable> extras, String texto) {
        MyListActivity.cargarActivity(activity, destino, extras, texto);
    }
}
