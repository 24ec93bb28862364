/*
 * Gives a tema table's connection and answers checks on it: whether the table exists and whether
 * it has a column. It also writes saved estados back into it. Every method opens a connection
 * through BDHelper and closes it before returning.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;

import java.util.List;

/**
 * Connection and table checks for a table of temas (TemaDAO). Each getConexionBD() call gives a
 * new connection, which the caller closes.
 */
public class TemaBD {
    private Context context;
    private String nombreTabla;
    private ParametrosApp parametrosApp;

    public TemaBD(Context context, String nombreTabla, ParametrosApp parametrosApp) {
        this.context = context;
        this.nombreTabla = nombreTabla;
        this.parametrosApp = parametrosApp;
    }

    public SQLiteDatabase getConexionBD() {
        return BDHelper.getConexion(context, parametrosApp);
    }

    public String getNombreTabla() {
        return nombreTabla;
    }

    public boolean existeColumna(String columna) {
        boolean existe = false;
        SQLiteDatabase db = getConexionBD();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + nombreTabla + ")", null);
        while (cursor.moveToNext()) {
            // Reads every row even after a match; the result is true if any column has that exact,
            // case-sensitive name.
            existe = existe || cursor.getString(cursor.getColumnIndex("name")).equals(columna);
        }
        cursor.close();
        db.close();
        return existe;
    }

    public boolean existeTabla() {
        // sqlite_master holds one row per schema object, so a count above zero means a table of
        // that name exists.
        return BDHelper.consultarNumero(context, parametrosApp,
                "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", nombreTabla) > 0;
    }

    /** Writes back the estado of each tema given (as getListTemaEstados returns them). */
    public void actualizarValores(List<Tema> listaTemas) {
        // One connection serves all the updates. A tema missing from the table updates no row, and
        // no error is raised.
        SQLiteDatabase db = getConexionBD();
        for (Tema tema : listaTemas) {
            db.execSQL("UPDATE " + nombreTabla + " SET estado=? WHERE idTema=?", new Object[]{tema.getEstado(), tema.getIdTema()});
        }
        db.close();
    }
}
