/*
 * Robolectric tests drive an Examen built over null questions, checking question navigation,
 * answer storage by id, hit and miss tallies, and the score. Each test builds its own exam through
 * the helper, so tests share no state.
 */
package com.base.testOpos.persistence;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExamenTest {

    static Examen examen(int preguntas) {
        // nCopies yields an immutable list of n null entries, so the exam has n questions with no
        // content.
        return new Examen(Collections.<Pregunta>nCopies(preguntas, null));
    }

    @Test
    public void numeroDePreguntaSubeYbajaHastaPasarLaUltima() {
        Examen e = examen(2);
        assertEquals(0, e.getNumeroPreguntaActual());
        e.aumentarNumeroPregunta();
        e.aumentarNumeroPregunta();
        assertTrue(e.haySiguientePregunta());
        e.aumentarNumeroPregunta();
        assertFalse(e.haySiguientePregunta());
        e.disminuirNumeroPregunta();
        // After three increments on a two-question exam the index is 3 and haySiguientePregunta is
        // false; stepping back to 2 makes it true again.
        assertEquals(2, e.getNumeroPreguntaActual());
        assertTrue(e.haySiguientePregunta());
    }

    @Test
    public void respuestasPorIdSinContestarSaltadasYmarcadas() {
        Examen e = examen(3);
        // An id that was never set reads back as the string "null".
        assertEquals("null", e.getRespuesta(5));
        e.setRespuesta(5, "", false);
        assertEquals("", e.getRespuesta(5));
        assertFalse(e.isPreguntaContestada(5));
        e.setRespuesta(6, "Sí", false);
        e.setRespuesta(6, "No", false);
        e.setRespuesta(6, "Quizá", true);
        // The call marked true leaves the stored "No" in place and only adds one marking.
        assertEquals("No", e.getRespuesta(6));
        assertTrue(e.isPreguntaContestada(6));
        assertEquals(1, e.getNumeroRespuestasMarcadas());
    }

    @Test
    public void aciertosYfallosSinRepetirYenBlanco() {
        Examen e = examen(5);
        e.addPreguntaFallada(7);
        e.addPreguntaFallada(7);
        e.addPreguntaAcertada(7);
        e.addPreguntaAcertada(4);
        e.addPreguntaAcertada(4);
        e.addPreguntaFallada(3);
        assertTrue(e.isFallo(7) && e.isPreguntaFallada(3) && !e.isFallo(4));
        assertEquals(1, e.getPreguntasAcertadas());
        assertEquals(2, e.getPreguntasFalladas());
        // With 5 questions, one hit (4) and two misses (7 and 3) leave 2 blank; repeated ids count
        // once, and 7 stays a miss after the later hit.
        assertEquals(2, e.getPreguntasEnBlanco());
        assertEquals("7, 3", e.getIdsPreguntasFalladas());
    }

    @Test
    public void notaSobre100YaprobadoConLaMitadRedondeadaArriba() {
        Examen e = examen(5);
        assertEquals(3, e.getNumeroPreguntasAacertarParaAprobar());
        e.setNota(2.75);
        // 2.75 of 5 gives 55.00 out of 100, which is below the 3 hits needed (half of 5, rounded
        // up).
        assertEquals("55.00", e.getNotaFormateada());
        assertFalse(e.isAprobado());
        e.setNota(3);
        assertTrue(e.isAprobado());
        Examen tres = examen(3);
        tres.setNota(2);
        assertEquals("66.67", tres.getNotaFormateada());
        // Four questions need exactly half, 2, to pass.
        assertEquals(2, examen(4).getNumeroPreguntasAacertarParaAprobar());
    }
}
