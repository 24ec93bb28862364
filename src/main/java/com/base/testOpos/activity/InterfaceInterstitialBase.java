package com.base.testOpos.activity;

import com.base.testOpos.persistence.Examen;

/**
 * What a test screen gives MyInterstitialBase: its exam, whether it has ended, and its end.
 */
public interface InterfaceInterstitialBase {

    Examen getExamen();

    boolean getTestTerminado();

    void terminar();

}
