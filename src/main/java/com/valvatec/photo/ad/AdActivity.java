/*
 * Base activity that adds ad calls and routes AdManager's EventBus close events back to the screen
 * that asked. showAdThenCallback records the caller's class name in the static pendingAdClassName,
 * and when an AdCloseEvent arrives on the main thread the registered activity with that name
 * clears it and runs onAdClosed. Registration lasts from onCreate to onDestroy, so events posted
 * outside that span are not seen.
 */
package com.valvatec.photo.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.valvatec.photo.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    // 记录当前等待广告结果的 Activity 类名
    public static String pendingAdClassName = null;
    // 是否已请求插屏视频广告
    protected boolean videoAdRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示广告并在关闭后执行回调。
     */
    protected void showAd() {
        showAdThenCallback();
    }

    /**
     * 加载并展示视频插屏广告，加载横幅广告。
     *
     * @param bannerContainer 横幅广告容器
     */
    protected void showAds(ViewGroup bannerContainer) {
        showVideoAd();
        loadBanner(bannerContainer);
    }

    /**
     * 加载并播放视频插屏广告。
     */
    protected void showVideoAd() {
        // With downloadMode 0 no video ad is requested at all, though showAds still loads the
        // banner.
        if (AdConfig.adRemoved || AdConfig.downloadMode == 0) {
            return;
        }
        videoAdRequested = true;
        AdManager.getInstance().setActivity(this).loadAndShowVideoAd();
    }

    /**
     * 加载横幅广告。
     */
    private void loadBanner(ViewGroup bannerContainer) {
        if (AdConfig.adRemoved) {
            return;
        }
        AdManager.getInstance().setActivity(this).loadBannerAd(bannerContainer);
    }

    /**
     * 显示全屏广告并在关闭后回调。
     */
    protected void showAdThenCallback() {
        // With ads removed the callback runs at once, without an event round trip through
        // AdManager.
        if (AdConfig.adRemoved) {
            onAdClosed();
            return;
        }
        pendingAdClassName = getClass().getName();
        if (AdConfig.downloadMode != 0) {
            AdManager.getInstance().setActivity(this).showFullScreenAdCycle();
        } else {
            AdManager.getInstance().setActivity(this).showAdPromptDialog();
        }
    }

    /**
     * 广告关闭后回调。
     */
    protected void onAdClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Clearing the name before the callback stops a second matching subscriber from also
        // running onAdClosed for the same event.
        if (getClass().getName().equals(pendingAdClassName)) {
            pendingAdClassName = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (videoAdRequested) {
            videoAdRequested = false;
        }
    }
}
