/*
 * Loads questions as Pregunta objects with one shared query. The only thing that changes is the
 * WHERE filter: by section 1 test, by tema test, by real exam, or by an explicit id list. Each
 * call opens and closes its own connection.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The questions (table Preguntas). A question belongs to a section 1 test (idTest), a tema test
 * (idRelacion) or a real exam (idExamen).
 */
public class PreguntaDAO {
    private Context context;
    private ParametrosApp parametrosApp;

    public PreguntaDAO(Context context, ParametrosApp parametrosApp) {
        this.context = context;
        this.parametrosApp = parametrosApp;
    }

    /** seccion 1: the test's questions; 2: the tema test's questions. */
    public ArrayList<Pregunta> getPreguntasTest(Test test, int seccion) {
        // Any section other than 2 falls through to the idTest filter.
        if (seccion == 2) {
            return getPreguntas("idRelacion=?", String.valueOf(test.getIdRelacion()));
        }
        return getPreguntas("idTest=?", String.valueOf(test.getIdTest()));
    }

    public ArrayList<Pregunta> getPreguntasExamenReal(ExamenReal examenReal) {
        return getPreguntas("idExamen=?", String.valueOf(examenReal.getIdExamen()));
    }

    /** ids as "3, 7, 12": the questions in that order, each once. */
    public ArrayList<Pregunta> getPreguntasPorIds(String ids) {
        // A LinkedHashSet keeps the first order and drops repeats. For example, "3, 7, 3" becomes
        // 3, 7.
        Set<String> listaIds = new LinkedHashSet<String>();
        for (String id : ids.split(",")) {
            listaIds.add(id.trim());
        }
        // One "?" per distinct id. For two ids this gives "?,?", so the ids are bound as values
        // and not pasted into the SQL.
        String marcas = String.join(",", Collections.nCopies(listaIds.size(), "?"));
        Map<String, Pregunta> porId = new HashMap<String, Pregunta>();
        for (Pregunta pregunta : getPreguntas("idPregunta IN (" + marcas + ")", listaIds.toArray(new String[0]))) {
            porId.put(String.valueOf(pregunta.getIdPregunta()), pregunta);
        }
        ArrayList<Pregunta> lista = new ArrayList<Pregunta>();
        for (String id : listaIds) {
            // Ids with no matching row are skipped, so the result can be shorter than the list
            // given.
            if (porId.containsKey(id)) lista.add(porId.get(id));
        }
        return lista;
    }

    private ArrayList<Pregunta> getPreguntas(String where, String... valores) {
        ArrayList<Pregunta> lista = new ArrayList<Pregunta>();
        SQLiteDatabase db = BDHelper.getConexion(context, parametrosApp);
        // The IFNULLs turn missing optional columns into "" for the text fields, -1 for tema and 0
        // for numFichero. The four answers and the correct answer are read as they are, possibly
        // null.
        Cursor cursor = db.rawQuery("SELECT idPregunta, pregunta, IFNULL(pregunta2,''), respuestaA, respuestaB, respuestaC,"
                + " respuestaD, respuesta, IFNULL(explicacion,''), IFNULL(imagen,''), IFNULL(imagen2,''), IFNULL(tema,-1),"
                + " IFNULL(numFichero,0) FROM Preguntas WHERE " + where + " ORDER BY idPregunta", valores);
        while (cursor.moveToNext()) {
            // Always four entries, in the order A to D. A null column leaves a null entry.
            String[] respuestas = {cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)};
            lista.add(new Pregunta(cursor.getInt(0), cursor.getString(1), cursor.getString(2), respuestas,
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getInt(11), cursor.getInt(12)));
        }
        cursor.close();
        db.close();
        return lista;
    }
}
