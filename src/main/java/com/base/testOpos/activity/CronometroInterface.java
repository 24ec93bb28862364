package com.base.testOpos.activity;

import android.content.Context;

/**
 * What the screen gives CronometroImagenes: where to keep the elapsed seconds and its context.
 */
public interface CronometroInterface {

    void actualizaSegundosTranscurridos(int segundos);

    Context getMyContext();

}
