package com.base.testOpos.activity;

import android.widget.Button;
import android.widget.Chronometer;

/**
 * Shows the elapsed time as mm:ss on five buttons (minute tens, minute units, colon, second tens,
 * second units). The digit images are missing, so the digits are shown as the buttons' text.
 */
public class CronometroImagenes implements Chronometer.OnChronometerTickListener {

    private CronometroInterface cronometroInterface;
    private Button[] botones;
    private int segundosTranscurridos;

    public CronometroImagenes(CronometroInterface cronometroInterface, Button buttonMinutosDecena, Button buttonMinutosUnidades,
                              Button buttonDosPuntos, Button buttonSegundosDecenas, Button buttonSegundosUnidades, int anchoPantalla, int altoPantalla) {
        this.cronometroInterface = cronometroInterface;
        this.botones = new Button[]{buttonMinutosDecena, buttonMinutosUnidades, buttonDosPuntos, buttonSegundosDecenas, buttonSegundosUnidades};
        mostrarTiempo();
    }

    public void setSegundosTranscurridos(int segundos) {
        this.segundosTranscurridos = segundos;
        mostrarTiempo();
    }

    /**
     * Each tick adds a second: the chronometer ticks every second while it runs, and also right
     * away when it is started or continued.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        segundosTranscurridos++;
        mostrarTiempo();
        cronometroInterface.actualizaSegundosTranscurridos(segundosTranscurridos);
    }

    private void mostrarTiempo() {
        String tiempo = String.format("%02d:%02d", segundosTranscurridos / 60, segundosTranscurridos % 60);
        for (int i = 0; i < botones.length; i++) {
            botones[i].setText(tiempo.substring(i, i + 1));
        }
    }

}
