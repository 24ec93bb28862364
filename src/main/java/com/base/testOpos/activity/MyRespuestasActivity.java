package com.base.testOpos.activity;

import android.os.Bundle;

import com.base.testOpos.persistence.Examen;
import com.base.testOpos.util.ParametrosApp;

/**
 * Results screen: one row per answered question of the finished examen (extra "examen"), shown by
 * MyRespuestasListAdapter.
 */
public class MyRespuestasActivity extends MyListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
        super.onCreate(savedInstanceState, parametrosApp);
        boolean isModoNocturno = new ConfiguracionActivityAcciones(this).isModoNocturno();
        // The dark rows of night mode need the light text of the dark theme.
        if (isModoNocturno) {
            setTheme(android.R.style.Theme_Material);
        }
        Examen examen = (Examen) getIntent().getSerializableExtra("examen");
        setListAdapter(new MyRespuestasListAdapter(this, android.R.layout.simple_list_item_1, examen.getListaSolucionesRespuesta(),
                parametrosApp, getAnchoPantalla(), isModoNocturno));
    }
}
