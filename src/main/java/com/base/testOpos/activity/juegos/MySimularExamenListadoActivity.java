/*
 * Runs a timed mock exam whose questions are shown as a scrolling list with answer buttons and a
 * clock drawn from digit buttons. onCreate calls cargarDatosIntent to fill the question list and
 * exam state, from the intent extras or from CargarDatos. It then builds text-rendering helpers
 * and the list adapter, and feeds the clock ticks to CronometroImagenes, which receives this
 * activity as its CronometroInterface. Clicks are gated by habilitarElementos, which is off on a
 * first launch while the welcome panel is up and is changed through setEnabledElements. terminar
 * grades every question, stores the result in the Examen, updates completion state and statistics
 * through the DAOs chosen by tipoAplicacion and seccion, and then shows the end panel. Most
 * methods read the shared fields examen, listaPreguntas and parametrosApp, so cargarDatosIntent
 * has to run before anything touches them.
 */
package com.base.testOpos.activity.juegos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import com.base.testOpos.R;
import com.base.testOpos.activity.ConfiguracionActivityAcciones;
import com.base.testOpos.activity.CronometroImagenes;
import com.base.testOpos.activity.CronometroInterface;
import com.base.testOpos.activity.InterfaceInterstitialBase;
import com.base.testOpos.activity.InterfazHabilitarVistasSimple;
import com.base.testOpos.activity.MyInterstitialBase;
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
import com.base.testOpos.bd.TipoTestPsicoDAO;
import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Respuesta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.CargarDatos;
import com.base.testOpos.util.PanelesLayout;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UrlCapitulosBiblia;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesImagenesCaracter;
import com.base.testOpos.util.UtilidadesNocturno;
import com.base.testOpos.util.UtilidadesRotulo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself as the CronometroInterface, as the InterfaceInterstitialBase callback
 * given to MyInterstitialBase, and as the InterfazHabilitarVistasSimple whose setEnabledElements
 * writes habilitarElementos.
 */
public class MySimularExamenListadoActivity extends MyListActivity implements CronometroInterface, InterfaceInterstitialBase,
        InterfazHabilitarVistasSimple {

    /**
     * Holds the user's answers, elapsed seconds, finished flag and grade. It is loaded by
     * cargarDatosIntent and read by almost every method, so it must be non-null once onCreate
     * reaches the clock setup.
     */
    private Examen examen;
    private Button buttonTerminar;
    private LinearLayout linearLayoutPreguntasEnBlanco;
    private Chronometer cronometro;
    /**
     * Stays null if building the adapter throws inside the try block of onCreate.
     */
    private MySimularExamenListadoListAdapter newAdpt = null;
    private DisplayMetrics metrics;
    private CronometroImagenes myCronometro;
    /**
     * Null until cargarDatosIntent fills it. That method loads only while this is null, so once
     * set it is never reloaded.
     */
    private ArrayList<Pregunta> listaPreguntas;
    private TestActivityAcciones testActivityAcciones;
    private boolean isModoNocturno;
    /**
     * Name-to-bitmap cache behind getImagen and setImagen. It is created only on the onCreate path
     * that runs without saved state.
     */
    private Map<String, Bitmap> imagenes;
    //enpausa
    private boolean enPausa = false;
    private MyInterstitialBase myInterstitialBase;
    /**
     * Gets one entry per question whose rotulo is non-empty, so it can be shorter than
     * listaPregunta and its indices count only those headers.
     */
    private List<String> listaEncabezadoPregunta;
    /**
     * One numbered entry per question in list order, which getPregunta indexes directly.
     */
    private List<String> listaPregunta;
    /**
     * Parallel to listaPregunta: one secondary text per question at the same index.
     */
    private List<String> listaPregunta2;
    private TemaDAO temaDAO;
    private TestDAO testDAO;
    private TemaTestDAO temaTestDAO;
    private ExamenRealDAO examenRealDAO;

    private Test testSeleccionado;
    private Tema temaSeleccionado;
    private CapituloBiblia capituloBibliaSeleccionado;
    private ExamenReal examenReal;
    /**
     * May be null. generarRotulo and isVisibleButtonVerTextoEnCapitulo check for null, while
     * terminar reads intValue only on its branch for tests and real exams.
     */
    private Integer seccion;
    private CargarDatos cargarDatos;
    /**
     * Gates the Terminar and pause buttons. Only onCreate and setEnabledElements write it.
     */
    private boolean habilitarElementos;
    private ParametrosApp parametrosApp;

    /**
     * Set only through the four-argument onCreate. While it is null,
     * onClickButtonVerTextoEnCapitulo opens a URL instead of starting an activity.
     */
    private Class<?> classDestinoExternoActivity;

    /**
     * Maps a topic id to its Tema for headers. It stays null when the app has no topic categories,
     * a case generarRotulo accepts.
     */
    private Map<Integer, Tema> mapaTemas;

    private Button buttonPausaContinuar;

    /**
     * Runs the whole three-argument setup first and only then stores the destination class, so
     * that class is still null while the other onCreate body runs.
     */
    public void onCreate(final Bundle savedInstanceState, ParametrosApp pParametrosApp, Class<?> clasePublicidad, Class<?> pClassDestinoExternoActivity) {

        onCreate(savedInstanceState,pParametrosApp, clasePublicidad);

        classDestinoExternoActivity = pClassDestinoExternoActivity;

    }

    /**
     * Builds the whole screen in a fixed order: window flags, layout, DAOs, night-mode colours,
     * data loading, clock, text helpers, adapter, title, and then the first-launch welcome panel.
     */
    public void onCreate(final Bundle savedInstanceState, ParametrosApp pParametrosApp, Class<?> clasePublicidad) {

        // quitamos el titulo de la aplicacion para poder ganar espacio
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // mostramos la actividad a pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title removal and full-screen flags come before this call and before setContentView,
        // because Android rejects window features requested after content has been added.
        super.onCreate(savedInstanceState,pParametrosApp);
        setContentView(R.layout.activity_simular_examen_listado);

        this.parametrosApp = pParametrosApp;

        myInterstitialBase = new MyInterstitialBase(this, this, parametrosApp, clasePublicidad, getAnchoPantalla());

        // Starts enabled, so a restored instance keeps working controls. Only the first-launch
        // branch below turns it off.
        habilitarElementos = true;

        testActivityAcciones = new TestActivityAcciones(this);

        cronometro = (Chronometer) findViewById(R.id.cronometro);

        buttonPausaContinuar = (Button) findViewById(R.id.buttonPausaContinuar);

        linearLayoutPreguntasEnBlanco = (LinearLayout) findViewById(R.id.linearLayoutPreguntasEnBlanco);

        temaDAO = new TemaDAO(this, parametrosApp);

        testDAO = new TestDAO(this, parametrosApp);
        temaTestDAO = new TemaTestDAO(this, parametrosApp);
        examenRealDAO = new ExamenRealDAO(this);

        buttonTerminar = (Button) findViewById(R.id.buttonTerminar);

        // Topic names are needed only for headers. Application type 6 reads them from
        // TipoTestPsicoDAO, and every other type reads them from TemaDAO.
        if (parametrosApp.isTieneCategoriaTemas()){

            //map para traducciones de los temas para que se visualicen bien
            if (parametrosApp.getTipoAplicacion() == 6){
                TipoTestPsicoDAO tipoTestPsicoDAO = new TipoTestPsicoDAO(this);
                mapaTemas = tipoTestPsicoDAO.getMapaTemas();
            } else{
                mapaTemas = temaDAO.getMapaTemas();
            }

        }

        ///////////////////////////
        //modo nocturno
        ///////////////////////////

        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);

        if (configuracionActivityAcciones.isModoNocturno()) {
            isModoNocturno = true;
        } else {
            isModoNocturno = false;
        }

        if (isModoNocturno){
            UtilidadesNocturno.setColorPrincipal1Nocturno(this,R.id.layoutContenido);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this,R.id.frameSuperior);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this,buttonPausaContinuar);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this,buttonTerminar);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this,linearLayoutPreguntasEnBlanco);
        }

        // The five clock digit buttons get their default transparency in both modes, because the
        // night flag is passed in rather than checked here.
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonTiempoMinutosDecena),isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonTiempoMinutosUnidades),isModoNocturno);

        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonTiempoDosPuntos),isModoNocturno);

        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonTiempoSegundosDecenas),isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonTiempoSegundosUnidades),isModoNocturno);

        //////////////////////////

        cargarDatosIntent();

        // cargarDatosIntent, called just above, has already filled examen and listaPreguntas. This
        // separate CargarDatos instance is kept only to supply the title shown later.
        cargarDatos = new CargarDatos(this, parametrosApp);

        // The five buttons form the clock as minute tens, minute units, colon, second tens and
        // second units. The screen size is passed in so the digit images can be sized to the
        // display.
        myCronometro = new CronometroImagenes(this, (Button) findViewById(R.id.buttonTiempoMinutosDecena),
                (Button) findViewById(R.id.buttonTiempoMinutosUnidades),
                (Button) findViewById(R.id.buttonTiempoDosPuntos),
                (Button) findViewById(R.id.buttonTiempoSegundosDecenas),
                (Button) findViewById(R.id.buttonTiempoSegundosUnidades), getAnchoPantalla(), getAltoPantalla());

        // Seeds the clock with the seconds already stored in the exam, so a resumed exam keeps
        // counting from where it stopped instead of from zero.
        myCronometro.setSegundosTranscurridos(examen.getSegundosTranscurridos());

        // Each tick goes to myCronometro. The activity was given to it as the CronometroInterface,
        // whose actualizaSegundosTranscurridos writes the seconds into examen.
        cronometro.setOnChronometerTickListener(myCronometro);

        // Keeps the clock stopped while the rest of the screen is built. It is started at the end
        // of onCreate.
        cronometro.stop(); //detener el cronometro

        Utilidades.setIconoPausa(this, buttonPausaContinuar, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);
        Utilidades.setIconoFin(this, buttonTerminar, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);

        listaEncabezadoPregunta = new ArrayList<String>();
        listaPregunta = new ArrayList<String>();
        listaPregunta2 = new ArrayList<String>();
        List<String> listaRespuestas = new ArrayList<String>();

        String rotulo;

        // Numbering starts at one: the question at index 0 becomes "1) " plus its text, and the
        // one at index 4 becomes "5) ". All possible answers of all questions are collected into
        // one flat list for a single rendering helper.
        for (int i = 0; i < listaPreguntas.size(); i++) {

            Pregunta pregunta = listaPreguntas.get(i);

            rotulo = generarRotulo(pregunta);

            // Empty rotulos are skipped, so headers are stored only for questions that produce
            // one.
            if (!rotulo.equals("")){
                listaEncabezadoPregunta.add(rotulo);
            }

            listaPregunta.add((i+1)+") "+pregunta.getPregunta());
            listaPregunta2.add(pregunta.getPregunta2());

            listaRespuestas.addAll(pregunta.getListaRespuestasPosibles());

        }

        //Constantes
        int constantePanelDerecho;
        // Width kept for the right-hand answer panel: a sixth of the width in portrait, a twelfth
        // in landscape. For example, 1080 px portrait gives 180, and 2340 px landscape gives 195.
        if (isOrientationPortrait()) {
            constantePanelDerecho = getAnchoPantalla()/6;
        } else {
            constantePanelDerecho = getAnchoPantalla()/12;
        }

        UtilidadesImagenesCaracter utilidadesImagenesCaracterEncabezadoPregunta = getUtilidadesImagenesCaracterEncabezadoPregunta(listaEncabezadoPregunta);

        UtilidadesImagenesCaracter utilidadesImagenesCaracterPregunta = getUtilidadesImagenesCaracterPregunta(listaPregunta);

        UtilidadesImagenesCaracter utilidadesImagenesCaracterPregunta2 = getUtilidadesImagenesCaracterPregunta2(listaPregunta2);

        UtilidadesImagenesCaracter utilidadesImagenesCaracterRespuestas = getUtilidadesImagenesCaracterRespuestas(listaRespuestas,constantePanelDerecho);

        // Resolves drawable names to resource ids for the correct and active states of answer
        // buttons a to d. The adapter receives only these eight entries.
        Map<String, Integer> mapIdiconos = new HashMap<>();

        mapIdiconos.put("boton_respuesta_a_correcta",Utilidades.getIdDrawable(this,"boton_respuesta_a_correcta"));
        mapIdiconos.put("boton_respuesta_b_correcta",Utilidades.getIdDrawable(this,"boton_respuesta_b_correcta"));
        mapIdiconos.put("boton_respuesta_c_correcta",Utilidades.getIdDrawable(this,"boton_respuesta_c_correcta"));
        mapIdiconos.put("boton_respuesta_d_correcta",Utilidades.getIdDrawable(this,"boton_respuesta_d_correcta"));

        mapIdiconos.put("boton_respuesta_a_activa",Utilidades.getIdDrawable(this,"boton_respuesta_a_activa"));
        mapIdiconos.put("boton_respuesta_b_activa",Utilidades.getIdDrawable(this,"boton_respuesta_b_activa"));
        mapIdiconos.put("boton_respuesta_c_activa",Utilidades.getIdDrawable(this,"boton_respuesta_c_activa"));
        mapIdiconos.put("boton_respuesta_d_activa",Utilidades.getIdDrawable(this,"boton_respuesta_d_activa"));

        // Any exception while building the adapter is printed to standard output and onCreate
        // carries on, leaving newAdpt null and metrics unset.
        try {

            newAdpt = new MySimularExamenListadoListAdapter(this, android.R.layout.simple_list_item_1,
                    listaPreguntas,parametrosApp, isVisibleButtonVerTextoEnCapitulo(), mapIdiconos, utilidadesImagenesCaracterEncabezadoPregunta, utilidadesImagenesCaracterPregunta, utilidadesImagenesCaracterPregunta2, utilidadesImagenesCaracterRespuestas, getAnchoPantalla(), getAltoPantalla(),  constantePanelDerecho, isOrientationPortrait(), isModoNocturno);

            // hacemos que las opciones se muestren en el listView
            newAdpt.notifyDataSetChanged();

            setListAdapter(newAdpt);

            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

        } catch (Exception e) {

            System.out.println(e.toString());

        }

        //titulo
        LinearLayout linearLayoutRotuloTest = (LinearLayout) findViewById(R.id.linearLayoutRotuloTest);
        // The title row uses seccion and the title from the second CargarDatos instance, styled
        // for the current orientation and mode.
        UtilidadesRotulo.setTitulo(this, getAnchoPantalla(), linearLayoutRotuloTest, seccion,cargarDatos.getTitulo(),null, isOrientationPortrait(), isModoNocturno);

        //logica para la primera ejecución

        if (savedInstanceState == null) {
            // On a first launch the controls are disabled and the welcome panel is shown. A
            // restored instance skips this block, so habilitarElementos stays true and imagenes is
            // not created.
            habilitarElementos = false;

            imagenes = new HashMap<String, Bitmap>();

            // The welcome text is built from the question count and the exam.
            String mensajeBienvenida = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, null, true, false);
            PanelesLayout.mostrarPanelLayout(this, this, getString(R.string.ComienzaElTest), mensajeBienvenida, getString(R.string.Comenzar), isOrientationPortrait(), getAnchoPantalla(), getAltoPantalla(), -1, null, isModoNocturno);
        }

        // The clock starts here even while the welcome panel is still showing on a first launch.
        cronometro.start(); //iniciar el cronometro

        // Draws the initial count of unanswered questions. It needs examen, so it must run after
        // cargarDatosIntent.
        refrescarNumeroPreguntasEnBlanco();
    }

    /**
     * Returns null when no question produced a header, and the adapter receives that null.
     * Otherwise it renders at full screen width with a large container in portrait and a very
     * large one in landscape.
     */
    public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterEncabezadoPregunta(List<String> listaEncabezadoPregunta){

        UtilidadesImagenesCaracter utilidadesImagenesCaracterEncabezadoPregunta;
        int tipoContenedor;

        if (listaEncabezadoPregunta.size() > 0){

            if (isOrientationPortrait()){
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            } else{
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
            }

            utilidadesImagenesCaracterEncabezadoPregunta = new UtilidadesImagenesCaracter(this, listaEncabezadoPregunta, getAnchoPantalla(), isModoNocturno, tipoContenedor);

        } else{
            utilidadesImagenesCaracterEncabezadoPregunta = null;
        }

        return utilidadesImagenesCaracterEncabezadoPregunta;

    }

    /**
     * The width is the screen minus a margin on each side: 10 in portrait and 50 in landscape. For
     * example, 1080 px portrait gives 1060 and 2340 px landscape gives 2240. It returns null only
     * for an empty list, and it passes false for night mode whatever the setting.
     */
    public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterPregunta(List<String> listaPregunta){

        UtilidadesImagenesCaracter utilidadesImagenesCaracterPregunta;
        int tipoContenedor;

        if (listaPregunta.size() > 0){

            int margen;
            if (isOrientationPortrait()){
                margen = 10;
            } else{
                margen = 50;
            }

            int anchoPregunta = getAnchoPantalla() - 2 * margen;

            if (isOrientationPortrait()){
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            } else{
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
            }

            utilidadesImagenesCaracterPregunta = new UtilidadesImagenesCaracter(this, listaPregunta, anchoPregunta, false, tipoContenedor, false);

        } else{
            utilidadesImagenesCaracterPregunta = null;
        }

        return utilidadesImagenesCaracterPregunta;

    }

    /**
     * The width starts as the screen minus both margins. When the image sits left or right of the
     * question, the width becomes the screen minus the image minus 25. For example, 1080 px
     * portrait has a 540 image and gives 1080 - 540 - 25 = 515, which replaces the margin-based
     * value.
     */
    public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterPregunta2(List<String> listaPregunta2){

        UtilidadesImagenesCaracter utilidadesImagenesCaracterPregunta2;
        int tipoContenedor;

        if (listaPregunta2.size() > 0){

            int margen;
            if (isOrientationPortrait()){
                margen = 10;
            } else{
                margen = 50;
            }

            int anchoPregunta = getAnchoPantalla() - 2 * margen;

            int anchoImagen;
            if (isOrientationPortrait()) {
                anchoImagen = getAnchoPantalla()/2;
            } else {
                anchoImagen = getAnchoPantalla()/3;
            }

            // imagen a la izquierda (1) o a la derecha (2) de la pregunta
            if (parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1 ||
                    parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2){
                anchoPregunta = getAnchoPantalla() - anchoImagen - 25;
            }

            if (isOrientationPortrait()){
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            } else{
                tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
            }

            utilidadesImagenesCaracterPregunta2 = new UtilidadesImagenesCaracter(this, listaPregunta2, anchoPregunta, false, tipoContenedor, false);

        } else{
            utilidadesImagenesCaracterPregunta2 = null;
        }

        return utilidadesImagenesCaracterPregunta2;

    }

    /**
     * The answer width is the full screen in portrait or half of it in landscape, minus the right
     * panel. For example, 2340 px landscape gives 1170 - 195 = 975. Unlike the other helpers it
     * never returns null, even for an empty list, and it aligns text to the left.
     */
    public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterRespuestas(List<String> listaRespuestas, int constantePanelDerecho){

        UtilidadesImagenesCaracter utilidadesImagenesCaracterRespuestas;
        int tipoContenedor;

        int anchoRespuestas = (isOrientationPortrait() ? getAnchoPantalla() : getAnchoPantalla()/2)- constantePanelDerecho ; //a tener en cuenta el ancho del boton responder

        if (isOrientationPortrait()){
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
        } else{
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
        }

        utilidadesImagenesCaracterRespuestas = new UtilidadesImagenesCaracter(this, listaRespuestas, anchoRespuestas, isModoNocturno, tipoContenedor);

        utilidadesImagenesCaracterRespuestas.setGravity_horizontal(Gravity.LEFT);

        return utilidadesImagenesCaracterRespuestas;

    }

    /**
     * Returns an empty string past the end instead of throwing. For example, with 5 questions but
     * 3 stored headers, indices 3 and 4 give "".
     */
    public String getEncabezadoPregunta(int numColumna){

        if (listaEncabezadoPregunta.size() > numColumna){
            return listaEncabezadoPregunta.get(numColumna);
        } else{
            return "";
        }

    }

    /**
     * There is no bounds check, so numColumna must be below the number of questions.
     */
    public String getPregunta(int numColumna){
        return listaPregunta.get(numColumna);

    }

    /**
     * Same precondition as getPregunta: the index must be below the question count.
     */
    public String getPregunta2(int numColumna){
        return listaPregunta2.get(numColumna);

    }

    /**
     * Application type 2 in Spanish, with seccion 1 or 2, gives the chapter label, two spaces and
     * the question's file number. For any other application type with seccion null or 1 and topic
     * categories, it gives "Tema: 'name'". It falls back to 'General' when the topic is -1, the
     * map is null or the id is missing. Every other case returns "", including type 2 in another
     * language. For example, topic 7 mapped to a Tema named Historia yields the Tema string
     * followed by ": 'Historia'".
     */
    public String generarRotulo(Pregunta pregunta) {

        if (parametrosApp.getTipoAplicacion() == 2) {
            if (parametrosApp.getIdioma().equals("es")){

                if (seccion != null && (seccion.intValue() == 1 || seccion.intValue() == 2)) {

                   return getString(R.string.capitulo)+"  "+pregunta.getNumFichero();

                }
            }
        } else {

            if (seccion == null || seccion.intValue() == 1) {

                if (parametrosApp.isTieneCategoriaTemas()){

                    if (pregunta.getTema()!=-1 && mapaTemas != null) {

                        // cuando el tema no esta en el mapa
                        if (mapaTemas.get(pregunta.getTema()) == null){
                            return getString(R.string.Tema) + ": " + "\'General\'";
                        }

                        return getString(R.string.Tema) + ": " + "\'" + mapaTemas.get(pregunta.getTema()).getTema() + "\'";

                    } else {
                        return getString(R.string.Tema) + ": " + "\'General\'";
                    }

                }

            }

        }
        return "";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Loads at most once, because it does nothing while listaPreguntas is set. The presence of the
     * listaPreguntas extra picks the source: without it, CargarDatos loads everything; with it,
     * each other field comes from its own extra and becomes null if that extra is absent. The
     * casts are unchecked because getSerializableExtra returns Serializable.
     */
    @SuppressWarnings("unchecked")
    protected void cargarDatosIntent() {

        if (listaPreguntas == null) {
            // recogemos los datos de la partida enviados a traves del Intent
            Intent intent = getIntent();
            listaPreguntas = (ArrayList<Pregunta>) intent.getSerializableExtra("listaPreguntas");
            if (listaPreguntas == null) {
                CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
                cargarDatos.cargarDatos();
                listaPreguntas = cargarDatos.getListaPreguntas();
                testSeleccionado = cargarDatos.getTestSeleccionado();
                examenReal = cargarDatos.getExamenReal();
                seccion = cargarDatos.getSeccion();
                examen = cargarDatos.getExamen();
                capituloBibliaSeleccionado = cargarDatos.getCapituloBibliaSeleccionado();
                temaSeleccionado = cargarDatos.getTemaSeleccionado();
            } else {
                testSeleccionado = (Test) intent
                        .getSerializableExtra("testSeleccionado");
                examenReal = (ExamenReal) intent
                        .getSerializableExtra("examenReal");
                seccion = (Integer) intent.getSerializableExtra("seccion");
                examen = (Examen) intent.getSerializableExtra("examen");
                capituloBibliaSeleccionado = (CapituloBiblia) intent.getSerializableExtra("capituloBibliaSeleccionado");
                temaSeleccionado = (Tema) intent.getSerializableExtra("temaSeleccionado");
            }

        }

    }

    /**
     * Ignores the click while controls are disabled or the exam is already finished, so this
     * button grades an exam only once.
     */
    public void onClickButtonTerminar(View view) {
        if (isHabilitarElementos() && !examen.isTerminado()) {
            terminar();
        }
    }

    /**
     * Marks the exam finished and stops the clock before grading. Each question becomes a
     * Respuesta carrying its texts, images, explanation, the correct answer and the user's answer.
     */
    @Override
    public void terminar() {
        examen.setTerminado(true);
        cronometro.stop(); //detener el cronometro
        List<Respuesta> listaRespuestas = new ArrayList<Respuesta>();

        Pregunta pregunta;

        double nota = 0;

        String respuesta_usuario;

        for (int i = 0; i < listaPreguntas.size(); i++) {

            Respuesta respuesta = new Respuesta();

            pregunta = listaPreguntas.get(i);

            // The stored answer is handled as a string: the text "null" and the empty string both
            // count as unanswered (type 2). It must not be a Java null, because equals is called
            // on it.
            respuesta_usuario = examen.getRespuesta(pregunta.getIdPregunta());
            respuesta.setTextoPregunta(pregunta.getPregunta());
            respuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
            respuesta.setRespuesta_correcta(pregunta.getRespuesta());
            respuesta.setRespuesta_usuario(respuesta_usuario);
            respuesta.setExplicacion(pregunta.getExplicacion());
            respuesta.setImagenPregunta(pregunta.getImagen());

            respuesta.setTextoPregunta2(pregunta.getPregunta2());
            respuesta.setImagen2Pregunta(pregunta.getImagen2());

            // tipos de respuesta: 0 correcta, 1 incorrecta, 2 sin respuesta
            if (!respuesta_usuario.equals("null")) {
                if (respuesta_usuario.equals("")) {
                    respuesta.setTipo_respuesta(2);
                } else {
                    // An answer counts as correct only on exact string equality with the stored
                    // correct answer. A right answer adds 1 to the grade and records the question
                    // as right.
                    if (pregunta.getRespuesta().equals(respuesta_usuario)) {
                        respuesta.setTipo_respuesta(0);
                        examen.addPreguntaAcertada(pregunta.getIdPregunta());
                        nota = nota + 1;
                    } else {
                        respuesta.setTipo_respuesta(1);
                        examen.addPreguntaFallada(pregunta.getIdPregunta());
                        // A wrong answer subtracts one over the number of options. With 4 options
                        // that is 1.0/4 = 0.25, so 3 right and 2 wrong gives 3 - 0.5 = 2.5. The
                        // dividend is a double so the share is not truncated to 0.
                        nota = nota - 1.0 / pregunta.getNumeroRespuestas();
                    }
                }
            } else {
                respuesta.setTipo_respuesta(2);
            }

            listaRespuestas.add(respuesta);

        }

        // The grade can be negative. For example, 0 right and 2 wrong with 4 options each gives
        // -0.5.
        examen.setNota(nota);
        examen.setListaSolucionesRespuesta(listaRespuestas);

        // State and statistics are saved only when the interstitial is loaded or the device has a
        // connection. Without either, saving is skipped, but the end panel below is still shown.
        if (myInterstitialBase.getInterCargado() || (!myInterstitialBase.getInterCargado() && testActivityAcciones.verificaConexion(this))) {

            // estados: 2 completado, 1 en progreso
            if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
                // For application types 2 and 7 the test is saved as completed in the topic-test
                // table whatever the seccion. Its parent topic then becomes completed when all its
                // tests are done, and in progress otherwise.
                if (testSeleccionado != null){

                    temaTestDAO.actualizarEstado(testSeleccionado, 2);
                    EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
                    estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado, examen);
                    testSeleccionado.setEstado(2);
                    //actualizar tema a completado si todos los test estan completados, si no se marca el tema en progreso
                    //buscar tema
                    TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
                    Tema tema = temaDAO.getTema(testSeleccionado.getIdTema());
                    if (temaTestDAO.isTodosLosTestCompletados(tema)){
                        temaDAO.actualizarEstado(tema, 2);
                    } else{
                        temaDAO.actualizarEstado(tema, 1);
                    }

                }

            }else {

                // Type 8 marks the Bible chapter completed and updates the selected topic in the
                // database and in memory. Both capituloBibliaSeleccionado and temaSeleccionado
                // must be non-null here.
                if (parametrosApp.getTipoAplicacion() == 8) {

                    CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(this);

                    capitulosBibliaDAO.actualizarEstado(capituloBibliaSeleccionado, 2);
                    capituloBibliaSeleccionado.setEstado(2);

                    if (capitulosBibliaDAO.isTodosLosCapitulosCompletados(temaSeleccionado)){
                        temaDAO.actualizarEstado(temaSeleccionado, 2);
                        temaSeleccionado.setEstado(2);
                    } else{
                        temaDAO.actualizarEstado(temaSeleccionado, 1);
                        temaSeleccionado.setEstado(1);
                    }


                } else if (testSeleccionado != null || examenReal!=null) {

                    // seccion must be non-null on this branch. A value of 1 saves to the test
                    // table, 2 saves to the topic-test table and rolls up the parent topic, and 3
                    // saves to the real-exam table. Any other value, such as 4, saves nothing.
                    if (seccion.intValue() == 1) {
                        testDAO.actualizarEstado(testSeleccionado, 2);
                        EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
                        estadisticasTestDAO.nuevaEstadistica(testSeleccionado, examen);
                        testSeleccionado.setEstado(2);
                    } else if (seccion.intValue() == 2) {
                        temaTestDAO.actualizarEstado(testSeleccionado, 2);
                        EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
                        estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado, examen);
                        testSeleccionado.setEstado(2);
                        //actualizar tema a completado si todos los test estan completados, si no se marca el tema en progreso
                        //buscar tema
                        Tema tema = temaDAO.getTema(testSeleccionado.getIdTema());
                        if (temaTestDAO.isTodosLosTestCompletados(tema)){
                            temaDAO.actualizarEstado(tema, 2);
                        } else{
                            temaDAO.actualizarEstado(tema, 1);
                        }
                    } else if (seccion.intValue() == 3) {
                        examenRealDAO.actualizarEstado(examenReal, 2);

                        EstadisticasExamenRealDAO estadisticasExamenRealDAO = new EstadisticasExamenRealDAO(this);
                        estadisticasExamenRealDAO.nuevaEstadistica(examenReal, examen);
                        examenReal.setEstado(2);
                    }

                }

            }

        }

        // Runs on every path, after any state changes above.
        mostrarMensajeFinPartida();

    }

    /**
     * Its continue button shows the interstitial. onRestoreInstanceState also calls this method,
     * so the end panel comes back after recreation of a finished exam.
     */
    public void mostrarMensajeFinPartida() {

        View.OnClickListener onClickListenerContinuar;

        onClickListenerContinuar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myInterstitialBase.mostrarPublicidad();
            }
        };

        // This changes the shared parametrosApp, so hiding the grade carries over to later uses of
        // it. A missing seccion counts as one other than 4.
        if (testSeleccionado == null && examenReal==null && (seccion == null || seccion.intValue() != 4)){
            parametrosApp.setMostrarNotaExamen(false);
        }

        // The result icon depends on the exam outcome and on night mode.
        int icono = testActivityAcciones.getIconoResultado(examen, isModoNocturno);

        // The grade is included only when isMostrarNotaExamen is true, and the block above may
        // have just set it to false.
        String mensajeFinPartida = testActivityAcciones.getMensajeFinPartida(examen.getPreguntasAcertadas(),
                examen.getPreguntasFalladas(),
                examen.getPreguntasEnBlanco(),
                examen.getNotaFormateada(),
                parametrosApp.isMostrarNotaExamen()
        );

        PanelesLayout.mostrarPanelLayout(this, this, getString(R.string.FinDelTest), mensajeFinPartida, getString(R.string.FinDelTest), isOrientationPortrait(), getAnchoPantalla(), getAltoPantalla(), icono, onClickListenerContinuar, isModoNocturno);

    }

    /**
     * Alternates between stopping and restarting the chronometer and swaps the button icon to
     * match. Clicks are ignored while the controls are disabled.
     */
    public void onClickPausar(View view) {
        if (isHabilitarElementos()) {
            if (enPausa) {
                cronometro.start(); //que siga aumentando
                Utilidades.setIconoPausa(this, buttonPausaContinuar, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);
                enPausa = false;
            } else {
                cronometro.stop(); //detener el cronometro
                Utilidades.setIconoContinuar(this, buttonPausaContinuar, getAnchoPantalla(), getAltoPantalla(), isModoNocturno);
                enPausa = true;
            }
        }
    }

    /**
     * Reads from the cache that onCreate creates only when it runs without saved state.
     */
    public Bitmap getImagen(String nombre) {
        return imagenes.get(nombre);
    }

    public void setImagen(String nombre, Bitmap imagen) {
        this.imagenes.put(nombre, imagen);
    }

    /**
     * The count is the number of questions minus the number of marked answers. For example, 20 -
     * 13 shows "PreguntasEnBlanco: 7". The old views are removed first, so repeated calls replace
     * the label instead of adding to it. The text is drawn at a third of the screen width.
     */
    public void refrescarNumeroPreguntasEnBlanco() {

        int preguntasEnBlanco = examen.getNumeroPreguntas() - examen.getNumeroRespuestasMarcadas();

        String msg = getString(R.string.PreguntasEnBlanco) + ": " +preguntasEnBlanco;

        int tipoContenedor;

        if (isOrientationPortrait()){
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_PEQUENO;
        } else{
            tipoContenedor = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
        }

        linearLayoutPreguntasEnBlanco.removeAllViews();

        UtilidadesImagenesCaracter utilidadesImagenesCaracterPreguntasEnBlanco = new UtilidadesImagenesCaracter(this, Arrays.asList(msg), getAnchoPantalla()/3, isModoNocturno, tipoContenedor);

        utilidadesImagenesCaracterPreguntasEnBlanco.mostrarCadenasConImagenesCaracter(linearLayoutPreguntasEnBlanco, msg, null);

    }

    /**
     * The cargarDatosIntent call here does nothing if onCreate has already loaded listaPreguntas.
     * A finished exam reopens its end panel.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cargarDatosIntent();

        if (savedInstanceState != null && examen.isTerminado()) {
            mostrarMensajeFinPartida();
        }
    }

    @Override
    public Examen getExamen() {
        return examen;
    }

    @Override
    public boolean getTestTerminado() {
        return examen.isTerminado();
    }

    /**
     * The back key is handed entirely to myInterstitialBase, and its return value decides whether
     * the event counts as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return myInterstitialBase.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void setEnabledElements(boolean habilitar) {
        this.habilitarElementos = habilitar;
    }

    public boolean isHabilitarElementos() {
        return habilitarElementos;
    }

    /**
     * For application type 2 the button is visible only when seccion is 1 or 2, the language is
     * Spanish and the selected test has a topic id other than null and -1. Type 8 makes it visible
     * unconditionally. For example, type 2 with seccion 3 gives false.
     */
    public boolean isVisibleButtonVerTextoEnCapitulo() {

        boolean visible;

        if (parametrosApp.getTipoAplicacion() == 2){
            if (seccion != null && (seccion.intValue() == 1 || seccion.intValue() == 2)){
                if (parametrosApp.getIdioma().equals("es")){
                    // The null check must come before the comparison with -1, because the Integer
                    // returned is unboxed for that comparison and a null would throw.
                    if (testSeleccionado != null && testSeleccionado.getIdTema() != null && testSeleccionado.getIdTema() != -1) {
                        visible = true;
                    } else{
                        visible = false;
                    }
                }else{
                    visible = false;
                }
            } else{
                visible = false;
            }
        } else{
            visible = false;
        }

        if (parametrosApp.getTipoAplicacion() == 8){
            visible = true;
        }


        return visible;

    }

    /**
     * Tries cargarDatosIntent when no test is selected, but that call reloads only if
     * listaPreguntas is null. With no destination class, it builds a chapter URL from the test's
     * topic id and the question's topic and file number, and opens it with ACTION_VIEW. Otherwise
     * it starts the destination activity with the chapter, topic, seccion and vieneDeUnTest set to
     * 1.
     */
    public void onClickButtonVerTextoEnCapitulo(Pregunta pregunta) {

        if (testSeleccionado == null) {
            cargarDatosIntent();
        }

        if (classDestinoExternoActivity == null) {
            //obtenemos la url mediante el idTema interno del capitulo
            UrlCapitulosBiblia urlCapitulosBiblia = new UrlCapitulosBiblia(this, testSeleccionado.getIdTema(), parametrosApp);
            // This path needs a non-null testSeleccionado, because the URL helper is built from
            // its topic id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(urlCapitulosBiblia.getURLCapitulo(pregunta.getTema(), pregunta.getNumFichero()))));
        }else{
            Map<String, Serializable> parametros = new HashMap<String, Serializable>();
            parametros.put("capituloBibliaSeleccionado", capituloBibliaSeleccionado);
            parametros.put("temaSeleccionado", temaSeleccionado);
            parametros.put("seccion", seccion);
            parametros.put("vieneDeUnTest", 1);

            cargarActivity(this, classDestinoExternoActivity, parametros, getString(R.string.cargando));
        }



    }

    @Override
    public void actualizaSegundosTranscurridos(int segundos) {
        this.examen.setSegundosTranscurridos(segundos);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

}
