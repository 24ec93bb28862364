package com.base.testOpos.util;

import android.content.Context;

import com.base.testOpos.bd.CapitulosBibliaDAO;

/**
 * The web address of a Bible chapter, kept in its CapitulosBiblia row: the row of the test's
 * theme id with the question's file number.
 */
public class UrlCapitulosBiblia {

    private Context context;
    private Integer idTema;

    public UrlCapitulosBiblia(Context context, Integer idTema, ParametrosApp parametrosApp) {
        this.context = context;
        this.idTema = idTema;
    }

    public String getURLCapitulo(int tema, int numFichero) {
        return new CapitulosBibliaDAO(context).getUrlCapitulo(idTema, numFichero);
    }
}
