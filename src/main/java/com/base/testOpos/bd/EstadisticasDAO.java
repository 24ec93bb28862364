/*
 * Reads, adds and deletes the rows of one statistics table. The table and its owner column are
 * fixed by each subclass, and every query filters or inserts by that column. Each call opens its
 * own connection through BDHelper and closes it before returning.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.util.ParametrosApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The statistics of one section: a table whose rows belong to the test, tema test or real exam
 * named by the column given, newest first.
 */
public abstract class EstadisticasDAO {
    private Context context;
    private ParametrosApp parametrosApp;
    /**
     * Both names are concatenated into the SQL, so they come only from the subclasses' constant
     * strings.
     */
    private String tabla;
    private String columna;

    protected EstadisticasDAO(Context context, ParametrosApp parametrosApp, String tabla, String columna) {
        this.context = context;
        this.parametrosApp = parametrosApp;
        this.tabla = tabla;
        this.columna = columna;
    }

    public List<Estadistica> getEstadisticas(int id) {
        List<Estadistica> lista = new ArrayList<Estadistica>();
        SQLiteDatabase db = BDHelper.getConexion(context, parametrosApp);
        // Orders by the row id, not by fecha, because fecha is stored as "dd/MM/yyyy HH:mm" text,
        // which does not sort chronologically.
        Cursor cursor = db.rawQuery("SELECT idEstadistica, fecha, nota, aciertos, fallos, enBlanco, preguntasFalladas FROM "
                + tabla + " WHERE " + columna + "=? ORDER BY idEstadistica DESC", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            // nota and preguntasFalladas are read as text; nuevaEstadistica stores the formatted
            // grade and the exam's list of failed question ids.
            lista.add(new Estadistica(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                    cursor.getInt(4), cursor.getInt(5), cursor.getString(6)));
        }
        cursor.close();
        db.close();
        return lista;
    }

    protected void nuevaEstadistica(int id, Examen examen) {
        // The date is formatted with Locale.ROOT so the digits and separators do not depend on the
        // device language.
        BDHelper.ejecutar(context, parametrosApp, "INSERT INTO " + tabla + " (" + columna
                        + ", fecha, nota, aciertos, fallos, enBlanco, preguntasFalladas) VALUES (?, ?, ?, ?, ?, ?, ?)",
                id, new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date()), examen.getNotaFormateada(),
                examen.getPreguntasAcertadas(), examen.getPreguntasFalladas(), examen.getPreguntasEnBlanco(),
                examen.getIdsPreguntasFalladas());
    }

    public void eliminarEstadistica(Estadistica estadistica) {
        BDHelper.ejecutar(context, parametrosApp, "DELETE FROM " + tabla + " WHERE idEstadistica=?", estadistica.getIdEstadistica());
    }
}
