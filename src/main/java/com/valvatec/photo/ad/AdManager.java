/*
 * Single shared entry point to the ad SDK: it loads banner, full-screen and video ads, spaces
 * full-screen and video ads with the counters in AdConfig, and reports the end of each flow by
 * posting AdCloseEvent or AdDialogCloseEvent on EventBus for AdActivity and AdFragment. Callers
 * set the Activity with setActivity before each call, since dialogs and ad display use whichever
 * activity was set last. The TTAdNative comes from AdSdkHelper, so the SDK must be initialised
 * before getInstance is first called.
 */
package com.valvatec.photo.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valvatec.photo.App;
import com.valvatec.photo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    private Activity activity;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    private static AdManager instance;

    private AdManager() {
        this.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        // Created on first use; the constructor throws through AdSdkHelper when the SDK was not
        // initialised.
        if (instance == null) {
            instance = new AdManager();
        }
        // Retries the creation when an earlier attempt left adNative null.
        if (null == instance.adNative) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained; the activity is kept until the next call replaces
     * it.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public void loadBannerAd(ViewGroup container) {
        // adEnabled off or adRemoved on stops the banner with no callback or event.
        if (!AdConfig.adEnabled || AdConfig.adRemoved) {
            return;
        }
        // downloadMode 0 selects the popup download type and any other value the no-popup type,
        // the same choice as for every slot built here. Three ads are requested but only the first
        // is used.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadMode == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", "showBannerBottom code==" + i + ", message = " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                // Its view reaches the container only in onRenderSuccess, which replaces whatever
                // the container held.
                TTNativeExpressAd ad = list.get(0);
                ad.setSlideIntervalTime(15000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when there are filter words to list;
                // choosing one empties the banner container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    CustomDislikeDialog customDislikeDialog = new CustomDislikeDialog(activity, dislikeInfo);
                    customDislikeDialog.setFilterCallback(filter -> container.removeAllViews());
                    customDislikeDialog.setDialogListener(new CustomDislikeDialog.DislikeDialogListener() {
                    });
                    ad.setDislikeDialog(customDislikeDialog);
                }
                ad.render();
            }
        });
    }

    /**
     * 全屏视频广告：每 popupCycle + 1 次调用展示一次，其余时候直接发送广告关闭事件。
     */
    public void showFullScreenAdCycle() {
        // When ads cannot be shown the close event is still posted, so the waiting screen's
        // onAdClosed runs as if an ad had closed.
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adRemoved) {
            postAdCloseEvent();
            return;
        }
        // Worked cycle with popupCycle 8: call 1 sees 0, shows an ad and sets 1; calls 2 to 9
        // raise it to 2 through 9, and at 9 it wraps to 0, posting only the close event; call 10
        // shows again, so one ad per nine calls.
        if (AdConfig.popupCounter == 0) {
            AdConfig.popupCounter++;
            showFullScreenAd();
        } else {
            AdConfig.popupCounter++;
            if (AdConfig.popupCounter == (AdConfig.popupCycle + 1)) {
                AdConfig.popupCounter = 0;
            }
            postAdCloseEvent();
        }
    }

    /**
     * 计数为 0 时弹确认弹窗，选择"观看广告"后弹出全屏广告；其余时候直接发送广告关闭事件。
     */
    public void showAdPromptDialog() {
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adRemoved) {
            postAdCloseEvent();
            return;
        }
        // Here the counter moves only when the user taps the positive button; cancelling leaves it
        // at 0 and posts no close event, so the waiting screen's onAdClosed does not run and the
        // next call prompts again.
        if (AdConfig.popupCounter == 0) {
            // Not cancelable by back or an outside touch, so the user has to pick one of the two
            // buttons.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AdConfig.popupCounter++;
                            showFullScreenAd();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else {
            AdConfig.popupCounter++;
            if (AdConfig.popupCounter == (AdConfig.popupCycle + 1)) {
                AdConfig.popupCounter = 0;
            }
            postAdCloseEvent();
        }
    }

    private void showFullScreenAd() {
        // With no preloaded ad the ad is loaded and shown in one step; with one stored it is shown
        // now and a replacement is preloaded when it closes.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared first, so until the preload below finishes the next display falls
                    // back to loading on demand.
                    fullScreenAd = null;
                    postAdCloseEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * flag true shows the ad as soon as it loads and, on a load error, still posts the close event
     * so the waiting screen is released; flag false only stores the ad in fullScreenAd for the
     * next showFullScreenAd.
     */
    public void loadFullScreenAd(boolean flag) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(AdConfig.downloadMode == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("广告TAG", "全屏视频广告，" + i + " : " + s);
                if (flag) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (flag) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // After an on-demand ad closes, a background load starts so the next
                            // display can be immediate.
                            postAdCloseEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(AdManager.this.activity);
                } else {
                    fullScreenAd = ad;
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * 加载并播放插屏视频广告，每 videoCycle + 1 次调用播放一次；其余时候发送弹窗关闭事件。
     */
    public void loadAndShowVideoAd() {
        // Skips post AdDialogCloseEvent, which AdActivity uses to clear videoAdRequested; a played
        // or failed video posts nothing.
        if (null == adNative || !AdConfig.adEnabled || AdConfig.adRemoved) {
            postAdDialogCloseEvent();
            return;
        }
        // With videoCycle 6, call 1 loads and plays, calls 2 to 7 only count up to 7 and wrap to
        // 0, and call 8 plays again.
        if (AdConfig.videoCounter == 0) {
            AdConfig.videoCounter++;
            // The video ad is loaded fresh each time it is due and shown as soon as it arrives;
            // nothing is kept between calls.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getFullVideoCodeId())
                    .setDownloadType(AdConfig.downloadMode == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.i("广告TAG", "插屏广告，" + i + " : " + s);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    ad.showFullScreenVideoAd(AdManager.this.activity);
                }
            });
        } else {
            AdConfig.videoCounter++;
            if (AdConfig.videoCounter == (AdConfig.videoCycle + 1)) {
                AdConfig.videoCounter = 0;
            }
            postAdDialogCloseEvent();
        }
    }
}
