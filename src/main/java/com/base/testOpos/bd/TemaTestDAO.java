/*
 * Updates a tema test's estado and checks whether all the tests of a tema are complete, both in
 * TemaTests by the test's idRelacion or idTema.
 */
package com.base.testOpos.bd;

import android.content.Context;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

/**
 * The tests of each tema (section 2, table TemaTests, key idRelacion).
 */
public class TemaTestDAO {
    private Context context;
    private ParametrosApp parametrosApp;

    public TemaTestDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
        this.parametrosApp = parametrosApp;
    }

    public void actualizarEstado(Test test, int estado) {
        BDHelper.ejecutar(context, parametrosApp, "UPDATE TemaTests SET estado=? WHERE idRelacion=?", estado, test.getIdRelacion());
    }

    /** Every test of the tema has estado 2 (completado). */
    public boolean isTodosLosTestCompletados(Tema tema) {
        // IFNULL counts a null estado as 0, that is, not complete. A tema with no tests counts 0
        // rows, so it is reported as all complete.
        return BDHelper.consultarNumero(context, parametrosApp,
                "SELECT count(*) FROM TemaTests WHERE idTema=? AND IFNULL(estado,0)<>2", String.valueOf(tema.getIdTema())) == 0;
    }
}
