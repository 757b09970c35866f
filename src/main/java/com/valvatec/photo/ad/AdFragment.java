/*
 * Fragment counterpart of AdActivity: it writes the same static AdActivity.pendingAdClassName and
 * drives AdManager with its hosting activity, so only the most recent requester, fragment or
 * activity, is matched when the close event arrives.
 */
package com.valvatec.photo.ad;

import android.os.Bundle;

import com.valvatec.photo.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean adDialogShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Same class-name match as in AdActivity; clearing the name first keeps a second matching
        // subscriber from also running onAdClosed.
        if (getClass().getName().equals(AdActivity.pendingAdClassName)) {
            AdActivity.pendingAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShown) {
            adDialogShown = false;
        }
    }

    protected void showAd() {
        showAdThenCallback();
    }

    protected void onAdClosed() {
    }

    protected void showAdThenCallback() {
        if (AdConfig.adRemoved) {
            onAdClosed();
            return;
        }
        AdActivity.pendingAdClassName = getClass().getName();
        if (AdConfig.downloadMode != 0) {
            // getActivity() is passed as it is and AdManager shows dialogs and ads on it, so this
            // needs the fragment to be attached.
            AdManager.getInstance().setActivity(getActivity()).showFullScreenAdCycle();
        } else {
            AdManager.getInstance().setActivity(getActivity()).showAdPromptDialog();
        }
    }
}
