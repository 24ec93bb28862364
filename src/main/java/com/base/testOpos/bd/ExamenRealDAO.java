/*
 * Updates the estado of a real exam in ExamenesReales by its idExamen.
 */
package com.base.testOpos.bd;

import android.content.Context;

import com.base.testOpos.persistence.ExamenReal;

public class ExamenRealDAO {
    private Context context;

    public ExamenRealDAO(Context context) {
        this.context = context;
    }

    public void actualizarEstado(ExamenReal examenReal, int estado) {
        BDHelper.ejecutar(context, null, "UPDATE ExamenesReales SET estado=? WHERE idExamen=?", estado, examenReal.getIdExamen());
    }
}
