/*
 * Screen that lists the saved statistics for a chosen test, topic test or real exam, under a
 * header row of mode buttons. The onCreate overload reads the intent extras and the night mode
 * flag. onResume picks a statistics DAO from the application type and seccion, loads estadisticas
 * and rebuilds the list adapter. The click handlers store a mode and pass the selection, a
 * destination class and parametrosApp to the interstitial activity. estadisticas is shared state:
 * imprimirPrimeraLinea and the failed-question handler read it, so it must be loaded before they
 * run. eliminarEstadistica deletes a row and then calls onResume again to reload the list.
 */
package com.base.testOpos.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.testOpos.R;
import com.base.testOpos.bd.EstadisticasExamenRealDAO;
import com.base.testOpos.bd.EstadisticasTemaTestDAO;
import com.base.testOpos.bd.EstadisticasTestDAO;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.persistence.TipoTestPsico;
import com.base.testOpos.util.CargarDatos;
import com.base.testOpos.util.FrameExt;
import com.base.testOpos.util.ParametrosApp;
import com.base.testOpos.util.PsicoConstantesTestDatos;
import com.base.testOpos.util.UtilidadesNocturno;
import com.base.testOpos.util.UtilidadesRotulo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two onCreate overloads do not override the framework's onCreate(Bundle); the code that calls
 * them must supply parametrosApp and the destination activity classes.
 */
public class MyEligeModoEstadisticaActivity extends MyListActivity {

    /**
     * Read from the intent. For application types other than 2, 6 and 7, the values 1, 2 and 3
     * choose the test, topic test and real exam branches. Because it is an Integer compared with
     * ==, it must be non-null whenever one of those branches is reached.
     */
    private Integer seccion;
    private Test testSeleccionado;
    private Tema temaSeleccionado;
    /**
     * Replaced on each onResume by the chosen DAO. If no branch matches, it keeps its previous
     * value.
     */
    private List<Estadistica> estadisticas;
    /**
     * 1 is question-and-answer, 2 is exam, 3 is complete-the-word and 4 is arithmetic. Only the
     * click handlers set it, so onClickRealizarTest unboxes a null if it is called before any of
     * them.
     */
    private Integer modoTest;
    private ParametrosApp parametrosApp;
    private TextView ultimosResultados;
    private Button buttonQuitarPublicidad;
    private Estadistica estadisticaElegida;
    private FrameExt frameExt;
    private Class<?> classCargarInterstitialActivity;
    private Class<?> classDestinoVersionSinPublicidadActivity;
    private Class<?> classDestinoPreguntaActivity;
    private Class<?> classDestinoSimularExamenListadoActivity;
    private Class<?> classDestinoCompletarPalabraActivity;
    private Class<?> classDestinoOperacionMatematicaActivity;
    private DisplayMetrics metrics;
    /**
     * Blocks a second launch from repeated taps. onResume clears it again.
     */
    private boolean realizarTestLanzado;
    private boolean isModoNocturno;
    private TipoTestPsico tipoTestSeleccionado;
    private ExamenReal examenReal;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity,
                         Class<?> classDestinoPreguntaActivity, Class<?> classDestinoSimularExamenListadoActivity,
                         Class<?> classDestinoVersionSinPublicidadActivity) {
        // The shorter overload passes null for the complete-the-word and arithmetic destinations,
        // so modes 3 and 4 would then send a null classDestino.
        onCreate(savedInstanceState, parametrosApp, classCargarInterstitialActivity, classDestinoPreguntaActivity,
                classDestinoSimularExamenListadoActivity, null, null, classDestinoVersionSinPublicidadActivity);
    }

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classCargarInterstitialActivity,
                         Class<?> classDestinoPreguntaActivity, Class<?> classDestinoSimularExamenListadoActivity,
                         Class<?> classDestinoCompletarPalabraActivity, Class<?> classDestinoOperacionMatematicaActivity,
                         Class<?> classDestinoVersionSinPublicidadActivity) {
        //Para quitar el título y poner pantalla completa
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be requested before setContentView adds content, so these calls
        // come before the super call and the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState, parametrosApp);
        setContentView(R.layout.activity_elige_modo_estadistica);
        // Used in onResume to load the frame when parametrosApp asks for the mode-choice banner.
        frameExt = new FrameExt(this);

        this.parametrosApp = parametrosApp;
        this.classCargarInterstitialActivity = classCargarInterstitialActivity;
        this.classDestinoPreguntaActivity = classDestinoPreguntaActivity;
        this.classDestinoSimularExamenListadoActivity = classDestinoSimularExamenListadoActivity;
        this.classDestinoCompletarPalabraActivity = classDestinoCompletarPalabraActivity;
        this.classDestinoOperacionMatematicaActivity = classDestinoOperacionMatematicaActivity;
        this.classDestinoVersionSinPublicidadActivity = classDestinoVersionSinPublicidadActivity;
        // getSerializableExtra returns null for a missing key. examenReal is only read in the
        // seccion 3 branches, and temaSeleccionado and tipoTestSeleccionado only in branches that
        // check them or use them for titles.
        seccion = (Integer)getIntent().getSerializableExtra("seccion");
        testSeleccionado = (Test)getIntent().getSerializableExtra("testSeleccionado");
        temaSeleccionado = (Tema)getIntent().getSerializableExtra("temaSeleccionado");
        tipoTestSeleccionado = (TipoTestPsico)getIntent().getSerializableExtra("tipoTestSeleccionado");
        this.examenReal = (ExamenReal) getIntent().getSerializableExtra("examenReal");

        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this);
        // Night mode is read once here and not in onResume, so a change applies to this screen
        // only after it is created again.
        if (configuracionActivityAcciones.isModoNocturno()){
            isModoNocturno = true;
        } else {
            isModoNocturno = false;
        }

        if (isModoNocturno){
            UtilidadesNocturno.setColorPrincipal1Nocturno(this, R.id.LinearMain);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no banner, pararCargando is called instead of loading the frame.
        if (parametrosApp.isCargarBannerEligeModo()) {
            frameExt.cargarFrame();
        } else {
            pararCargando();
        }
        // Allows a new launch after coming back from the interstitial or the question screen.
        realizarTestLanzado = false;

        final int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        LinearLayout linearLayoutRotulo = (LinearLayout) findViewById(R.id.linearLayoutRotuloTest);
        CargarDatos cargarDatos = new CargarDatos(this, parametrosApp);
        UtilidadesRotulo.setTitulo(this, getAnchoPantalla(), linearLayoutRotulo, seccion, cargarDatos.getTitulo(), null, isPortrait, isModoNocturno);

        // DAO choice: types 2 and 7 use the topic-test DAO keyed by getIdRelacion, and type 6 uses
        // the test DAO keyed by getIdTest whatever seccion holds. Otherwise seccion 1 uses the
        // test DAO by getIdRelacion, seccion 2 the topic-test DAO by getIdRelacion, and seccion 3
        // the real-exam DAO by getIdExamen. For example, type 6 with seccion 3 still reads
        // EstadisticasTestDAO.
        if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
            EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
            estadisticas = estadisticasTemaTestDAO.getEstadisticas(testSeleccionado.getIdRelacion());
        } else {
            if (parametrosApp.getTipoAplicacion() == 6) {
                EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
                estadisticas = estadisticasTestDAO.getEstadisticas(testSeleccionado.getIdTest());
            } else if (seccion == 1) {
                EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
                estadisticas = estadisticasTestDAO.getEstadisticas(testSeleccionado.getIdRelacion());
            } else if (seccion == 2) {
                EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
                estadisticas = estadisticasTemaTestDAO.getEstadisticas(testSeleccionado.getIdRelacion());
            } else if (seccion == 3) {
                //EXAMENES REALES
                EstadisticasExamenRealDAO estadisticasExamenRealDAO = new EstadisticasExamenRealDAO(this);
                estadisticas = estadisticasExamenRealDAO.getEstadisticas(examenReal.getIdExamen());
            }
        }

        ListView listView = (ListView) findViewById(android.R.id.list);

        /******************
         * Si no hay estadísticas, el alto del ListView se ajusta a su contenido
         ******************/
        if (estadisticas.size() == 0) {
            // With no rows, the list shrinks to its content instead of filling the screen. With
            // rows, it gets a black background behind them.
            listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listView.requestLayout();
        } else {
            listView.setBackgroundColor(Color.BLACK);
        }

        // A new adapter is built on each resume, which is how the list shows rows deleted through
        // eliminarEstadistica.
        setListAdapter(new MyEligeModoEstadisticaListAdapter(this, android.R.layout.simple_list_item_1, estadisticas,
                testSeleccionado, examenReal, parametrosApp, isOrientationPortrait(), isModoNocturno));
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Each of the four mode handlers only records its number in modoTest. onClickRealizarTest then
     * turns that number into a destination class.
     */
    public void onClickModoPreguntaRespuesta(View v) {
        modoTest = 1;
        onClickRealizarTest();
    }

    public void onClickModoExamen(View v) {
        modoTest = 2;
        onClickRealizarTest();
    }

    public void onClickModoCompletarPalabra(View v) {
        modoTest = 3;
        onClickRealizarTest();
    }

    public void onClickModoOperacionMatematica(View v) {
        modoTest = 4;
        onClickRealizarTest();
    }

    /**
     * Opens the no-ads activity directly, without going through the interstitial activity.
     */
    public void onClickQuitarPublicidad(View v) {
        cargarActivity(this, classDestinoVersionSinPublicidadActivity, getString(R.string.cargando));
    }

    public void onClickRealizarTest() {

        // Every extra must be Serializable. The interstitial activity receives the real target in
        // classDestino along with the selection.
        if (!realizarTestLanzado) {
            Map<String, Serializable> extras = new HashMap<String, Serializable>();
            extras.put("testSeleccionado", testSeleccionado);
            extras.put("temaSeleccionado", temaSeleccionado);
            extras.put("examenReal", examenReal);
            extras.put("modoTest", modoTest);
            extras.put("tipoTestSeleccionado", tipoTestSeleccionado);
            // Type 6 always sends seccion 1, whatever seccion arrived in the intent.
            if (parametrosApp.getTipoAplicacion() == 6) {
                extras.put("seccion", 1);
            } else {
                extras.put("seccion", seccion);
            }

            // A modoTest outside 1 to 4 adds no classDestino entry.
            if (modoTest == 1) {
                extras.put("classDestino", classDestinoPreguntaActivity);
            } else if (modoTest == 2) {
                extras.put("classDestino", classDestinoSimularExamenListadoActivity);
            } else if (modoTest == 3) {
                extras.put("classDestino", classDestinoCompletarPalabraActivity);
            } else if (modoTest == 4) {
                extras.put("classDestino", classDestinoOperacionMatematicaActivity);
            }
            extras.put("parametrosApp", parametrosApp);
            cargarActivity(this, classCargarInterstitialActivity, extras, getString(R.string.CargandoPreguntas));
        }
        // This is set outside the if, so after the first call every later call does nothing until
        // onResume clears it.
        realizarTestLanzado = true;
    }

    /**
     * Builds the header row that holds the mode buttons. It ignores convertView and inflates a new
     * view on each call. It reads estadisticas, so it needs onResume to have loaded the list
     * first.
     */
    public View imprimirPrimeraLinea(View convertView) {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View miLinea = layoutInflater.inflate(R.layout.linea_elige_modo_estadistica_primera_linea, null);
        final Button buttonModoPreguntaRespuesta = (Button) miLinea.findViewById(R.id.buttonModoPreguntaRespuesta);
        final Button buttonModoExamen = (Button) miLinea.findViewById(R.id.buttonModoExamen);
        final Button buttonModoCompletarPalabra = (Button) miLinea.findViewById(R.id.buttonModoCompletarPalabra);
        final Button buttonModoOperacionMatematica = (Button) miLinea.findViewById(R.id.buttonModoOperacionMatematica);
        final Button buttonContestarTodasLasPreguntasFalladas = (Button) miLinea.findViewById(R.id.buttonContestarTodasLasPreguntasFalladas);

        /**********************
         * Alto de los botones según la orientación
         **********************/
        final int orientation = getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        int alto;
        if (isPortrait) {
            // Button height comes from the screen width using integer division. A 1080 px width in
            // portrait gives 1080 / 7 = 154 px, and a 2340 px width in landscape gives 2340 / 12 =
            // 195 px.
            alto = getAnchoPantalla() / 7;
        } else {
            alto = getAnchoPantalla() / 12;
        }

        final ViewGroup.LayoutParams layoutParamsPregRespuesta = buttonModoPreguntaRespuesta.getLayoutParams();
        layoutParamsPregRespuesta.height = alto;
        buttonModoPreguntaRespuesta.setLayoutParams(layoutParamsPregRespuesta);

        final ViewGroup.LayoutParams layoutParamsExamen = buttonModoExamen.getLayoutParams();
        layoutParamsExamen.height = alto;
        buttonModoExamen.setLayoutParams(layoutParamsExamen);

        final ViewGroup.LayoutParams layoutParamsCompletarPalabra = buttonModoCompletarPalabra.getLayoutParams();
        layoutParamsCompletarPalabra.height = alto;
        buttonModoCompletarPalabra.setLayoutParams(layoutParamsCompletarPalabra);

        final ViewGroup.LayoutParams layoutParamsOperacionMatematica = buttonModoOperacionMatematica.getLayoutParams();
        layoutParamsOperacionMatematica.height = alto;
        buttonModoOperacionMatematica.setLayoutParams(layoutParamsOperacionMatematica);

        if (isModoNocturno){
            LinearLayout linearLayoutForScroll = (LinearLayout) miLinea.findViewById(R.id.layoutForScroll);
            linearLayoutForScroll.setBackgroundColor(ContextCompat.getColor(this, R.color.color_principal2_nocturno));
        }
        UtilidadesNocturno.setTransparenciaDefecto(buttonModoPreguntaRespuesta, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(buttonModoExamen, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(buttonModoCompletarPalabra, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(buttonModoOperacionMatematica, isModoNocturno);
        UtilidadesNocturno.setTransparenciaDefecto(buttonContestarTodasLasPreguntasFalladas, isModoNocturno);

        /*****************
         * Mostramos el botón que corresponda al tipo de juego
         *****************/
        if (parametrosApp.getTipoAplicacion() == 6) {
            if (PsicoConstantesTestDatos.esModoJuegoCompletarPalabra(tipoTestSeleccionado)) {
                Button buttonElegido = (Button) miLinea.findViewById(R.id.buttonModoCompletarPalabra);
                buttonElegido.setVisibility(View.VISIBLE);
            } else if (PsicoConstantesTestDatos.esModoJuegoOperacionMatematica(tipoTestSeleccionado)) {
                Button buttonElegido = (Button) miLinea.findViewById(R.id.buttonModoOperacionMatematica);
                buttonElegido.setVisibility(View.VISIBLE);
            }
        } else {
            if (temaSeleccionado != null) {
                if (temaSeleccionado.getTipoJuego() == 14) {
                    Button buttonElegido = (Button) miLinea.findViewById(R.id.buttonModoCompletarPalabra);
                    buttonElegido.setVisibility(View.VISIBLE);
                }
            }
        }

        buttonQuitarPublicidad = (Button) miLinea.findViewById(R.id.buttonQuitarPublicidad);

        // Type 6 never offers exam mode.
        if (parametrosApp.getTipoAplicacion() == 6) {
            Button buttonElegido = (Button) miLinea.findViewById(R.id.buttonModoExamen);
            buttonElegido.setVisibility(View.GONE);
        }

        ultimosResultados = (TextView) miLinea.findViewById(R.id.ultimosResultados);
        if (estadisticas.size() == 0) {
            ultimosResultados.setVisibility(View.GONE);
        } else {
            // The colon is added to the layout's own text. Since miLinea is inflated fresh on each
            // call, it is never added twice.
            ultimosResultados.setText(ultimosResultados.getText() + ":");
            ultimosResultados.setVisibility(View.VISIBLE);
        }

        // MyCargarInterstitialActivity decides whether the remove-ads button is shown.
        if (MyCargarInterstitialActivity.mostrarTextoTrucoIntersticialPublicitario(this)) {
            buttonQuitarPublicidad.setVisibility(View.VISIBLE);
        } else {
            buttonQuitarPublicidad.setVisibility(View.GONE);
        }

        /******************
         * Si hay preguntas con fallos mostrar el boton de corregir las preguntas falladas
         ******************/
        boolean preguntaFallada = false;
        int i = 0;
        // Stops at the first statistic whose failed-question text is not empty.
        // getPreguntasFalladas must not return null, because equals is called on its result.
        while (i < estadisticas.size() && preguntaFallada == false) {
            if (!estadisticas.get(i).getPreguntasFalladas().equals("")) {
                preguntaFallada = true;
            }
            i = i + 1;
        }
        if (preguntaFallada == true) {
            buttonContestarTodasLasPreguntasFalladas.setVisibility(View.VISIBLE);
        } else {
            buttonContestarTodasLasPreguntasFalladas.setVisibility(View.GONE);
        }

        return miLinea;
    }

    public void onClickContestarTodasLasPreguntasFalladas(View view) {

        // Builds a temporary Estadistica whose failed-question list merges the lists of all loaded
        // statistics. It then goes through the same path as a single statistic.
        Estadistica estadisticaTodasLasPreguntasFalladas = new Estadistica();
        if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
            if (temaSeleccionado != null) {
                // For types 2 and 7 the name uses the topic and the test id when a topic exists,
                // and otherwise the test name. With neither present, no name is set.
                estadisticaTodasLasPreguntasFalladas.setNombreTest(temaSeleccionado.getTema() + "<br>" + "- Test " + testSeleccionado.getIdTest() + " -");
            } else if (testSeleccionado != null) {
                estadisticaTodasLasPreguntasFalladas.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            }
        } else {
            if (parametrosApp.getTipoAplicacion() == 6) {
                estadisticaTodasLasPreguntasFalladas.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            } else if (seccion == 1) {
                estadisticaTodasLasPreguntasFalladas.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            } else if (seccion == 2) {
                estadisticaTodasLasPreguntasFalladas.setNombreTest(temaSeleccionado.getTema() + "<br>" + "- " + testSeleccionado.getNombreTest(getString(R.string.Test)) + " -");
            } else if (seccion == 3) {
                //EXAMENES REALES
                estadisticaTodasLasPreguntasFalladas.setNombreTest(examenReal.getExamenReal());
            }
        }
        // Joins the non-empty lists with ", ". For example, "3, 7" and "12" give "3, 7, 12, ", and
        // the substring then cuts off the final ", " to leave "3, 7, 12".
        String numerosPreguntasFalladas = "";
        for (int j = 0; j < estadisticas.size(); j++) {
            //Comprobar que tenga preguntasFalladas
            if (!estadisticas.get(j).getPreguntasFalladas().equals("")) {
                numerosPreguntasFalladas = numerosPreguntasFalladas + estadisticas.get(j).getPreguntasFalladas() + ", ";
            }
        }
        // At least one non-empty list is required, or the substring end becomes -2 and throws. The
        // button is shown only when such a list was found.
        estadisticaTodasLasPreguntasFalladas.setPreguntasFalladas(numerosPreguntasFalladas.substring(0, numerosPreguntasFalladas.length() - 2));

        accederPreguntasFalladas(estadisticaTodasLasPreguntasFalladas);
    }


    /**
     * Sets nombreTest on the Estadistica it is given, so the caller's object is changed, and keeps
     * that object in estadisticaElegida. It then launches the question activity through the
     * interstitial activity.
     */
    public void accederPreguntasFalladas(Estadistica estadistica) {
        estadisticaElegida = estadistica;
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
            if (temaSeleccionado != null) {
                estadisticaElegida.setNombreTest(temaSeleccionado.getTema() + "<br>" + "- Test " + testSeleccionado.getIdTest() + " -");
            } else if (testSeleccionado != null) {
                estadisticaElegida.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            }
        } else {
            if (parametrosApp.getTipoAplicacion() == 6) {
                estadisticaElegida.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            } else if (seccion == 1) {
                estadisticaElegida.setNombreTest(testSeleccionado.getNombreTest(getString(R.string.Test)));
            } else if (seccion == 2) {
                estadisticaElegida.setNombreTest(temaSeleccionado.getTema() + "<br>" + "- " + testSeleccionado.getNombreTest(getString(R.string.Test)) + " -");
            } else if (seccion == 3) {
                //EXAMENES REALES
                estadisticaElegida.setNombreTest(examenReal.getExamenReal());
            }
        }

        // Type 6 sends seccion 2 here, while onClickRealizarTest sends 1 for the same type.
        if (parametrosApp.getTipoAplicacion() == 6) {
            extras.put("seccion", 2);
        } else {
            extras.put("seccion", seccion);
        }

        extras.put("estadistica", estadisticaElegida);
        // The destination is always the question activity, whatever modoTest is. The
        // realizarTestLanzado guard does not apply here, so repeated taps can launch more than
        // once.
        extras.put("classDestino", classDestinoPreguntaActivity);
        extras.put("parametrosApp", parametrosApp);
        cargarActivity(this, classCargarInterstitialActivity, extras, getString(R.string.CargandoPreguntas));
    }


    /**
     * Picks the DAO with the same branches as onResume, so a row is deleted from the same table it
     * was loaded from.
     */
    public void eliminarEstadistica(Estadistica estadistica) {
        if (parametrosApp.getTipoAplicacion() == 2 || parametrosApp.getTipoAplicacion() == 7) {
            EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
            estadisticasTemaTestDAO.eliminarEstadistica(estadistica);
        } else {
            if (parametrosApp.getTipoAplicacion() == 6) {
                EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
                estadisticasTestDAO.eliminarEstadistica(estadistica);
            } else {
                if (seccion == 1) {
                    EstadisticasTestDAO estadisticasTestDAO = new EstadisticasTestDAO(this);
                    estadisticasTestDAO.eliminarEstadistica(estadistica);
                } else if (seccion == 2) {
                    EstadisticasTemaTestDAO estadisticasTemaTestDAO = new EstadisticasTemaTestDAO(this, parametrosApp);
                    estadisticasTemaTestDAO.eliminarEstadistica(estadistica);
                } else if (seccion == 3) {
                    //EXAMENES REALES
                    EstadisticasExamenRealDAO estadisticasExamenRealDAO = new EstadisticasExamenRealDAO(this);
                    estadisticasExamenRealDAO.eliminarEstadistica(estadistica);
                }
            }
        }
        // Calling onResume directly reloads estadisticas and the adapter. It also loads the banner
        // or stops loading again, rebuilds the title and clears realizarTestLanzado.
        onResume();
    }

}
