/*
 * Stores real-exam statistics in EstadisticasExamenesReales, keyed by the exam's idExamen.
 */
package com.base.testOpos.bd;

import android.content.Context;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;

/** Statistics of the real exams, by idExamen. */
public class EstadisticasExamenRealDAO extends EstadisticasDAO {
    public EstadisticasExamenRealDAO(Context context) {
        // A null ParametrosApp makes BDHelper open an existing database as it is.
        super(context, null, "EstadisticasExamenesReales", "idExamen");
    }

    public void nuevaEstadistica(ExamenReal examenReal, Examen examen) {
        nuevaEstadistica(examenReal.getIdExamen(), examen);
    }
}
