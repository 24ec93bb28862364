/*
 * Starts MainActivity under Robolectric and checks that its list shows three tests labelled "Test
 * 1" to "Test 3". It clicks the second row, checks that the intent opens
 * EligeModoEstadisticaActivity with section 1 and the test whose id is 2, then builds that
 * activity from the intent.
 */
package com.app.city.test.testOposLimpieza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.base.testOpos.persistence.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @org.junit.Test
    public void listaLosTestsYAbreElegirModo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = activity.getListView();
        assertEquals(3, lista.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Test " + (i + 1), lista.getItemAtPosition(i));
        }

        // Position 1 is the second row; its test has id 2.
        shadowOf(lista).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EligeModoEstadisticaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getSerializableExtra("seccion"));
        assertEquals(2, ((Test) intent.getSerializableExtra("testSeleccionado")).getIdTest());
        // The next screen must accept these extras without finishing at once.
        assertFalse(Robolectric.buildActivity(EligeModoEstadisticaActivity.class, intent).setup().get().isFinishing());
    }
}
