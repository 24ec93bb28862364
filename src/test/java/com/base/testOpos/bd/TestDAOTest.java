/*
 * Checks TestDAO, TemaTestDAO and PreguntaDAO against the asset database. The tests cover test
 * states and when a tema counts as completed. They also check which questions, answers and fields
 * come back for a test, for a tema test and for a list of ids.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.*;

import android.content.Context;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tests, tema tests and their questions. */
@RunWith(RobolectricTestRunner.class)
public class TestDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();

    @org.junit.Test
    public void estadoDeLosTests() {
        TestDAO dao = new TestDAO(context, parametrosApp);
        List<Test> tests = dao.getTests();
        assertEquals(3, tests.size());
        // The name is the given prefix followed by the test's number.
        assertEquals("Test 1", tests.get(0).getNombreTest("Test"));
        dao.actualizarEstado(tests.get(1), 1);
        // Changing the second test's state leaves the first one at 0.
        assertEquals(0, dao.getTests().get(0).getEstado());
        assertEquals(1, dao.getTests().get(1).getEstado());
    }

    @org.junit.Test
    public void temaCompletadoCuandoTodosSusTestsLoEstan() {
        TemaTestDAO dao = new TemaTestDAO(context, parametrosApp);
        TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
        assertFalse(dao.isTodosLosTestCompletados(temaDAO.getTema(1)));
        dao.actualizarEstado(new Test(1, 1, 1, 0), 2);
        // State 1 on one of its tema tests keeps tema 1 open. The tema completes only once Test(2,
        // 2, 1, 1) is also set to 2, and tema 2 stays open throughout.
        dao.actualizarEstado(new Test(2, 2, 1, 0), 1);
        assertFalse(dao.isTodosLosTestCompletados(temaDAO.getTema(1)));
        dao.actualizarEstado(new Test(2, 2, 1, 1), 2);
        assertTrue(dao.isTodosLosTestCompletados(temaDAO.getTema(1)));
        assertFalse(dao.isTodosLosTestCompletados(temaDAO.getTema(2)));
    }

    /**
     * Keeps ids in the order they are returned, unlike TemaDAOTest.ids, so order is checked too.
     */
    static List<Integer> ids(List<Pregunta> preguntas) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Pregunta p : preguntas) ids.add(p.getIdPregunta());
        return ids;
    }

    @org.junit.Test
    public void preguntasDeTestTemaTestYporIds() {
        PreguntaDAO dao = new PreguntaDAO(context, parametrosApp);
        List<Pregunta> test1 = dao.getPreguntasTest(new TestDAO(context, parametrosApp).getTests().get(0), 1);
        assertEquals("[1, 2, 3]", ids(test1).toString());
        assertEquals(4, test1.get(0).getNumeroRespuestas());
        assertTrue(test1.get(0).getExplicacion().contains("(https://example.org/"));
        // The second question has three answers. In the third, answer slot 2 is null and the
        // answer list drops it, leaving two answers.
        assertEquals(3, test1.get(1).getNumeroRespuestas());
        assertNull(test1.get(2).getRespuestasPosibles()[2]);
        assertEquals("[Sí, No]", test1.get(2).getListaRespuestasPosibles().toString());
        assertEquals("", test1.get(2).getPregunta2());
        assertEquals("[11, 12]", ids(dao.getPreguntasTest(new Test(2, 2, 1, 0), 2)).toString());
        // Ids may carry spaces and repeats; questions come back in the order first named, each
        // only once.
        assertEquals("[12, 3, 1]", ids(dao.getPreguntasPorIds("12, 3,12,1")).toString());
    }
}
