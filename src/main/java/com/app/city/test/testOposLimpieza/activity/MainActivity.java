/*
 * Loads every test through TestDAO and shows each by name in a plain one-line list. A tap sends
 * section 1 and the tapped Test as extras through MyListActivity.cargarActivity, which shows a
 * loading toast first.
 */
package com.app.city.test.testOposLimpieza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.R;
import com.base.testOpos.activity.MyListActivity;
import com.base.testOpos.bd.TestDAO;
import com.base.testOpos.persistence.Test;
import com.base.testOpos.util.ParametrosApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start of the app: lists the tests (section 1) by name; a tap opens the choose-mode screen.
 */
public class MainActivity extends MyListActivity {

    /**
     * Kept in the same order as the names given to the adapter, so a row's position indexes its
     * Test here.
     */
    private List<Test> tests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
        onCreate(savedInstanceState, parametrosApp);
        tests = new TestDAO(this, parametrosApp).getTests();
        List<String> nombres = new ArrayList<String>();
        for (Test test : tests) {
            // The localized R.string.Test text is handed in to build each name.
            nombres.add(test.getNombreTest(getString(R.string.Test)));
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nombres));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        // Autoboxed to Integer, which is Serializable, so it fits the extras map.
        extras.put("seccion", 1);
        extras.put("testSeleccionado", tests.get(position));
        cargarActivity(this, EligeModoEstadisticaActivity.class, extras, getString(R.string.cargando));
    }
}
