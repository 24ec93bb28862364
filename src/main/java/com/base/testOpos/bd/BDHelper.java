package com.base.testOpos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.testOpos.activity.ProcesarDatosBDInterface;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.util.ParametrosApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's database, version ParametrosApp.getVersionBD(), built from the asset script (schema and
 * bundled data). The script drops and reloads the bundled tables and creates the statistics tables
 * only when missing, so an upgrade keeps the statistics; the user's states are read before and
 * written back after it.
 */
public class BDHelper extends SQLiteOpenHelper {
    public static final String NOMBRE_BD = "testOpos.db";
    public static final String SCRIPT = "testOpos.sql";
    /** Bundled tables other than Temas whose state the user changes: table, key, state column. */
    private static final String[][] TABLAS_CON_ESTADO = {{"Tests", "idTest", "estado"}, {"TemaTests", "idRelacion", "estado"},
            {"ExamenesReales", "idExamen", "estado"}, {"CapitulosBiblia", "idCapitulo", "estadoCapitulo"}};
    /** While an upgrade runs, the DAOs it calls use its connection. */
    private static SQLiteDatabase bdEnActualizacion;

    private final Context context;
    private final ParametrosApp parametrosApp;

    private BDHelper(Context context, ParametrosApp parametrosApp, int version) {
        super(context, NOMBRE_BD, null, version);
        this.context = context;
        this.parametrosApp = parametrosApp;
    }

    /**
     * A new connection for one query; the caller closes it. Without ParametrosApp (the DAOs built
     * from a Context only) an existing database is opened as it is.
     */
    static SQLiteDatabase getConexion(Context context, ParametrosApp parametrosApp) {
        if (bdEnActualizacion != null) {
            bdEnActualizacion.acquireReference();
            return bdEnActualizacion;
        }
        File fichero = context.getDatabasePath(NOMBRE_BD);
        if (parametrosApp == null && fichero.exists()) {
            return SQLiteDatabase.openDatabase(fichero.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return new BDHelper(context, parametrosApp, parametrosApp == null ? 1 : parametrosApp.getVersionBD())
                .getWritableDatabase();
    }

    static void ejecutar(Context context, ParametrosApp parametrosApp, String sql, Object... valores) {
        SQLiteDatabase db = getConexion(context, parametrosApp);
        db.execSQL(sql, valores);
        db.close();
    }

    /** The first column of the first row as a number. */
    static int consultarNumero(Context context, ParametrosApp parametrosApp, String sql, String... valores) {
        SQLiteDatabase db = getConexion(context, parametrosApp);
        Cursor cursor = db.rawQuery(sql, valores);
        int numero = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        db.close();
        return numero;
    }

    /** The app's hooks: its package's util.UtilProcesarDatosBD, built with its (Context) constructor. */
    private static ProcesarDatosBDInterface crearProcesarDatosBD(Context context) {
        try {
            return (ProcesarDatosBDInterface) Class.forName(context.getPackageName() + ".util.UtilProcesarDatosBD")
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ejecutarScript(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
        ProcesarDatosBDInterface procesarDatosBD = crearProcesarDatosBD(context);
        bdEnActualizacion = db;
        try {
            procesarDatosBD.obtenerDatos();
            TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
            List<Tema> listaTemaEstados = temaDAO.getListTemaEstados();
            List<Object[]> estados = new ArrayList<Object[]>();
            for (String[] tabla : TABLAS_CON_ESTADO) {
                Cursor cursor = db.rawQuery("SELECT " + tabla[1] + ", " + tabla[2] + " FROM " + tabla[0] + " WHERE " + tabla[2] + "<>0", null);
                while (cursor.moveToNext()) {
                    estados.add(new Object[]{tabla, cursor.getInt(1), cursor.getInt(0)});
                }
                cursor.close();
            }
            ejecutarScript(db);
            temaDAO.actualizarValores(listaTemaEstados);
            for (Object[] estado : estados) {
                String[] tabla = (String[]) estado[0];
                db.execSQL("UPDATE " + tabla[0] + " SET " + tabla[2] + "=? WHERE " + tabla[1] + "=?", new Object[]{estado[1], estado[2]});
            }
            procesarDatosBD.procesarDatos();
        } finally {
            bdEnActualizacion = null;
        }
    }

    /** Runs the asset script; its statements end with ";" at the end of a line. */
    private void ejecutarScript(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            for (String sentencia : script.split(";\\s*\\n")) {
                if (!sentencia.trim().isEmpty()) {
                    db.execSQL(sentencia);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
