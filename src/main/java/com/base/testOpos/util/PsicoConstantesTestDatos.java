package com.base.testOpos.util;

import com.base.testOpos.persistence.TipoTestPsico;

/**
 * A psychotechnical test type's game mode uses the modoTest numbers of the choose-mode screen.
 */
public class PsicoConstantesTestDatos {

    private static final int MODO_JUEGO_COMPLETAR_PALABRA = 3;
    private static final int MODO_JUEGO_OPERACION_MATEMATICA = 4;

    public static boolean esModoJuegoCompletarPalabra(TipoTestPsico tipoTestPsico) {
        return tipoTestPsico.getModoJuego() == MODO_JUEGO_COMPLETAR_PALABRA;
    }

    public static boolean esModoJuegoOperacionMatematica(TipoTestPsico tipoTestPsico) {
        return tipoTestPsico.getModoJuego() == MODO_JUEGO_OPERACION_MATEMATICA;
    }
}
