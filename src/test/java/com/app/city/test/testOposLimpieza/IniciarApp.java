package com.app.city.test.testOposLimpieza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.city.test.testOposLimpieza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app at its launcher under Robolectric and prints the texts the screen
 * shows. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("=== " + activity.getTitle() + " ===");
        imprimir(activity.getWindow().getDecorView());
    }

    private static void imprimir(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                imprimir(grupo.getChildAt(i));
            }
        }
    }
}
