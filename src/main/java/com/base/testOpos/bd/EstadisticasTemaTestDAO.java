/*
 * Stores tema-test statistics in EstadisticasTemaTests, keyed by the test's idRelacion.
 */
package com.base.testOpos.bd;

import android.content.Context;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

/** Statistics of the tema tests, by the test's idRelacion. */
public class EstadisticasTemaTestDAO extends EstadisticasDAO {
    public EstadisticasTemaTestDAO(Context context, ParametrosApp parametrosApp) {
        // Unlike the real-exam variant, it passes ParametrosApp, so its connections go through the
        // versioned helper.
        super(context, parametrosApp, "EstadisticasTemaTests", "idRelacion");
    }

    public void nuevaEstadistica(Test test, Examen examen) {
        nuevaEstadistica(test.getIdRelacion(), examen);
    }
}
