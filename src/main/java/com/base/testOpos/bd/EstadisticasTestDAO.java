package com.base.testOpos.bd;

import android.content.Context;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.Test;

/** Statistics of the section 1 tests, by the test's idRelacion (its idTest). */
public class EstadisticasTestDAO extends EstadisticasDAO {
    public EstadisticasTestDAO(Context context) {
        super(context, null, "EstadisticasTests", "idTest");
    }

    public void nuevaEstadistica(Test test, Examen examen) {
        nuevaEstadistica(test.getIdRelacion(), examen);
    }
}
