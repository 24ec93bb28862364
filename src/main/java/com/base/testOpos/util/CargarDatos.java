/*
 * The constructor gathers each selection extra of the activity's intent; cargarDatos then turns
 * them into a question list and a new Examen sized to it. The source goes by priority: a statistic
 * before a real exam, and a real exam before the selected test and section. getTitulo follows the
 * same priority, and the getters return the extras and, after cargarDatos, the list and the exam.
 */
package com.base.testOpos.util;

import android.app.Activity;
import android.content.Intent;

import com.base.testOpos.R;
import com.base.testOpos.bd.PreguntaDAO;
import com.base.testOpos.persistence.CapituloBiblia;
import com.base.testOpos.persistence.Estadistica;
import com.base.testOpos.persistence.Examen;
import com.base.testOpos.persistence.ExamenReal;
import com.base.testOpos.persistence.Pregunta;
import com.base.testOpos.persistence.Tema;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.persistence.TipoTestPsico;

import java.util.ArrayList;

/**
 * Reads what a screen was opened for from its intent extras. cargarDatos() then loads the
 * questions: a statistic's failed questions, a real exam's, or a test's by its section.
 */
public class CargarDatos {

    private Activity activity;
    private ParametrosApp parametrosApp;
    private Integer seccion;
    private Test testSeleccionado;
    private Tema temaSeleccionado;
    private ExamenReal examenReal;
    private CapituloBiblia capituloBibliaSeleccionado;
    private TipoTestPsico tipoTestSeleccionado;
    private Estadistica estadistica;
    private ArrayList<Pregunta> listaPreguntas;
    private Examen examen;

    public CargarDatos(Activity activity, ParametrosApp parametrosApp) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        Intent intent = activity.getIntent();
        // getSerializableExtra returns null for a missing key, so each field read here may be
        // null; an absent seccion stays a null Integer, not 0.
        seccion = (Integer) intent.getSerializableExtra("seccion");
        testSeleccionado = (Test) intent.getSerializableExtra("testSeleccionado");
        temaSeleccionado = (Tema) intent.getSerializableExtra("temaSeleccionado");
        examenReal = (ExamenReal) intent.getSerializableExtra("examenReal");
        capituloBibliaSeleccionado = (CapituloBiblia) intent.getSerializableExtra("capituloBibliaSeleccionado");
        tipoTestSeleccionado = (TipoTestPsico) intent.getSerializableExtra("tipoTestSeleccionado");
        estadistica = (Estadistica) intent.getSerializableExtra("estadistica");
    }

    /**
     * Must run before getListaPreguntas or getExamen, which return null until then; another call
     * reloads and replaces both.
     */
    public void cargarDatos() {
        PreguntaDAO preguntaDAO = new PreguntaDAO(activity, parametrosApp);
        if (estadistica != null) {
            // The ids go as the comma-separated text the statistic keeps, for example "3, 7, 12".
            listaPreguntas = preguntaDAO.getPreguntasPorIds(estadistica.getPreguntasFalladas());
        } else if (examenReal != null) {
            listaPreguntas = preguntaDAO.getPreguntasExamenReal(examenReal);
        } else {
            listaPreguntas = preguntaDAO.getPreguntasTest(testSeleccionado, seccion);
        }
        // Examen takes its question count from the list size, so the list must not be null here.
        examen = new Examen(listaPreguntas);
    }

    /**
     * The review of failed questions keeps the name its statistic was given; otherwise the real
     * exam, or the test (after its tema, if any).
     */
    public String getTitulo() {
        if (estadistica != null) {
            return estadistica.getNombreTest();
        } else if (examenReal != null) {
            return examenReal.getExamenReal();
        } else if (testSeleccionado == null) {
            return "";
        }
        // With a prefix "Test" and idTest 2 this is "Test 2"; under a tema named T the title
        // becomes "T<br>- Test 2 -", an HTML break that puts it on two lines.
        String nombreTest = testSeleccionado.getNombreTest(activity.getString(R.string.Test));
        if (temaSeleccionado != null) {
            return temaSeleccionado.getTema() + "<br>" + "- " + nombreTest + " -";
        }
        return nombreTest;
    }

    public ArrayList<Pregunta> getListaPreguntas() {
        return listaPreguntas;
    }

    public Examen getExamen() {
        return examen;
    }

    public Test getTestSeleccionado() {
        return testSeleccionado;
    }

    public Tema getTemaSeleccionado() {
        return temaSeleccionado;
    }

    public ExamenReal getExamenReal() {
        return examenReal;
    }

    public CapituloBiblia getCapituloBibliaSeleccionado() {
        return capituloBibliaSeleccionado;
    }

    public TipoTestPsico getTipoTestSeleccionado() {
        return tipoTestSeleccionado;
    }

    public Estadistica getEstadistica() {
        return estadistica;
    }

    public Integer getSeccion() {
        return seccion;
    }
}
