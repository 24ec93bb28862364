/*
 * Builds this app's ParametrosApp. Each call creates a new instance and fills it from Constantes,
 * so callers never share one object, and a change to a constant reaches the app only through this
 * copy.
 */
package com.app.city.test.testOposLimpieza.util;

import com.base.testOpos.util.ParametrosApp;

public class UtilParametrosApp {

    public static ParametrosApp getMiInstancia() {
        ParametrosApp res = new ParametrosApp();
        res.setNombreApp(Constantes.nombreApp);
        res.setSiglasAPPPro(Constantes.siglasAPPPro);
        res.setContieneExamenes(Constantes.contieneExamenes);
        res.setVersionBD(Constantes.versionBD);
        res.setIdioma(Constantes.idioma);
        res.setVerConfiguracionDesordenarPreguntas(Constantes.verConfiguracionDesordenarPreguntas);
        res.setVerConfiguracionReiniciarEstados(Constantes.verConfiguracionReiniciarEstados);
        res.setVerConfiguracionNumeroPreguntas(Constantes.verConfiguracionNumeroPreguntas);
        res.setVerConfiguracionTiempo(Constantes.verConfiguracionTiempo);
        res.setMostrarNotaExamen(Constantes.mostrarNotaExamen);
        res.setTieneCategoriaTemas(Constantes.tieneCategoriaTemas);
        res.setNumeroPreguntasPorTest(Constantes.numeroPreguntasPorTest);
        res.setPlayStoreSubido(Constantes.playStore);
        // These two flags are set from literals rather than from Constantes: question updating is
        // off and the rewarded video flag is on.
        res.setActualizarPreguntas(false);
        res.setCargarPubliInterAlfinal(Constantes.cargarPubliInterAlfinal);
        res.setApplicationCode(Constantes.applicationCode);
        res.setCargarVideoRecompensado(true);

        return res;
    }

}
