/*
 * Binds the launcher's splash_container FrameLayout into mSplashContainer, failing at bind time if
 * the layout lacks it; unbind releases nothing.
 */
package com.valvatec.photo.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatec.photo.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
