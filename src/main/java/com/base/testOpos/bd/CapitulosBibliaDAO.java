package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Tema;

/**
 * Chapters of a tema (table CapitulosBiblia). Their state column is estadoCapitulo: TemaDAO joins
 * this table with Temas and filters on a bare "estado", which must name the tema's.
 */
public class CapitulosBibliaDAO {
    private Context context;

    public CapitulosBibliaDAO(Context context) {
        this.context = context;
    }

    public void actualizarEstado(CapituloBiblia capitulo, int estado) {
        BDHelper.ejecutar(context, null, "UPDATE CapitulosBiblia SET estadoCapitulo=? WHERE idCapitulo=?", estado, capitulo.getIdCapitulo());
    }

    /** The url of the tema's chapter with that file number, "" when there is none. */
    public String getUrlCapitulo(int idTema, int numFichero) {
        SQLiteDatabase db = BDHelper.getConexion(context, null);
        Cursor cursor = db.rawQuery("SELECT url FROM CapitulosBiblia WHERE idTema=? AND numFichero=?",
                new String[]{String.valueOf(idTema), String.valueOf(numFichero)});
        String url = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return url;
    }

    public boolean isTodosLosCapitulosCompletados(Tema tema) {
        return BDHelper.consultarNumero(context, null,
                "SELECT count(*) FROM CapitulosBiblia WHERE idTema=? AND IFNULL(estadoCapitulo,0)<>2", String.valueOf(tema.getIdTema())) == 0;
    }
}
