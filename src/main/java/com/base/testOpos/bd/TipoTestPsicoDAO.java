/*
 * Reads the psychotechnical test types from TiposTestPsico. It lists the types of a tema, and it
 * also presents every type as a Tema keyed by its id, so a question whose tema field holds a type
 * id can find a name. It also checks whether the table exists. All calls pass no ParametrosApp, so
 * an existing database is opened as it is.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.TipoTestPsico;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Psychotechnical test types (table TiposTestPsico; tipoAplicacion 6 only).
 */
public class TipoTestPsicoDAO {
    private Context context;

    public TipoTestPsicoDAO(Context context) {
        this.context = context;
    }

    public boolean existeTabla() {
        // Uses TemaBD only for its sqlite_master check; no tema data is read.
        return new TemaBD(context, "TiposTestPsico", null).existeTabla();
    }

    public List<TipoTestPsico> getTipoTestsPorTema(int idTema) {
        List<TipoTestPsico> lista = new ArrayList<TipoTestPsico>();
        SQLiteDatabase db = BDHelper.getConexion(context, null);
        // Rows come in no set order, since the query has no ORDER BY.
        Cursor cursor = db.rawQuery("SELECT idTipoTest, tipoTest, modoJuego FROM TiposTestPsico WHERE idTema=?",
                new String[]{String.valueOf(idTema)});
        while (cursor.moveToNext()) {
            lista.add(new TipoTestPsico(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        db.close();
        return lista;
    }

    /** Each type as a Tema named after it, by type id (the questions' tema in these apps). */
    public Map<Integer, Tema> getMapaTemas() {
        // Only the id and the name are set on each Tema. A repeated idTipoTest would replace the
        // earlier entry.
        Map<Integer, Tema> mapa = new HashMap<Integer, Tema>();
        SQLiteDatabase db = BDHelper.getConexion(context, null);
        Cursor cursor = db.rawQuery("SELECT idTipoTest, tipoTest FROM TiposTestPsico", null);
        while (cursor.moveToNext()) {
            Tema tema = new Tema();
            tema.setIdTema(cursor.getInt(0));
            tema.setTema(cursor.getString(1));
            mapa.put(tema.getIdTema(), tema);
        }
        cursor.close();
        db.close();
        return mapa;
    }
}
