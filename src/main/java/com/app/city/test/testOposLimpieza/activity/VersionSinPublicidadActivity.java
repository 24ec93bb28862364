package com.app.city.test.testOposLimpieza.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.base.testOpos.R;

/**
 * Offers the version without ads and opens its store page; nothing is bought in the app.
 */
public class VersionSinPublicidadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_sin_publicidad);
    }

    public void onClickVerVersionSinPublicidad(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "pro")));
    }
}
