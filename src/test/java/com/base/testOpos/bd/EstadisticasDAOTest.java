/*
 * Exercises the three statistics DAOs (for tests, tema tests and real exams) through their shared
 * EstadisticasDAO type. It covers saving a result, listing results by id, newest first, and
 * deleting one row. examenTerminado builds the finished exam used here and in BDHelperTest.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.*;

import android.content.Context;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Pregunta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EstadisticasDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** 4 questions: 2 hit, ids 7 and 3 failed, mark 1.5. */
    static Examen examenTerminado() {
        // nCopies gives four null questions; only the count of four matters, and it sets the blank
        // count and the mark's scale.
        Examen examen = new Examen(Collections.<Pregunta>nCopies(4, null));
        examen.addPreguntaAcertada(1);
        examen.addPreguntaAcertada(2);
        examen.addPreguntaFallada(7);
        // Failed ids stay in the order they were added, so they are stored as "7, 3", not sorted.
        examen.addPreguntaFallada(3);
        examen.setNota(1.5);
        return examen;
    }

    @Test
    public void anadirListarYeliminarPorSeccion() {
        com.base.testOpos.persistence.Test test = new com.base.testOpos.persistence.Test(2, 2, null, 0);
        com.base.testOpos.persistence.Test temaTest = new com.base.testOpos.persistence.Test(1, 2, 1, 0);
        EstadisticasTestDAO tests = new EstadisticasTestDAO(context);
        EstadisticasTemaTestDAO temaTests = new EstadisticasTemaTestDAO(context, UtilParametrosApp.getMiInstancia());
        EstadisticasExamenRealDAO examenes = new EstadisticasExamenRealDAO(context);
        Examen vacio = new Examen(Collections.<Pregunta>nCopies(4, null));

        tests.nuevaEstadistica(test, examenTerminado());
        tests.nuevaEstadistica(test, vacio);
        temaTests.nuevaEstadistica(temaTest, examenTerminado());
        examenes.nuevaEstadistica(new ExamenReal(2, "Examen 2024", 0), examenTerminado());

        // Lists come newest first, so in each DAO the last element is the result built by
        // examenTerminado.
        for (EstadisticasDAO dao : new EstadisticasDAO[]{tests, temaTests, examenes}) {
            List<Estadistica> lista = dao.getEstadisticas(2);
            Estadistica e = lista.get(lista.size() - 1);
            // The stored mark is a percentage with two decimals: 1.5 / 4 × 100 = 37.50.
            assertEquals("37.50", e.getNota());
            assertEquals(2, e.getAciertos());
            assertEquals(2, e.getFallos());
            assertEquals(0, e.getEnBlanco());
            assertEquals("7, 3", e.getPreguntasFalladas());
            // The date is saved as day/month/year followed by hours and minutes.
            assertTrue(e.getFecha().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
            assertTrue(dao.getEstadisticas(1).isEmpty());
        }
        List<Estadistica> lista = tests.getEstadisticas(2);
        assertEquals(2, lista.size());
        // The empty exam, saved last for the test, comes first, with all four questions blank and
        // an empty failed list.
        assertEquals(4, lista.get(0).getEnBlanco());
        assertEquals("", lista.get(0).getPreguntasFalladas());

        // Removing the older row leaves only the blank one.
        tests.eliminarEstadistica(lista.get(1));
        assertEquals(1, tests.getEstadisticas(2).size());
        assertEquals(4, tests.getEstadisticas(2).get(0).getEnBlanco());
        temaTests.eliminarEstadistica(temaTests.getEstadisticas(2).get(0));
        examenes.eliminarEstadistica(examenes.getEstadisticas(2).get(0));
        assertTrue(temaTests.getEstadisticas(2).isEmpty());
        assertTrue(examenes.getEstadisticas(2).isEmpty());
    }
}
