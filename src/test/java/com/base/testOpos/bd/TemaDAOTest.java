/*
 * Checks which tema ids each TemaDAO query returns, and how state updates and resets change them.
 * ids turns any result into sorted, duplicate-free text such as "[1, 2]", so the checks don't
 * depend on the order a query returns.
 */
package com.base.testOpos.bd;

import static org.junit.Assert.*;

import android.content.Context;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.persistence.Tema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** TemaDAO on the database built from the app's asset (temas 1 and 2 with tests, 3 without). */
@RunWith(RobolectricTestRunner.class)
public class TemaDAOTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test method, so each test gets its own DAO.
     */
    private final TemaDAO dao = new TemaDAO(context, UtilParametrosApp.getMiInstancia());

    static String ids(List<Tema> temas) {
        Set<Integer> ids = new TreeSet<Integer>();
        for (Tema t : temas) ids.add(t.getIdTema());
        return ids.toString();
    }

    @Test
    public void listasSoloConTemasConTests() {
        // The plain list and the list with tests both leave out tema 3, while a lookup by a list
        // of ids returns it.
        assertEquals("[1, 2]", ids(dao.getTemas()));
        assertEquals("[1, 2]", ids(dao.getTemasConTests()));
        assertEquals("[1, 3]", ids(dao.getTemas("1,3")));
        assertEquals("[1, 2]", ids(dao.getTemasPorSeccion(2)));
        assertEquals("[1, 2]", ids(dao.getTemasPorBloque(1)));
        assertEquals("[]", ids(dao.getTemasPorBloque(2)));
        assertEquals("[1]", ids(dao.getListTemasAptosParaHacerUnExamen()));
        // States are passed as a parenthesised list such as "(0)".
        assertEquals("[1, 2]", ids(dao.getTemasYestados("(0)")));
        assertEquals("[]", ids(dao.getTemasPorSeccionConCapitulos(2)));
        // Linking chapters to tema 2 makes it appear in the section 2 chapter query.
        BDHelper.ejecutar(context, null, "INSERT INTO CapitulosBiblia (idCapitulo, idTema) VALUES (1, 2), (2, 2)");
        assertEquals("[2]", ids(dao.getTemasPorSeccionConCapitulos(2)));
        assertEquals("[2]", ids(dao.getTemasPorSeccionYestados(2, "(0)")));
        assertEquals("[]", ids(dao.getTemasPorSeccionYestados(2, "(1)")));
    }

    @Test
    public void unTemaYelMapa() {
        Tema tema = dao.getTema(2);
        assertEquals("Técnicas de limpieza por zonas", tema.getTema());
        assertEquals(0, tema.getTipoJuego());
        // An unknown id gives a Tema with id 0 instead of null.
        assertEquals(0, dao.getTema(99).getIdTema());
        // The map is keyed by tema id and holds only temas 1 and 2.
        assertEquals("[1, 2]", dao.getMapaTemas().keySet().toString());
        assertEquals("Productos de limpieza y uso seguro", dao.getMapaTemas().get(1).getTema());
    }

    @Test
    public void actualizarYreiniciarEstados() {
        assertFalse(dao.hayAlgunTemaIniciadoOCompletado());
        dao.actualizarEstado(dao.getTema(1), 2);
        dao.actualizarEstado(dao.getTema(3), 1);
        assertEquals(2, dao.getTema(1).getEstado());
        assertEquals("[1]", ids(dao.getTemasYestados("(2)")));
        assertTrue(dao.hayAlgunTemaIniciadoOCompletado());
        // Resetting section 3 leaves tema 1 as it is, while resetting section 2 clears both
        // changed states, tema 1's and tema 3's.
        dao.reiniciarEstadosDeLaSeccion(3);
        assertEquals(2, dao.getTema(1).getEstado());
        dao.reiniciarEstadosDeLaSeccion(2);
        assertFalse(dao.hayAlgunTemaIniciadoOCompletado());
        dao.actualizarEstado(dao.getTema(2), 1);
        // reiniciarEstados clears every tema whatever its section.
        dao.reiniciarEstados();
        assertEquals(0, dao.getTema(2).getEstado());
    }

    @Test
    public void listaDeEstadosYsuRestauracion() {
        dao.actualizarEstado(dao.getTema(1), 2);
        dao.actualizarEstado(dao.getTema(3), 1);
        // Returns only temas with a non-zero state, here 1 and 3.
        List<Tema> estados = dao.getListTemaEstados();
        assertEquals("[1, 3]", ids(estados));
        dao.reiniciarEstados();
        // Writing the saved list back restores those states and leaves the other temas at 0.
        dao.actualizarValores(estados);
        assertEquals(2, dao.getTema(1).getEstado());
        assertEquals(0, dao.getTema(2).getEstado());
        assertEquals(1, dao.getTema(3).getEstado());
    }

    @Test
    public void columnaYtabla() {
        assertTrue(dao.existeColumnaEstado());
        assertTrue(dao.existeTabla());
        // A DAO pointed at a table that does not exist reports neither the table nor its state
        // column.
        TemaDAO otra = new TemaDAO(context, "TemasQueNoExisten", UtilParametrosApp.getMiInstancia());
        assertFalse(otra.existeTabla());
        assertFalse(otra.existeColumnaEstado());
    }
}
