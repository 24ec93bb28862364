/*
 * Runs a multiple-choice quiz screen that shows one question at a time from listaPreguntas with up
 * to four answer buttons, records each pick in the shared examen object and scores the whole test
 * once no question remains. onCreate binds the views, applies night-mode colours and marks the
 * selected test or exam as opened. It then shows a welcome panel whose button loads the first
 * question. Later moves between questions go through desaparecerPregunta, whose slide-out
 * animation ends by calling cargarPregunta; that method either builds the question at examen's
 * current number or calls terminar. setRespuesta fills botonCorrecto while a question is built,
 * and comprobarRespuesta reads it afterwards, so a question must be loaded before any answer is
 * judged.
 */
package com.base.testOpos.activity.juegos;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.base.testOpos.R;
import com.base.testOpos.bd.ExamenRealDAO;
import com.base.testOpos.persistence.ElementoMapa;
import com.base.testOpos.persistence.PersonajeJuego;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Respuesta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.CargarImagen;
import com.base.testOpos.util.EfectosImagen;
import com.base.testOpos.util.PanelExplicacion;
import com.base.testOpos.util.PanelesLayout;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.UrlCapitulosBiblia;
import com.base.testOpos.util.Utilidades;
import com.base.testOpos.util.UtilidadesEfectosEspeciales;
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
 * Quiz screen on top of MyJuegoActivity, reading and writing its inherited state such as examen,
 * pregunta, listaPreguntas, seccion, testSeleccionado and the DAOs.
 */
public class MyPreguntaActivity extends MyJuegoActivity {

    /**
     * Answer buttons A to D plus the skip, share and arrow buttons, all bound in cargarViews;
     * being protected, they are also reachable from subclasses.
     */
    protected Button buttonA, buttonB, buttonC, buttonD, buttonNoContestar, buttonShare,
            buttonAnteriorPregunta, buttonSiguientePregunta;

    private Button buttonVerTextoEnCapitulo;

    /**
     * Letter of the answer whose text equals pregunta.getRespuesta(). setRespuesta sets it while
     * the answers are filled, and comprobarRespuesta compares it with the pressed letter. When no
     * answer text matches, it keeps the letter from the previous question.
     */
    private String botonCorrecto;

    /**
     * True while the current question can still be answered. cargarPregunta sets it to false for
     * an already answered question, and the end panel sets it to false as well. setPantallaActiva
     * chooses the centre background from it.
     */
    private boolean isPantallaActiva;


    /**
     * Image loader built in cargarViews from this activity and parametrosApp.
     */
    protected CargarImagen cargarImagen;

    /**
     * Rows holding the four answers and the two question bars; the animations in aparecerPregunta
     * and desaparecerPregunta move these rows.
     */
    protected LinearLayout  barraRespuestas01,
            barraRespuestas02,
            barraRespuestas03,
            barraRespuestas04,
            barraPregunta01,
            barraPregunta02;

    // linear layout internos donde poner distintos tipos de texto
    protected LinearLayout
            linearLayoutTextA,
            linearLayoutTextB,
            linearLayoutTextC,
            linearLayoutTextD;

    /**
     * Activity opened by the chapter button. When it is null, the chapter opens as a web page
     * instead. Only the four-argument onCreate sets it, after the shared setup has finished.
     */
    private Class<?> classDestinoExternoActivity;

    /**
     * Scroll container of the question, returned to the top each time a question loads.
     */
    protected ScrollView scrollview;
    /**
     * Themes by id, loaded only when the app has theme categories; otherwise it stays null.
     * setEncabezadoPregunta reads the current question's theme from it and falls back to General.
     */
    private Map<Integer,Tema> mapaTemas;

    /**
     * Effects helper built in cargarViews; publicarMensajeCorrecto uses it for the animation
     * toward the hits counter.
     */
    private UtilidadesEfectosEspeciales utilidadesEfectosEspeciales;

    /**
     * Side length of each character image: one fifth of the screen width, computed in onCreate and
     * applied when the test starts.
     */
    private int tamanoPersonaje;

    // dao
    private ExamenRealDAO examenRealDAO;



    /**
     * Entry point for screens whose chapter button opens an in-app activity. It starts with an
     * empty character list and stores the external activity once the common setup has returned.
     */
    public void onCreate(final Bundle savedInstanceState,
                         ParametrosApp parametrosApp,
                         Class<?> classDestinoTraspasarDatosTestActivity,
                         Class<?> classDestinoExternoActivity) {
        final List<PersonajeJuego> listaPersonajeJuego = new ArrayList<>();
        onCreate(savedInstanceState, parametrosApp, listaPersonajeJuego, classDestinoTraspasarDatosTestActivity);
        this.classDestinoExternoActivity = classDestinoExternoActivity;
    }

    /**
     * Entry point without an external chapter activity, so the chapter button falls back to
     * opening a web page.
     */
    public void onCreate(final Bundle savedInstanceState,
                         ParametrosApp parametrosApp,
                         Class<?> classDestinoTraspasarDatosTestActivity) {
        final List<PersonajeJuego> listaPersonajeJuego = new ArrayList<>();
        onCreate(savedInstanceState, parametrosApp, listaPersonajeJuego, classDestinoTraspasarDatosTestActivity);
    }

    /**
     * Common setup that every entry point reaches.
     */
    public void onCreate(final Bundle savedInstanceState,
                         ParametrosApp parametrosApp,
                         final List<PersonajeJuego> listaPersonajeJuego,
                         Class<?> classDestinoTraspasarDatosTestActivity) {
        // Must run first: it hands the activity_pregunta layout to the parent and fills the
        // inherited fields that every later step reads, and cargarViews searches that layout for
        // its views.
        super.onCreate(savedInstanceState, parametrosApp, listaPersonajeJuego, classDestinoTraspasarDatosTestActivity, R.layout.activity_pregunta);

        // Stores the opened state of real exams; used below only in section 3.
        examenRealDAO = new ExamenRealDAO(this);

        // cargamos las principales views del activity
        cargarViews();

        // A drawable named after the skip label replaces the text when it exists. A result of zero
        // or less means there is no such drawable, so the text label stays.
        int res1 = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));

        if (res1 > 0) {
            buttonNoContestar.setBackgroundResource(res1);
            buttonNoContestar.setText("");
        }

        // Same lookup for the chapter button; when no named drawable exists, a default icon sized
        // from the screen dimensions is used instead.
        int res2 = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.verTextoEnCapitulo)));
        if (res2 > 0) {
            buttonVerTextoEnCapitulo.setBackgroundResource(res2);
            buttonVerTextoEnCapitulo.setText("");
        } else {
            // icono por defecto en funcion del tamaño de pantalla
            Utilidades.setIconoTest(this, buttonVerTextoEnCapitulo, getAnchoPantalla(), getAltoPantalla(),isModoNocturno);
        }


        // Header, counters and share button take the first night colour; the centre body and both
        // question bars take the second.
        if (isModoNocturno) {
            // establecemos el ColorPrincipal1Nocturno a la pantalla
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.layoutContenido);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.franjaVerticalSuperior);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.barraSuperior);

            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.margenTitulo);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewImagenPreguntasAcertadas);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasAcertadasDecenas);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasAcertadasUnidades);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewImagenPreguntasFalladas);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasFalladasDecenas);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.imageViewPreguntasFalladasUnidades);
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.buttonShare);
            // establecemos el ColorPrincipal2Nocturno a la pantalla
            UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.cuerpoCentral);
            UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.buttonPregunta);
            UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.buttonPregunta2);
        }

        // Applied in both modes, because the night flag is passed through to decide the
        // transparency.
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonNoContestar), isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonVerTextoEnCapitulo), isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonAnteriorPregunta), isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(findViewById(R.id.buttonSiguientePregunta), isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewImagenPreguntasAcertadas, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasAcertadasDecenas, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasAcertadasUnidades, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewImagenPreguntasFalladas, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasFalladasDecenas, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(imageViewPreguntasFalladasUnidades, isModoNocturno);

        // Hidden first, so only the two conditions below can show it. The first is app type 2 in
        // section 1 or 2, Spanish language, and a selected test whose theme id is neither null nor
        // -1. The second is app type 8 when its Bible text matches the questions.
        buttonVerTextoEnCapitulo.setVisibility(View.GONE);


        if (parametrosApp.getTipoAplicacion() == 2
                && seccion != null && (seccion == 1 || seccion == 2)
                && parametrosApp.getIdioma().equals("es") && testSeleccionado != null && testSeleccionado.getIdTema()!=null && testSeleccionado.getIdTema() != -1)
            buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);

        if (parametrosApp.getTipoAplicacion() == 8
                && parametrosApp.isTextoBiblicoCorrespondeConPreguntas())
            buttonVerTextoEnCapitulo.setVisibility(View.VISIBLE);

        // marcamos el test como abierto si aun no tenia estado
        if (parametrosApp.getTipoAplicacion() != 8) {
            // State goes from 0 to 1 only, so a test already past state 0 is left alone, and app
            // type 8 never changes state. Types 2 and 7 store the change through temaTestDAO. Type
            // 6 does so only in section 1, through testDAO. Other types use testDAO for section 1,
            // temaTestDAO for section 2 and examenRealDAO for section 3. The in-memory object is
            // updated after the DAO call so both agree.
            if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
                if (testSeleccionado != null && testSeleccionado.getEstado() == 0) {
                    temaTestDAO.actualizarEstado(testSeleccionado, 1);
                    testSeleccionado.setEstado(1);
                }
            } else {
                if (parametrosApp.getTipoAplicacion() == 6) {
                    if (seccion == 1 && testSeleccionado.getEstado() == 0) {
                        testDAO.actualizarEstado(testSeleccionado, 1);
                        testSeleccionado.setEstado(1);
                    }
                } else {
                    if (seccion == 1 && testSeleccionado != null) {
                        if (testSeleccionado.getEstado() == 0) {
                            testDAO.actualizarEstado(testSeleccionado, 1);
                            testSeleccionado.setEstado(1);
                        }
                    } else if (seccion == 2 && testSeleccionado != null) {
                        if (testSeleccionado.getEstado() == 0) {
                            temaTestDAO.actualizarEstado(testSeleccionado, 1);
                            testSeleccionado.setEstado(1);
                        }
                    } else if (seccion == 3 && examenReal != null && examenReal.getEstado() == 0) {
                        examenRealDAO.actualizarEstado(examenReal, 1);
                        examenReal.setEstado(1);
                    }

                }
            }
        }

        // cargamos el mapa de temas
        if (parametrosApp.isTieneCategoriaTemas()) {
            mapaTemas = temaDAO.getMapaTemas();
        }

        // Orientation is read here for the title and read again on every question load.
        isOrientationPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        final LinearLayout linearLayoutRotuloTest = (LinearLayout) findViewById(R.id.linearLayoutRotuloTest);
        // Title banner built from the section and title, sized to the screen width and
        // orientation.
        UtilidadesRotulo.setTitulo(this, getAnchoPantalla(), linearLayoutRotuloTest, seccion, titulo, null, isOrientationPortrait, isModoNocturno);

        // Integer division: a 1080 pixel wide screen gives 216.
        tamanoPersonaje = (anchoPantalla / 5);

        // Welcome panel only on a fresh start. After recreation, onRestoreInstanceState reloads
        // the current question instead.
        if (savedInstanceState == null) {
            View.OnClickListener oyenteBoton = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ajustamos el tamaño de los personajes a una quinta parte del ancho de pantalla
                    ajustarTamanoPersonajesAlView(linearLayoutRotuloTest, tamanoPersonaje);
                    modificarVisibilidadPersonajes(View.VISIBLE);
                    // Raises the question number before loading, so from 0 the first question,
                    // number 1, is shown.
                    examen.aumentarNumeroPregunta();
                    cargarPregunta();
                }
            };

            // Welcome text built from the number of questions, the exam and the statistics.
            String texto = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(), examen, estadistica, true, false);

            PanelesLayout.mostrarPanelLayout(this, this, getString(R.string.ComienzaElTest), texto, getString(R.string.Comenzar), isOrientationPortrait,
                    anchoPantalla, altoPantalla,-1, oyenteBoton, isModoNocturno);
        }

        // Share icon sized against half the screen width and height.
        if (buttonShare != null)
            Utilidades.setIconoShare(this, buttonShare, getAnchoPantalla() / 2, getAltoPantalla() / 2, isModoNocturno);
    }





    /**
     * Binds every view and helper the screen uses. It must run before any other method here
     * touches a button, bar or layout, which is why onCreate calls it right after the parent
     * setup.
     */
    protected void cargarViews() {

        utilidadesEfectosEspeciales = new UtilidadesEfectosEspeciales(this);

        buttonA = (Button) findViewById(R.id.buttonA);
        buttonB = (Button) findViewById(R.id.buttonB);
        buttonC = (Button) findViewById(R.id.buttonC);
        buttonD = (Button) findViewById(R.id.buttonD);
        barraRespuestas01 = (LinearLayout) findViewById(R.id.barraRespuestas01);
        barraRespuestas02 = (LinearLayout) findViewById(R.id.barraRespuestas02);
        barraRespuestas03 = (LinearLayout) findViewById(R.id.barraRespuestas03);
        barraRespuestas04 = (LinearLayout) findViewById(R.id.barraRespuestas04);
        buttonNoContestar = (Button) findViewById(R.id.buttonNoContestar);
        barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
        barraPregunta02 = (LinearLayout) findViewById(R.id.barraPregunta02);
        buttonVerTextoEnCapitulo = (Button) findViewById(R.id.buttonVerTextoEnCapitulo);
        buttonShare = (Button) findViewById(R.id.buttonShare);
        buttonAnteriorPregunta = (Button) findViewById(R.id.buttonAnteriorPregunta);
        buttonSiguientePregunta = (Button) findViewById(R.id.buttonSiguientePregunta);
        linearLayoutTextA = (LinearLayout) findViewById(R.id.linearLayoutTextA);
        linearLayoutTextB = (LinearLayout) findViewById(R.id.linearLayoutTextB);
        linearLayoutTextC = (LinearLayout) findViewById(R.id.linearLayoutTextC);
        linearLayoutTextD = (LinearLayout) findViewById(R.id.linearLayoutTextD);
        scrollview = ((ScrollView) findViewById(R.id.ScrlView));

        // Created after the views are bound, from the same parametrosApp the parent stored.
        cargarImagen = new CargarImagen(this, parametrosApp);
    }


/****** Acciones provocadas por el usuario ******/

    /**
     * onClickButtonA: accion lanzada cuando se pulsa buttonA (respuesta A)
     *
     * @param view
     */
    public void onClickButtonA(View view) {
        // The visibility check ignores presses on a button hidden for a question with fewer
        // answers. The chosen text is stored in examen before judging, so a wrong pick is recorded
        // too. The pulse effect starts first so it plays while the result is shown.
        if (buttonA.getVisibility() == View.VISIBLE) {
            aplicarEfectoAumentantivo(buttonA);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
            comprobarRespuesta("A", buttonA);
        }
    }

    /**
     * onClickButtonB: accion lanzada cuando se pulsa buttonB (respuesta B)
     *
     * @param view
     */
    public void onClickButtonB(View view) {
        // Same steps as for A, using the second answer.
        if (buttonB.getVisibility() == View.VISIBLE) {
            aplicarEfectoAumentantivo(buttonB);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
            comprobarRespuesta("B", buttonB);
        }
    }

    /**
     * onClickButtonC: accion lanzada cuando se pulsa buttonC (respuesta C)
     *
     * @param view
     */
    public void onClickButtonC(View view) {
        // Same steps as for A, using the third answer.
        if (buttonC.getVisibility() == View.VISIBLE) {
            aplicarEfectoAumentantivo(buttonC);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
            comprobarRespuesta("C", buttonC);
        }
    }

    /**
     * onClickButtonD: accion lanzada cuando se pulsa buttonD (respuesta D)
     *
     * @param view
     */
    public void onClickButtonD(View view) {
        // Same steps as for A, using the fourth answer.
        if (buttonD.getVisibility() == View.VISIBLE) {
            aplicarEfectoAumentantivo(buttonD);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
            comprobarRespuesta("D", buttonD);
        }
    }

    /**
     * Stores an empty answer, which terminar later counts as unanswered, then slides to the next
     * question. It does nothing while pregunta is still null, before the first question is loaded.
     */
    public void onClickNoContestar(View view) {
        if (pregunta != null) {
            examen.setRespuesta(pregunta.getIdPregunta(), "", false);
            // siguiente pregunta
            examen.aumentarNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * Shows the question at examen's 1-based current number, or calls terminar when
     * haySiguientePregunta is false.
     */
    public void cargarPregunta() {

        if (examen.haySiguientePregunta()) {

            // Orientation is reread because it can change between questions.
            isOrientationPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);


            // Reloads the theme map only when onCreate loaded it, so theme changes since then
            // appear in the header.
            if (parametrosApp.isTieneCategoriaTemas() && mapaTemas != null) {
                mapaTemas = temaDAO.getMapaTemas();
            }

            buttonNoContestar.setVisibility(View.VISIBLE);

            // Clamps the number into the list: with 10 questions, number 0 shows index 0, number
            // 12 shows index 9, and number 4 shows index 3.
            if (examen.getNumeroPreguntaActual() - 1 < 0) {
                pregunta = listaPreguntas.get(0);
            } else if (examen.getNumeroPreguntaActual() - 1 > listaPreguntas.size() - 1) {
                pregunta = listaPreguntas.get(listaPreguntas.size() - 1);
            } else {
                pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
            }
            isPantallaActiva = true;

            // An answered question is shown read-only: both arrows are visible and enabled, and
            // the screen is marked inactive. An open question hides the forward arrow, so the user
            // has to answer or skip.
            if (examen.isPreguntaContestada(pregunta.getIdPregunta())) {
                buttonAnteriorPregunta.setVisibility(View.VISIBLE);

                buttonSiguientePregunta.setVisibility(View.VISIBLE);

                buttonAnteriorPregunta.setEnabled(true);
                buttonSiguientePregunta.setEnabled(true);

                isPantallaActiva = false;
            } else {
                isPantallaActiva = true;

                buttonSiguientePregunta.setVisibility(View.INVISIBLE);
            }

            // Portrait uses the short label and landscape the long one. For question 3 of 20, the
            // bold prefix is the label followed by 3/20 and a colon, then the question text.
            String preguntaMostrar = isOrientationPortrait ? "<b>" + getString(R.string.preguntaNumeroAbreviado) + " " + examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size() + ":</b> " + pregunta.getPregunta() :
                    "<b>" + getString(R.string.preguntaNumero) + " " + examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size() + ":</b> " + pregunta.getPregunta();


            setBarraTextpregunta01(preguntaMostrar);

            setBarraTextpregunta02(pregunta.getPregunta2());

            setEncabezadoPregunta();

            // letra A, B , C ó D
            int anchoLetra;
            // Letter column width is 1/6 of the screen in portrait (180 on a 1080 pixel screen)
            // and 1/12 in landscape. Answers get the whole width in portrait and half in
            // landscape, minus the letter column.
            anchoLetra = (isOrientationPortrait ? anchoPantalla / 6 : anchoPantalla / 12);
            int anchoRespuestas = (isOrientationPortrait ? getAnchoPantalla() : getAnchoPantalla() / 2);
            final UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, pregunta.getListaRespuestasPosibles(), anchoRespuestas - anchoLetra, isModoNocturno
                    , (isOrientationPortrait ? UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE : UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO));
            // Answer text is aligned to the left inside its container.
            utilidadesImagenesCaracter.setGravity_horizontal(Gravity.LEFT);


            // Answer A is filled every time; B to D only when the answers array has that many
            // entries. This is also where botonCorrecto is chosen.
            setRespuesta(buttonA, linearLayoutTextA, pregunta.getRespuestasPosibles()[0], "A", utilidadesImagenesCaracter, anchoLetra);
            if (pregunta.getRespuestasPosibles().length > 1) {
                setRespuesta(buttonB, linearLayoutTextB, pregunta.getRespuestasPosibles()[1], "B", utilidadesImagenesCaracter, anchoLetra);
            }
            if (pregunta.getRespuestasPosibles().length > 2) {
                setRespuesta(buttonC, linearLayoutTextC, pregunta.getRespuestasPosibles()[2], "C", utilidadesImagenesCaracter, anchoLetra);
            }
            if (pregunta.getRespuestasPosibles().length > 3) {
                setRespuesta(buttonD, linearLayoutTextD, pregunta.getRespuestasPosibles()[3], "D", utilidadesImagenesCaracter, anchoLetra);
            }

            // Runs after all content is set so the slide-in shows the finished question. The
            // buttons are enabled or kept disabled when that animation ends.
            aparecerPregunta();

            // situamos el control scrollview al principio
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(View.FOCUS_UP);
                }
            });

            // Refreshes the hit and miss counters for the current state of examen.
            actualizarResultados();

            // Background follows the isPantallaActiva value decided above.
            setPantallaActiva();

            // Reset to visible first so hiding from a previous question does not carry over. In
            // landscape, the second row is hidden when there is no third answer, either because
            // the array has fewer than three entries or because the third entry is null. Portrait
            // leaves it visible.
            barraRespuestas02.setVisibility(View.VISIBLE);

            if (!isOrientationPortrait()) {
                if ( pregunta.getRespuestasPosibles().length < 3 ){
                    barraRespuestas02.setVisibility(View.GONE);
                }else {
                    if ( pregunta.getRespuestasPosibles()[2] == null){
                        barraRespuestas02.setVisibility(View.GONE);
                    }
                }
            }

            // Back arrow only from question 2 onward; this overrides the visibility set earlier
            // for an answered first question.
            if (examen.getNumeroPreguntaActual() > 1)
                buttonAnteriorPregunta.setVisibility(View.VISIBLE);
            else
                buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
        } else {
            terminar();
        }
    }

    /**
     * Builds the header shown above the question. App type 2 shows the chapter number, in Spanish
     * and in sections 1 or 2 only. Other types, in section 1 or with no section, and when themes
     * exist, show the random test type or else the question's theme. An empty header hides both
     * header layouts.
     */
    public void setEncabezadoPregunta() {
        String encabezado = "";

        if ( parametrosApp.getTipoAplicacion() == 2  ) {
            if( parametrosApp.getIdioma().equals("es") &&
                    (seccion != null && ( seccion == 1 || seccion == 2  ))) {
                encabezado = getString(R.string.capitulo) + "  " + pregunta.getNumFichero();
            }
        }else{
            if ( seccion == null || seccion == 1 ){
                if (parametrosApp.isTieneCategoriaTemas() ) {

                    if (tipoTestSeleccionado != null) {
                        // estamos realizando un Tipo de test aleatorio
                        encabezado = tipoTestSeleccionado.getTipoTest() + "";
                    }else{
                        // Theme -1, a missing map or an id not present in the map all show
                        // General.
                        if (pregunta.getTema() != -1 && mapaTemas != null ) {
                            if ( mapaTemas.get(pregunta.getTema()) == null){
                                encabezado = getString(R.string.Tema) + ": '" + "General" + "'";
                            }else{
                                encabezado = getString(R.string.Tema) + ": '" + mapaTemas.get(pregunta.getTema()).getTema() + "'";
                            }
                        }else{
                            encabezado = getString(R.string.Tema) + ": '" + "General" + "'";
                        }
                    }

                }
            }
        }


        final LinearLayout fondoLinearLayoutEncabezadoPregunta =  ((LinearLayout) findViewById(R.id.fondoLinearLayoutEncabezadoPregunta));
        final LinearLayout linearLayoutEncabezadoPregunta =  ((LinearLayout) findViewById(R.id.linearLayoutEncabezadoPregunta));
        // Cleared on every call so headers from earlier questions do not pile up.
        linearLayoutEncabezadoPregunta.removeAllViews();
        if ( !encabezado.equals("")) {
            fondoLinearLayoutEncabezadoPregunta.setVisibility(View.VISIBLE);
            linearLayoutEncabezadoPregunta.setVisibility(View.VISIBLE);

            // Rendered with the character-image helper at full screen width, in the largest
            // container size.
            UtilidadesImagenesCaracter utilidadesImagenesCaracter =
                    new UtilidadesImagenesCaracter(this, Arrays.asList(encabezado), getAnchoPantalla(), isModoNocturno,UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE);
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutEncabezadoPregunta, encabezado, null);
        }else{
            linearLayoutEncabezadoPregunta.setVisibility(View.GONE);
            fondoLinearLayoutEncabezadoPregunta.setVisibility(View.GONE);
        }

        // Reapplied because the header content was just rebuilt.
        if ( isModoNocturno) {
            // establecemos el ColorPrincipal2Nocturno a la pantalla
            UtilidadesNocturno.setColorPrincipal2Nocturno(this, R.id.linearLayoutEncabezadoPregunta);
        }
    }

    /**
     * setRespuesta: Muestra una respuesta posible en su boton y guarda la letra si es la correcta.
     * Si la pregunta ya esta contestada, marca el boton como correcto o inactivo.
     */
    protected void setRespuesta(Button button,LinearLayout linearLayoutText, String texto, String letra, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int anchoLetra) {
        // Drawable names follow boton_respuesta_<letter>_<state>: for B this looks up
        // boton_respuesta_b_activa. The correcta, inactiva and erronea states are built the same
        // way.
        String id = "boton_respuesta_" + letra.toLowerCase() + "_activa";
        int res1 = Utilidades.getIdDrawable(this, id);
        // Shared helper draws the answer text and letter into the button and its text layout.
        pantallaTestUtilities.setRespuesta(button, linearLayoutText, utilidadesImagenesCaracter, texto, letra, res1, getAnchoPantalla(), isOrientationPortrait, anchoLetra);
        // For an answered question, the matching answer turns correcta and every other filled one
        // turns inactiva. Each occurrence of imagen_ is removed on both sides first, so imagen_x
        // and x compare as equal.
        if (texto != null && examen.isPreguntaContestada(pregunta.getIdPregunta())) {
            String respuesta = pregunta.getRespuesta().replace("imagen_", "");
            if (respuesta.equals(texto.replace("imagen_", ""))) {
                button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_correcta"));
            } else button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letra.toLowerCase() + "_inactiva"));
        }


        // Transparency is reapplied after any background change above.
        UtilidadesNocturno.setTransparenciaDefecto(button,isModoNocturno);

        // This comparison is exact, with no prefix removal. A match records the letter for
        // comprobarRespuesta; otherwise the text container loses its background. A null texto
        // never matches.
        if (pregunta.getRespuesta().equals(texto)) {
            this.botonCorrecto = letra;
        }else{
            linearLayoutText.setBackgroundResource(0);
        }
    }


    /**
     * Slides both question bars in from the left, plus each answer row whose text layout is
     * visible. The skip button's own slide-in carries the listener that decides whether the
     * buttons are enabled.
     */
    private void aparecerPregunta() {
        EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta01,getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta02,getScreenWidth());
        if ( barraRespuestas01 != null) {
            if ( linearLayoutTextA.getVisibility() == View.VISIBLE)
                EfectosImagen.aparecederDesdeLaIzquierda(barraRespuestas01,getScreenWidth());
        }
        if (barraRespuestas02 != null) {
            if ( linearLayoutTextB.getVisibility() == View.VISIBLE )
                EfectosImagen.aparecederDesdeLaIzquierda(barraRespuestas02,getScreenWidth() );
        }
        if (barraRespuestas03 != null) {
            if ( linearLayoutTextC.getVisibility() == View.VISIBLE  )
                EfectosImagen.aparecederDesdeLaIzquierda(barraRespuestas03,getScreenWidth() );
        }
        if (barraRespuestas04 != null) {
            if ( linearLayoutTextD.getVisibility() == View.VISIBLE )
                EfectosImagen.aparecederDesdeLaIzquierda(barraRespuestas04,getScreenWidth() );
        }

        // Moves from one screen width to the left back to place over the shared duration;
        // fillAfter keeps the final position.
        TranslateAnimation animacion = new TranslateAnimation(-getScreenWidth(), 0,  0, 0);
        animacion.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);
        animacion.setFillAfter(true );
        animacion.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                // a la hora de aparecer la pregunta comprobamos si la pregunta esta contestada. Si es el caso no activamos los botones
                if ( examen.isPreguntaContestada(pregunta.getIdPregunta()) )
                    setEnabledElements(false);
                else setEnabledElements(true);


            }
            public void onAnimationRepeat(Animation arg0) {}
            public void onAnimationStart(Animation arg0) {}
        });

        buttonNoContestar.startAnimation(animacion);
    }

    /**
     * Mirror of aparecerPregunta, sliding to the right. When the skip button's animation ends it
     * calls cargarPregunta, so every caller must first set the question number it wants shown.
     */
    private void desaparecerPregunta() {
        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta01,getScreenWidth() );
        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta02,getScreenWidth() );
        if ( barraRespuestas01 != null && linearLayoutTextA.getVisibility() == View.VISIBLE )
            EfectosImagen.desaparecederDesdeLaDerecha(barraRespuestas01,getScreenWidth() );
        if ( barraRespuestas02 != null && linearLayoutTextB.getVisibility() == View.VISIBLE )
            EfectosImagen.desaparecederDesdeLaDerecha(barraRespuestas02,getScreenWidth() );
        if ( barraRespuestas03 != null && linearLayoutTextC.getVisibility() == View.VISIBLE )
            EfectosImagen.desaparecederDesdeLaDerecha(barraRespuestas03,getScreenWidth() );
        if ( barraRespuestas04 != null && linearLayoutTextD.getVisibility() == View.VISIBLE )
            EfectosImagen.desaparecederDesdeLaDerecha(barraRespuestas04,getScreenWidth() );

        TranslateAnimation animacion = new TranslateAnimation( 0, getScreenWidth(), 0, 0);
        animacion.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);
        animacion.setFillAfter(true );
        animacion.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                cargarPregunta();

            }
            public void onAnimationRepeat(Animation arg0) {}
            public void onAnimationStart(Animation arg0) {}
        });

        buttonNoContestar.startAnimation(animacion);
    }

    @Override
    public void terminar() {

        double nota = 0;

        // Marked finished first, so the arrow handlers ignore presses from here on.
        examen.setTerminado(true);

        // Rellenamos la lista de soluciones reales para poder mostrarla con detalles al usuario
        List<Respuesta> listaRespuestas = new ArrayList<>();

        Respuesta respuesta;
        // Counter is 1-based, so each question is read at index x - 1.
        for (int x = 1; x <= listaPreguntas.size(); x++) {
            respuesta = new Respuesta();
            Pregunta pregunta = listaPreguntas.get(x - 1);
            String respuesta_usuario = examen.getRespuesta(pregunta.getIdPregunta());
            respuesta.setTextoPregunta(pregunta.getPregunta());
            respuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
            respuesta.setRespuesta_correcta(pregunta.getRespuesta());
            respuesta.setRespuesta_usuario(respuesta_usuario);
            respuesta.setExplicacion(pregunta.getExplicacion());
            respuesta.setImagenPregunta(pregunta.getImagen());
            respuesta.setTextoPregunta2(pregunta.getPregunta2());

            respuesta.setImagen2Pregunta(pregunta.getImagen2());

            // An answer read back as the text null is left out of both the list and the score. An
            // empty answer is listed as unanswered, type 2.
            if (!respuesta_usuario.equals("null")) {
                if (respuesta_usuario.equals("")) {
                    // no contestada
                    respuesta.setTipo_respuesta(2);

                } else if (pregunta.getRespuesta().equals(respuesta_usuario)) {
                    // correcta
                    respuesta.setTipo_respuesta(0);
                    // añadimos a la lista de temasTotales acertados la pregunta acertada
                    examen.addPreguntaAcertada(pregunta.getIdPregunta());
                    nota++;
                } else {
                    // incorrecta
                    respuesta.setTipo_respuesta(1);
                    // añadimos a la lista de temasTotales fallados la pregunta fallada
                    examen.addPreguntaFallada(pregunta.getIdPregunta());
                    // With three answers each miss costs about 0.333, so the score can end below
                    // zero.
                    nota -= 1.0 / pregunta.getNumeroRespuestas();
                }
                listaRespuestas.add(respuesta);
            }
        }

        examen.setNota(nota);
        examen.setListaSolucionesRespuesta(listaRespuestas);
        // Shown only after the score and list are stored in examen.
        miMostrarMensajeFinPartida();
    }


    /**
     * Hides the characters and their background circle, shows the parent's end panel, greys the
     * centre and hides both arrows.
     */
    private void miMostrarMensajeFinPartida() {
        ocultarPersonajes();
        if (buttonCirculoFondoPersonaje != null) {
            buttonCirculoFondoPersonaje.setVisibility(View.GONE);
        }

        mostrarMensajeFinPartida(false);

        isPantallaActiva = false;
        // The flag is cleared first so setPantallaActiva takes the inactive branch and paints the
        // centre light grey.
        setPantallaActiva();
        buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
        buttonSiguientePregunta.setVisibility(View.INVISIBLE);
    }

    /**
     * comprobarRespuesta: Comprueba la respuesta recibida:
     * Si la respuesta es correcta, pintamos el boton como correcto y pasamos a la siguiente pregunta.
     * En caso contrario, pintamos el boton como erroneo, registramos el fallo y dejamos volver a contestar.
     *
     * @param letraOpcionElegida: letra elegida por el usuario por la que juzgar su acierto o fallo.
     * @param buttonPulsado:      boton pulsado por el usuario
     */
    private void comprobarRespuesta(String letraOpcionElegida, Button buttonPulsado) {
        // Arrows are hidden and the answer buttons disabled before judging, so nothing else can be
        // pressed while the result shows.
        buttonAnteriorPregunta.setVisibility(View.INVISIBLE);
        buttonSiguientePregunta.setVisibility(View.INVISIBLE);
        setEnabledElements(false);
        // botonCorrecto is upper-cased before it is compared with the upper-case pressed letter.
        if (letraOpcionElegida.equals(botonCorrecto.toUpperCase())) {
            setEnabledElements(false);
            buttonPulsado.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letraOpcionElegida.toLowerCase() + "_correcta"));
            // Only a question with no earlier wrong pick counts as a hit and triggers the effect
            // and the happy character. A later right pick only shows the correct colour, and both
            // cases move on to the next question.
            if (!examen.isFallo(pregunta.getIdPregunta())) {
                publicarMensajeCorrecto(buttonPulsado, true);
                examen.addPreguntaAcertada(pregunta.getIdPregunta());
                publicarPersonajeFeliz(examen);

            } else publicarMensajeCorrecto(buttonPulsado, false);

            // The explanation panel opens only for a non-empty explanation, flagged by whether the
            // question was right on the first try.
            if ( !pregunta.getExplicacion().equals("") ) {
                PanelExplicacion panelExplicacion = new PanelExplicacion(this, parametrosApp, capaContenido);
                if ( !examen.isFallo(pregunta.getIdPregunta()))
                    panelExplicacion.publicarExplicacion(pregunta.getExplicacion(), true);
                else
                    panelExplicacion.publicarExplicacion(pregunta.getExplicacion(), false);
            }
        } else {
            // A wrong pick keeps its erronea colour, records the miss only once per question,
            // shows the sad character and re-enables the buttons so the user can try again.
            buttonPulsado.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + letraOpcionElegida.toLowerCase() + "_erronea"));
            if (!examen.isPreguntaFallada(pregunta.getIdPregunta()))
                examen.addPreguntaFallada(pregunta.getIdPregunta());
            publicarPersonajesTriste();


            setEnabledElements(true);
        }

        UtilidadesNocturno.setTransparenciaDefecto(buttonPulsado, isModoNocturno);

        // Counters are refreshed after either outcome.
        actualizarResultados();
    }

    /**
     * Lowers the number and slides out; cargarPregunta then shows the previous question. Ignored
     * once the test is finished.
     */
    public void onClickAnteriorPregunta(View view) {
        if (!examen.isTerminado()) {
            examen.disminuirNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * Raises the number and slides out to show the next question. Ignored once the test is
     * finished.
     */
    public void onClickSiguientePregunta(View view) {
        if (!examen.isTerminado()) {
            examen.aumentarNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * When effects are on and the pick was right on the first try, an effect runs from the pressed
     * button's screen position to the hits counter image.
     */
    private void publicarMensajeCorrecto(Button buttonPulsado, boolean isRespuestaCorrecta) {

        if (parametrosApp.isMostrarEfectosPregunta()) {
            if ( isRespuestaCorrecta) {
                int[] posicionArray = new int[2];
                buttonPulsado.getLocationOnScreen(posicionArray);
                ElementoMapa origen = new ElementoMapa(1, "", posicionArray[0], posicionArray[1], buttonPulsado.getWidth(), buttonPulsado.getHeight());
                posicionArray = new int[2];
                imageViewImagenPreguntasAcertadas.getLocationOnScreen(posicionArray);
                ElementoMapa destino = new ElementoMapa(1, "", posicionArray[0], posicionArray[1], imageViewImagenPreguntasAcertadas.getWidth(), imageViewImagenPreguntasAcertadas.getHeight());
                utilidadesEfectosEspeciales.mostrarSolucionParcialCorrecta1opcion(origen,destino);
            }
        }


        // tras una espera pasamos a la siguiente pregunta
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // wait needs the lock of the thread object, hence the synchronized block. With
                    // no notify it works as a timed pause of
                    // TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA milliseconds.
                    synchronized (this) {
                        wait(TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA);
                        // Moving on touches views, so it is posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                examen.aumentarNumeroPregunta();
                                desaparecerPregunta();
                            }
                        });
                    }
                } catch (InterruptedException ex) {
                    // If the thread is interrupted, the stack trace is printed and the next
                    // question is not loaded.
                    ex.printStackTrace();
                }
            }
        };

        thread.start();
    }

    /**
     * Reloads the intent data first when testSeleccionado is missing.
     */
    public void onClickButtonVerTextoEnCapitulo( View view ) {
        if ( testSeleccionado == null) cargarDatosIntent();
        // Without an external activity, the chapter address is built from the test's theme id and
        // the question's theme and file number, then opened with ACTION_VIEW.
        if ( classDestinoExternoActivity == null){
            // abrimos el capitulo biblico en el navegador
            UrlCapitulosBiblia urlCapitulosBiblia = new UrlCapitulosBiblia(this, testSeleccionado.getIdTema(),parametrosApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlCapitulosBiblia.getURLCapitulo(pregunta.getTema(),pregunta.getNumFichero())));
            startActivity(intent);
        }else{
            // abrimos el capitulo biblico en la app
            Map<String, Serializable> parameExtra = new HashMap<>();
            parameExtra.put("capituloBibliaSeleccionado", capituloBibliaSeleccionado);
            parameExtra.put("temaSeleccionado", temaSeleccionado);
            parameExtra.put("seccion", seccion);
            parameExtra.put("vieneDeUnTest", 1);
            cargarActivity(this, classDestinoExternoActivity, parameExtra, getString(R.string.cargando));
        }
    }

    /**
     * After recreation the intent data is reloaded. The number is lowered and then raised so that
     * the same question comes back: 5 becomes 4 and then 5 again, while 0 only rises to 1. The
     * question itself is reloaded when the slide-out animation ends. A finished test only shows
     * its end panel again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Intent data is reloaded before examen is read below.
        cargarDatosIntent();
        if (savedInstanceState != null) {
            if (examen.isTerminado()) miMostrarMensajeFinPartida();
            else {
                if (examen.getNumeroPreguntaActual() > 0)
                    examen.disminuirNumeroPregunta();
                // volvemos a cargar la pregunta en la que estabamos
                examen.aumentarNumeroPregunta();
                desaparecerPregunta();
            }
        }
    }

    /**
     * Shares the current question text plus a store link built from the package name, through an
     * app chooser. Does nothing before a question is loaded.
     */
    public void onClickShare( View view) {
        if ( pregunta != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.PREGUNTA) + ": '" + pregunta.getPregunta() + "'. " + getString(R.string.ContestalaEn) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, getString(R.string.SeleccionaApp)));
        }
    }

    /**
     * Pulses the view from 90% to 110% around its centre for 200 ms. With no fillAfter, the view
     * returns to its normal size afterwards.
     */
    private void aplicarEfectoAumentantivo(View view) {
        ScaleAnimation animation = new ScaleAnimation(
                0.9f, 1.1f, // Start and end values for the X axis scaling
                0.9f, 1.1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        animation.setDuration(200);


        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
    }

    /**
     * setEnabledElements: Habilita o deshabilita los botones de la pantalla en funcion de un flag
     *
     * @param value true, habilitamos, false, deshabilitamos
     */
    @Override
    public void setEnabledElements(boolean value) {
        // A and B are used without a null check; C, D and the other buttons are checked first.
        buttonA.setEnabled(value);
        buttonB.setEnabled(value);
        if ( buttonC != null)
            buttonC.setEnabled(value);
        if ( buttonD != null)
            buttonD.setEnabled(value);
        if ( buttonNoContestar != null)
        {
            // The skip image switches between the normal drawable and the one with _no_activo
            // appended. When the drawable is missing, the button keeps its current look.
            int idResource;
            if ( value) {
                idResource = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar)));
            } else {
                idResource = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(getString(R.string.noContestar) + "_no_activo"));
            }

            if (idResource > 0) {
                buttonNoContestar.setBackgroundResource(idResource);
                buttonNoContestar.setText("");
            }
            UtilidadesNocturno.setTransparenciaDefecto(buttonNoContestar,isModoNocturno);
        }
        buttonNoContestar.setEnabled(value);

        // Chapter and share buttons follow the same flag, so they are blocked while an answer is
        // being shown.
        if (buttonVerTextoEnCapitulo != null)
            buttonVerTextoEnCapitulo.setEnabled(value);
        if (buttonShare != null)
            buttonShare.setEnabled(value);
    }

    /**
     * Active screens paint the centre with color_principal2. Inactive ones also remove both
     * question bar backgrounds and paint the centre light grey.
     */
    public void setPantallaActiva() {
        if (isPantallaActiva) {
            LinearLayout fondo =  ((LinearLayout) findViewById(R.id.cuerpoCentral));
            int color = ContextCompat.getColor(this, R.color.color_principal2);
            fondo.setBackgroundColor(color);
        } else {
            barraPregunta01.setBackgroundResource(0);
            barraPregunta02.setBackgroundResource(0);
            LinearLayout fondo =  ((LinearLayout) findViewById(R.id.cuerpoCentral));
            int color = getResources().getColorStateList(R.color.fondo_gris_claro).getDefaultColor();
            fondo.setBackgroundColor(color);
        }

    }



    /**
     * Builds the first question bar from the marked-up text and the optional question image.
     * Orientation setting 1 puts the image right of the text, 2 to its left, 4 below it and 3
     * above it.
     */
    private void setBarraTextpregunta01( String texto) {
        barraPregunta01.removeAllViews();

        int anchoImagen;
        // Image beside the text takes 1/3 of the screen in portrait and 1/4 in landscape; stacked
        // images take 1/2 or 1/3. On a 1080 pixel portrait screen, side placement gives 360.
        if ( parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1 ||
                parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2 )
            anchoImagen = (isOrientationPortrait ? anchoPantalla / 3 : anchoPantalla/4);
        else
            anchoImagen = (isOrientationPortrait ? anchoPantalla / 2 : anchoPantalla/3);

        // Height scales the width by the configured ratio: 360 with a ratio of 0.75 gives 270.
        int altoImagen = (int) (anchoImagen * parametrosApp.getAltoImagenConRespectoAlAnchoImagen());
        ImageView imageView = null;
        int nombreImagen;
        boolean isImagen = false;
        // An empty image name means no image. A name with no matching drawable is printed, and the
        // text is shown alone.
        if ( ! pregunta.getImagen().equals("") ){
            imageView = new ImageView(this);
            nombreImagen = Utilidades.getIdDrawable(this, Utilidades.formateaNombreParaFichero(pregunta.getImagen()));
            if ( nombreImagen > 0) {
                imageView.setImageResource(nombreImagen);
                isImagen = true;
            }else{
                System.out.println("Hay una imagen que falta: " + Utilidades.formateaNombreParaFichero(pregunta.getImagen()));
            }
        }


        // Text width is the screen minus 20, halved for texts of 10 characters or fewer, markup
        // included. Beside an image it becomes the screen minus the image minus 25, so 1080 - 360
        // - 25 = 695.
        int anchoLinea = anchoPantalla - 20;
        if ( texto.length() <= 10) anchoLinea = anchoLinea/2;

        int anchoTexto = anchoLinea;
        if ( isImagen && ( parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1 ||
                parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2))
            anchoTexto = anchoPantalla - anchoImagen - 25;

        LinearLayout instanceLayout = new LinearLayout(this);
        instanceLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsLinearLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsLinearLayout.gravity = Gravity.CENTER ;

        // Margins are set on the bar's own layout params, not on the text.
        LinearLayout.LayoutParams paramsTextView = (LinearLayout.LayoutParams) barraPregunta01.getLayoutParams();
        paramsTextView.setMargins(10, 5, 10, 5);
        int tipoText;
        tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
        // Text beside an image uses the medium container in portrait and the large one in
        // landscape; otherwise it uses large in portrait and very large in landscape.
        if (isImagen &&
                ( parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1 ||
                        parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2
                )) {
            tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MEDIANO;
            if (!isOrientationPortrait()) {
                tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            }
        }else{
            tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            if (!isOrientationPortrait())
                tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;
        }

        UtilidadesImagenesCaracter utilidadesImagenesCaracter =
                new UtilidadesImagenesCaracter(this,Arrays.asList(texto) , anchoTexto, false,tipoText, false);
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(instanceLayout, texto, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER ;
        // The fixed image size replaces the MATCH_PARENT and WRAP_CONTENT values given above.
        params.width = anchoImagen;
        params.height = altoImagen;

        if ( isImagen){
            if ( parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 1) {
                barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);
                paramsLinearLayout.width = anchoTexto;
                barraPregunta01.addView( instanceLayout, paramsLinearLayout);
                barraPregunta01.addView(imageView, params);
            }else if ( parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 2){
                barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);
                paramsLinearLayout.width = anchoTexto;
                barraPregunta01.addView(imageView, params);
                barraPregunta01.addView(instanceLayout, paramsLinearLayout);
            }else if (  parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 4) {
                barraPregunta01.setOrientation(LinearLayout.VERTICAL);
                params.gravity = Gravity.CENTER ;
                barraPregunta01.addView(instanceLayout, paramsLinearLayout);
                barraPregunta01.addView(imageView, params);
            }else if (  parametrosApp.getOrientacionImagenRespectoAlaPregunta() == 3){
                barraPregunta01.setOrientation(LinearLayout.VERTICAL);
                params.gravity = Gravity.CENTER ;
                barraPregunta01.addView(imageView, params);
                barraPregunta01.addView(instanceLayout, paramsLinearLayout);
            }
            // Params are set again on the image itself, followed by a layout request.
            imageView.setLayoutParams(params);
            imageView.requestLayout();
        }else{
            // no hay imagen y se añade un textoLetra
            instanceLayout.setLayoutParams(paramsLinearLayout);

            barraPregunta01.addView(instanceLayout);
        }

        // Transparency is applied after the bar has been rebuilt.
        UtilidadesNocturno.setTransparenciaDefecto(barraPregunta01,isModoNocturno);
    }

    /**
     * The second bar is cleared, loses its background and is hidden unless the second question
     * text is non-empty. Then it is shown on a grey drawable.
     */
    private void setBarraTextpregunta02( String texto) {
        barraPregunta02.removeAllViews();
        barraPregunta02.setBackgroundResource(0);
        barraPregunta02.setVisibility(View.GONE);
        if ( !texto.equals("") ) {
            // Text is preceded by a line break and set in bold.
            texto = "<br><b>" + texto + "</b>";
            barraPregunta02.setVisibility(View.VISIBLE);
            barraPregunta02.setBackgroundResource(R.drawable.botton_gris);

            // Text width is 320 pixels less than the screen, so a 1080 screen gives 760.
            int anchoLinea = anchoPantalla - 320;

            int anchoTexto = anchoLinea;

            LinearLayout instanceLayout = new LinearLayout(this);
            instanceLayout.setOrientation(LinearLayout.HORIZONTAL);
            int tipoText;
            tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_GRANDE;
            if (!isOrientationPortrait())
                tipoText = UtilidadesImagenesCaracter.TIPOCONTENTEDOR_MUY_GRANDE;

            UtilidadesImagenesCaracter utilidadesImagenesCaracter =
                    new UtilidadesImagenesCaracter(this,Arrays.asList(texto) , anchoTexto, false,tipoText);
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(instanceLayout, texto, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER ;
            // Padding of 50 by 10 inside the text, with 100 pixel side margins set on the bar
            // below.
            instanceLayout.setPadding( 50, 10, 50, 10);
            instanceLayout.setLayoutParams(params);

            // no hay imagen y se añade un textoLetra
            barraPregunta02.addView(instanceLayout);

            LinearLayout.LayoutParams paramsLinearLayout = (LinearLayout.LayoutParams) barraPregunta02.getLayoutParams();
            paramsLinearLayout.setMargins(100, 5, 100, 5);
        }
        UtilidadesNocturno.setTransparenciaDefecto(barraPregunta02,isModoNocturno);
    }
}
