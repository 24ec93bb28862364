/*
 * Hands the shared MyEligeModoEstadisticaActivity screen this app's singleton parameters and the
 * classes it opens next: the interstitial loader, entry 11 of UtilClassActivity's class list, the
 * simulation list and the ad-free version offer.
 */
package com.app.city.test.testOposLimpieza.activity;

import android.os.Bundle;

import com.app.city.test.testOposLimpieza.util.UtilClassActivity;
import com.app.city.test.testOposLimpieza.util.UtilParametrosApp;
import com.base.testOpos.activity.MyCargarInterstitialActivity;
import com.base.testOpos.activity.MyEligeModoEstadisticaActivity;

public class EligeModoEstadisticaActivity extends MyEligeModoEstadisticaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), MyCargarInterstitialActivity.class,
                UtilClassActivity.getClassActivity().get(11), SimularExamenListadoActivity.class,
                VersionSinPublicidadActivity.class);
    }
}
