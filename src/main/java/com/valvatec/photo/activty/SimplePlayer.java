/*
 * Plays one video on a full page. start packs a title and a media id into the launching intent,
 * and initData reads them back to fill the top bar, set up and start a NiceVideoPlayer with a
 * TxVideoPlayerController, and request ads into the banner container. Back presses leave full
 * screen first, and onDestroy releases the shared player.
 */
package com.valvatec.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RAW_ID = "rawId";

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RAW_ID, rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        SetPlayer();
    }

    private void SetPlayer() {
        // getStringExtra yields null for an extra that was not put, so a direct launch without
        // start gives a null title and id.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String rawId = getIntent().getStringExtra(EXTRA_RAW_ID);
        topBar.setTitle(title);
        // The right-hand text button only finishes the activity; it does not go through
        // doOnBackPressed.
        topBar.addRightTextButton("返回", R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
        showAds(bannerView);
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by the NiceVideoPlayerManager singleton before the base
        // teardown runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen the first back press only returns to the inline player; the next one
        // reaches the base handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    private void onBackClick(View v) {
        finish();
    }
}
