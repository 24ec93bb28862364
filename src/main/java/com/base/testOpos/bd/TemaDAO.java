/*
 * Reads and updates rows of a topic table in SQLite and turns each row into a Tema. Each query
 * method opens a connection through temaBD, builds its SQL by string concatenation with the table
 * name from temaBD, walks the cursor through rellenaTema, and then closes both the cursor and the
 * database. Settings in parametrosApp decide whether results are sorted by idTema and whether
 * rellenaTema also loads test types through tipoTestDAO. The estado column is written by
 * actualizarEstado and the reiniciar methods, and read back by getListTemaEstados and the
 * state-filtered queries.
 */
package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemaDAO {
    /**
     * Read on every query for the sort flag and, in rellenaTema, for the application type.
     */
    private ParametrosApp parametrosApp;

    private TemaBD temaBD;
    /**
     * Consulted once per mapped row, and only when the application type is 6.
     */
    private TipoTestPsicoDAO tipoTestDAO ;


    /**
     * Uses "Temas" as the default table name.
     */
    public TemaDAO(Context context, ParametrosApp parametrosApp) {
        this(context, "Temas", parametrosApp);
    }
    /**
     * Every query takes its table name from temaBD.getNombreTabla(), so this DAO can serve any
     * table with the same columns.
     */
    public TemaDAO(Context context,String nombreTabla, ParametrosApp parametrosApp) {
        this.temaBD = new TemaBD(context,nombreTabla, parametrosApp);
        tipoTestDAO= new TipoTestPsicoDAO(context);

        this.parametrosApp=parametrosApp;
    }

    public List<Tema> getTemas() {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        String select = "SELECT * FROM " + temaBD.getNombreTabla();
        // Keeps only topics with at least one test; rows with numeroTest of 0 or less are left
        // out.
        select+=" WHERE numeroTest>0 ";
        // Without this clause no ORDER BY is sent, so SQLite returns rows in no guaranteed order.
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        // moveToFirst returns false on an empty result, so the method returns an empty list and
        // never null.
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        // Each public method opens and closes its own connection, so calls do not share an open
        // database.
        db.close();
        return lista;
    }

    public List<Tema> getTemasYestados(String whereEstadoEpecifico) {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        String select = "SELECT * FROM " + temaBD.getNombreTabla();
        // The argument is inserted as is after "in", so it must carry its own parentheses; for
        // example "(1,2)" gives "WHERE estado in (1,2) AND numeroTest>0".
        select+=" WHERE estado in "+ whereEstadoEpecifico;
        select+=" AND numeroTest>0 ";
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

    public List<Tema> getTemas(String temas) {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        // temas is a comma-separated id list placed inside the parentheses; for example "3,5"
        // gives "idTema in (3,5)". Unlike the other list queries, this one has no numeroTest
        // filter.
        String select = "SELECT * FROM " + temaBD.getNombreTabla() + " where idTema in (" + temas + ") ";
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return lista;
    }

    public List<Tema> getListTemasAptosParaHacerUnExamen() {
        List<Tema> lista = new ArrayList<Tema>();

        SQLiteDatabase db = temaBD.getConexionBD();
        // Keeps only rows whose tipoJuego is in this fixed set and that have tests; the sort flag
        // is not applied here.
        Cursor cursor = db.rawQuery("select * from " + temaBD.getNombreTabla() + " where tipoJuego in (-1,9,10,11,14,41,42,43)   AND numeroTest>0 ", null);
        if (cursor.moveToFirst()) {
            do {
                lista.add(rellenaTema(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return lista;
    }


    /**
     * Builds the same query as getTemas().
     */
    public List<Tema> getTemasConTests() {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        String select = "SELECT * FROM " + temaBD.getNombreTabla();
        select+=" WHERE numeroTest>0 ";
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

    public Tema getTema(int idTema) {
        // If no row matches, a new empty Tema is returned rather than null.
        Tema value = new Tema();

        SQLiteDatabase db = temaBD.getConexionBD();

        Cursor cursor = db.rawQuery("SELECT * FROM " + temaBD.getNombreTabla() + " WHERE idTema=" + idTema, null);
        if (cursor.moveToFirst()) {
            // If several rows share the id, the last one read wins.
            do {
                value = rellenaTema(cursor);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return value;
    }


    public List<Tema> getTemasPorSeccionConCapitulos( int idSeccion) {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        // Only four columns are selected, so rellenaTema leaves carpeta, idBloque, iconoTema and
        // tipoJuego at the Tema defaults. The join keeps only topics with at least one
        // CapitulosBiblia row, and the GROUP BY below folds one row per chapter into one row per
        // topic.
        String select = "SELECT " + temaBD.getNombreTabla() + ".idTema," + temaBD.getNombreTabla() + ".tema," + temaBD.getNombreTabla() + ".numeroTest," + temaBD.getNombreTabla() + ".estado FROM " + temaBD.getNombreTabla() + ",CapitulosBiblia";
        select += " WHERE " + temaBD.getNombreTabla() + ".idTema=CapitulosBiblia.idTema and " + temaBD.getNombreTabla() + ".idSeccion=" + idSeccion;
        select += " GROUP BY " + temaBD.getNombreTabla() + ".idTema";
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }
    public List<Tema> getTemasPorSeccionYestados(int idSeccion, String whereEstadoEpecifico) {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        String select = "SELECT " + temaBD.getNombreTabla() + ".idTema," + temaBD.getNombreTabla() + ".tema," + temaBD.getNombreTabla() + ".numeroTest," + temaBD.getNombreTabla() + ".estado FROM " + temaBD.getNombreTabla() + ",CapitulosBiblia";
        // The GROUP BY must come before the ORDER BY that may be appended next, as SQL requires.
        // This query has no numeroTest filter.
        select += " WHERE " + temaBD.getNombreTabla() + ".idTema=CapitulosBiblia.idTema and " + temaBD.getNombreTabla() + ".idSeccion=" + idSeccion+" AND estado in "+ whereEstadoEpecifico+"  GROUP BY " + temaBD.getNombreTabla() + ".idTema";

        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

    public List<Tema> getTemasPorSeccion(int idSeccion) {
    List<Tema> lista = new ArrayList<Tema>();
    SQLiteDatabase db = temaBD.getConexionBD();
      // Filters by section and, on the next line, by having tests.
      String select = "SELECT * FROM "+temaBD.getNombreTabla()+" WHERE "+temaBD.getNombreTabla()+".idSeccion="+idSeccion;
select+=" AND numeroTest>0 ";
        if (parametrosApp.isOrdenarTablaTemaPorId()){
            select+="  ORDER BY "+temaBD.getNombreTabla()+".idTema ASC";
        }
    Cursor cursor = db.rawQuery(select,null);
    if (cursor.moveToFirst()){
        do {

            lista.add(rellenaTema(cursor));


        }while (cursor.moveToNext());
    }
    cursor.close();
    db.close();
    return lista;
    }


    public List<Tema> getTemasPorBloque(int idBloque) {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        // Filters by block and keeps only topics with tests.
        String select = "SELECT * FROM " + temaBD.getNombreTabla() + " WHERE " + temaBD.getNombreTabla() + ".idBloque=" + idBloque;
        select+=" AND numeroTest>0 ";
        if (parametrosApp.isOrdenarTablaTemaPorId()) {
            select += "  ORDER BY " + temaBD.getNombreTabla() + ".idTema ASC";
        }
        Cursor cursor = db.rawQuery(select, null);
        if (cursor.moveToFirst()) {
            do {

                lista.add(rellenaTema(cursor));


            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;

    }

    /**
     * Every projection must include idTema and tema, which are read unconditionally. Each other
     * column is read only when getColumnIndex finds it, because the queries above select different
     * column sets.
     */
    private Tema rellenaTema(Cursor cursor) {
        Tema tema = new Tema();
        tema.setIdTema(cursor.getInt(cursor.getColumnIndex("idTema")));//campo clave
        tema.setTema(cursor.getString(cursor.getColumnIndex("tema")));

        if (cursor.getColumnIndex("numeroTest") != -1) {//hemos ricibido solo algunas columnas
            tema.setNumeroTest(cursor.getInt(cursor.getColumnIndex("numeroTest")));
            }

        if (cursor.getColumnIndex("estado") != -1) {//hemos ricibido solo algunas columnas
            tema.setEstado(cursor.getInt(cursor.getColumnIndex("estado")));
        }


            if (cursor.getColumnIndex("carpeta") != -1) {//hemos ricibido solo algunas columnas
                tema.setCarpeta(cursor.getString(cursor.getColumnIndex("carpeta")));
            }
            if (cursor.getColumnIndex("idBloque") != -1) {//hemos ricibido solo algunas columnas
                tema.setIdBloque(cursor.getInt(cursor.getColumnIndex("idBloque")));
            }


        // 6: aplicación de tests psicotécnicos
        if(parametrosApp.getTipoAplicacion()==6
                && tipoTestDAO.existeTabla() ){

            // One more lookup for every row, and existeTabla() is checked again for each row.
            tema.setTipoTests(tipoTestDAO.getTipoTestsPorTema(tema.getIdTema()));

        }

            if (cursor.getColumnIndex("iconoTema") != -1) {//hemos ricibido solo algunas columnas
                // Read only when the projection includes it; the section-with-chapters queries do
                // not.
                tema.setIconoTema(cursor.getString(cursor.getColumnIndex("iconoTema")));

            }
            if (cursor.getColumnIndex("tipoJuego") != -1) {//hemos ricibido solo algunas columnas
                tema.setTipoJuego(cursor.getInt(cursor.getColumnIndex("tipoJuego")));
            }

        return tema;
    }

    /**
     * Built from getTemas(), so topics without tests are absent. Any ordering is lost in the
     * HashMap.
     */
    public Map<Integer,Tema> getMapaTemas() {
        Map<Integer,Tema>  mapaTema = new HashMap<>();


        for  (Tema  tema: getTemas()) {

            mapaTema.put(tema.getIdTema(),tema);

        }
        return mapaTema;
    }


    public void actualizarEstado(Tema tema, Integer idResultadoQueBusca) {
        SQLiteDatabase db=temaBD.getConexionBD();
        // Only the row with the Tema's id changes. A null Integer is concatenated as the text
        // "null", which sets estado to NULL.
        db.execSQL("UPDATE "+temaBD.getNombreTabla()+" set estado="+idResultadoQueBusca+" WHERE idTema="+tema.getIdTema());


        db.close();
    }

    public void reiniciarEstados() {
        SQLiteDatabase db=temaBD.getConexionBD();
        // Resets every row, including topics without tests, which the list queries never return.
        db.execSQL("UPDATE "+temaBD.getNombreTabla()+" set estado=0 ");



        db.close();
    }

    public void reiniciarEstadosDeLaSeccion(int idSeccion) {
        SQLiteDatabase db=temaBD.getConexionBD();
        // Resets only the rows of the given section.
        db.execSQL("UPDATE "+temaBD.getNombreTabla()+" set estado=0 where idSeccion="+idSeccion);



        db.close();
    }

    public boolean existeColumnaEstado() {
        // Checks for the estado column, which the state queries and updates in this class use.
        return temaBD.existeColumna("estado");
    }

    public List<Tema> getListTemaEstados() {
        List<Tema> lista = new ArrayList<Tema>();
        SQLiteDatabase db = temaBD.getConexionBD();
        // A row with NULL estado also fails estado<>0, so only rows with a real non-zero state are
        // returned.
        Cursor cursor = db.rawQuery("SELECT * FROM "+temaBD.getNombreTabla()+" where estado<>0",null);
        if (cursor.moveToFirst()){
            do {
                // Builds a light Tema with only idTema and estado, which skips rellenaTema and its
                // per-row test-type lookup.
                Tema tema = new Tema();
                tema.setIdTema(cursor.getInt(cursor.getColumnIndex("idTema")));//campo clave
                if (cursor.getColumnIndex("estado") != -1) {
                    tema.setEstado(cursor.getInt(cursor.getColumnIndex("estado")));
                }
                lista.add(tema);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lista;
    }

    public void actualizarValores(List<Tema> listaTemaEstadosApp) {
        // Hands the bulk write to TemaBD, which opens its own connection.
        temaBD.actualizarValores(listaTemaEstadosApp);
    }

    public boolean hayAlgunTemaIniciadoOCompletado() {
        // True when at least one row has a non-zero estado. The whole list is loaded just to count
        // it.
        return getListTemaEstados().size()>0;
    }

    public boolean existeTabla() {
        // Delegates to TemaBD so callers can check the table before querying it.
        return temaBD.existeTabla();
    }


}
