/*
 * Lists the section 1 tests with their estado in idTest order and updates the estado of one test.
 * Each call uses its own connection.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests of section 1 (table Tests). estado: 0 nuevo, 1 en progreso, 2 completado.
 */
public class TestDAO {
    private Context context;
    private ParametrosApp parametrosApp;

    public TestDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
        this.parametrosApp = parametrosApp;
    }

    public List<Test> getTests() {
        List<Test> lista = new ArrayList<Test>();
        SQLiteDatabase db = BDHelper.getConexion(context, parametrosApp);
        Cursor cursor = db.rawQuery("SELECT idTest, estado FROM Tests ORDER BY idTest", null);
        while (cursor.moveToNext()) {
            // idTest is passed for both of the first two arguments, so the test's idRelacion
            // equals its idTest; EstadisticasTestDAO relies on this when it stores statistics
            // under idTest. The third argument is null.
            lista.add(new Test(cursor.getInt(0), cursor.getInt(0), null, cursor.getInt(1)));
        }
        cursor.close();
        db.close();
        return lista;
    }

    public void actualizarEstado(Test test, int estado) {
        // Keyed by getIdTest; for tests built by getTests this is the same value as getIdRelacion.
        BDHelper.ejecutar(context, parametrosApp, "UPDATE Tests SET estado=? WHERE idTest=?", estado, test.getIdTest());
    }
}
