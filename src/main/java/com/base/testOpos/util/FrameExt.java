package com.base.testOpos.util;

import android.view.View;
import android.widget.FrameLayout;

import com.base.testOpos.R;
import com.base.testOpos.activity.MyListActivity;
import com.publicidad.ServicioPublicidad;

/**
 * The banner at the foot of a list screen (its layout holds R.id.frameBanner). With no ad
 * nothing is shown.
 */
public class FrameExt {

    private MyListActivity activity;

    public FrameExt(MyListActivity activity) {
        this.activity = activity;
    }

    public void cargarFrame() {
        FrameLayout frameBanner = (FrameLayout) activity.findViewById(R.id.frameBanner);
        frameBanner.removeAllViews();
        View banner = ServicioPublicidad.cargarBanner(activity);
        if (banner != null) {
            frameBanner.addView(banner);
            frameBanner.setVisibility(View.VISIBLE);
        } else {
            frameBanner.setVisibility(View.GONE);
        }
        activity.pararCargando();
    }
}
