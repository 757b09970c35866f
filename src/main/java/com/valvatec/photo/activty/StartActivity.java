/*
 * Launch screen that lets SplashAdGate decide on a splash ad and then hands over to
 * LauncherActivity.
 */
package com.valvatec.photo.activty;

import android.content.Intent;

import com.valvatec.photo.R;
import com.valvatec.photo.base.BaseActivity;
import com.valvatec.photo.view.SplashAdGate;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        boolean showing = SplashAdGate.showIfNeeded(this, new SplashAdGate.SplashAdListener() {
            @Override
            public void onProceed() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
        // When no splash is shown the screen moves on at once; otherwise it waits for onProceed,
        // which opens the launcher, or onExit, which only closes.
        if (!showing) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
