/*
 * Checks the database upgrade from version 5 to 6. Under version 5 it sets tema, test and
 * tema-test states, saves a statistics row and edits question 1. It then opens a DAO with version
 * 6 and expects the upgrade to keep the states and statistics and to run the app's
 * UtilProcesarDatosBD hooks in order. The shadow swaps both hooks for recorders, and
 * instrumentedPackages lets Robolectric apply it to a class in the app's util package.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.app.city.test.testOposLimpieza.util.UtilProcesarDatosBD;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BDHelperTest.ShadowUtilProcesarDatosBD.class,
        instrumentedPackages = "com.app.city.test.testOposLimpieza.util")
public class BDHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records each hook of the app's UtilProcesarDatosBD with the text of question 1 at that moment. */
    @Implements(UtilProcesarDatosBD.class)
    public static class ShadowUtilProcesarDatosBD {
        /**
         * Static, so the shadow and the test share one list; nothing clears it, so it only grows.
         */
        static final List<String> llamadas = new ArrayList<String>();

        /**
         * Reads question 1 straight from the database and keeps its first eight characters. This
         * shows, at each hook, whether the question data has been rebuilt.
         */
        static String preguntaUno() {
            return new PreguntaDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia())
                    .getPreguntasPorIds("1").get(0).getPregunta().substring(0, 8);
        }

        @Implementation
        protected void obtenerDatos() {
            llamadas.add("obtenerDatos " + preguntaUno());
        }

        @Implementation
        protected void procesarDatos() {
            llamadas.add("procesarDatos " + preguntaUno());
        }
    }

    @org.junit.Test
    public void actualizarVersionRecargaDatosYconservaEstadosYestadisticas() {
        ParametrosApp v5 = UtilParametrosApp.getMiInstancia();
        TemaDAO temaDAO = new TemaDAO(context, v5);
        temaDAO.actualizarEstado(temaDAO.getTema(1), 2);
        new TestDAO(context, v5).actualizarEstado(new Test(2, 2, null, 0), 1);
        new TemaTestDAO(context, v5).actualizarEstado(new Test(1, 3, 2, 0), 2);
        new EstadisticasTestDAO(context).nuevaEstadistica(new Test(2, 2, null, 1), EstadisticasDAOTest.examenTerminado());
        // Alters question 1 under version 5; the assertion that follows shows no hook has run yet.
        BDHelper.ejecutar(context, v5, "UPDATE Preguntas SET pregunta='cambiada' WHERE idPregunta=1");
        assertTrue(ShadowUtilProcesarDatosBD.llamadas.isEmpty());

        ParametrosApp v6 = UtilParametrosApp.getMiInstancia();
        // A ParametrosApp that reports database version 6; the first DAO built with it triggers
        // the upgrade.
        v6.setVersionBD(6);
        temaDAO = new TemaDAO(context, v6);
        assertEquals(2, temaDAO.getTema(1).getEstado());
        assertEquals(0, temaDAO.getTema(2).getEstado());
        // obtenerDatos still sees the edited text, while procesarDatos sees the asset's text
        // again, so the questions are reloaded between the two hooks.
        assertEquals("[obtenerDatos cambiada, procesarDatos ¿Qué pro]", ShadowUtilProcesarDatosBD.llamadas.toString());
        assertEquals(1, new TestDAO(context, v6).getTests().get(1).getEstado());
        assertTrue(new TemaTestDAO(context, v6).isTodosLosTestCompletados(temaDAO.getTema(2)));
        assertEquals("7, 3", new EstadisticasTestDAO(context).getEstadisticas(2).get(0).getPreguntasFalladas());
        // Passing null parameters still opens the database, and its version of 6 shows the upgrade
        // was recorded.
        SQLiteDatabase db = BDHelper.getConexion(context, null);
        assertEquals(6, db.getVersion());
        db.close();
    }
}
