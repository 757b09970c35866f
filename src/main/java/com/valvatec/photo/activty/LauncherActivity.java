/*
 * Shows the app's launch screen: it fetches ad settings from the server, writes them into the
 * static AdConfig fields, shows a splash ad, then opens PwdActivity. initData picks one of two
 * form POSTs to the same endpoint. One is keyed by the current ad app id. The other is keyed by
 * the package name and also fills in the ad ids. Both parse the reply into removal, download-mode
 * and frequency settings, retry on error, and continue in proceedAfterConfig. That method waits
 * one second, then sets up analytics and the ad SDK and loads the splash. Errors, timeouts, skips
 * and removed ads all lead to openPwdPage.
 */
package com.valvatec.photo.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdConfig;
import com.valvatec.photo.ad.AdSdkHelper;
import com.valvatec.photo.ad.AdSizeHelper;
import com.valvatec.photo.base.BaseActivity;
import com.valvatec.photo.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;//开屏广告
    /**
     * Replaced with a fresh loader from the SDK ad manager on every loadSplashAd call.
     */
    private TTAdNative adNative;
    /**
     * When true, loadSplashAd requests four fifths of the screen height for both sizes, e.g. 2000
     * px becomes 1600 px.
     */
    private boolean useSmallSize = false;
    /**
     * Shared by both config requests. It starts at 1, and each network error increments it and
     * repeats the request until it exceeds 2. So a request is sent three times (counts 1, 2, 3)
     * before proceedAfterConfig runs with whatever AdConfig already holds.
     */
    private int retryCount = 1;

    /**
     * The launcher's exit path for removed ads, load errors, timeouts, skips and the end of the
     * countdown. Finishing takes the launcher off the back stack, and the overridden finish
     * suppresses the transition.
     */
    private void openPwdPage() {
        startActivity(new Intent(context, PwdActivity.class));
        finish();
    }

    /**
     * Posts the current ad app id as the key to api/queryConfigByKey and turns the reply into
     * AdConfig settings. RxLife.toMain delivers results on the main thread and ties the
     * subscription to this activity's lifecycle.
     */
    private void requestAdConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key", AdConfig.getTtAppId());
        param.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel model) {
                        // On a failed code or a missing map, only closeAd decides removal, and the
                        // mode and frequency fields keep their previous values.
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Removal is decided in this order. First, status "0" together
                                // with the channel's own map entry "1.1" removes ads outright.
                                // Otherwise, when closeAd is -1 or the channel is neither huawei
                                // nor vivo, the channel entry alone decides. Only huawei or vivo
                                // with closeAd not -1 use closeAd == 1. Example: channel vivo,
                                // status "1", closeAd 0 gives false.
                                String status = obj.get("status");

                                //关闭广告
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adRemoved = true;
                                } else {
                                    String channelName = getString(R.string.channel);
                                    if (model.getCloseAd() == -1
                                            || (!"huawei".equals(channelName) && !"vivo".equals(channelName))) {
                                        AdConfig.adRemoved = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    } else {
                                        AdConfig.adRemoved = model.getCloseAd() == 1;
                                    }

                                }

                                //设置弹出模式
                                AdConfig.downloadMode = model.getVacation();
                                //status为0时使用默认频次
                                if ("0".equals(status)) {
                                    // Status "0" forces mode 0 with cycles 10 and 8, whatever the
                                    // vacation value says.
                                    AdConfig.downloadMode = 0;
                                    AdConfig.popupCycle = 10;
                                    AdConfig.videoCycle = 8;
                                } else {
                                    // Otherwise the vacation value picks the cycles: mode 0 gives
                                    // 10 and 8, mode 1 gives 3 and 3, mode 2 gives 1 and 1. Any
                                    // other value is kept as downloadMode but leaves both cycles
                                    // unchanged.
                                    switch (AdConfig.downloadMode)
                                    {
                                        case 0:
                                            AdConfig.popupCycle = 10;
                                            AdConfig.videoCycle = 8;
                                            break;
                                        case 1:
                                            AdConfig.popupCycle = 3;
                                            AdConfig.videoCycle = 3;
                                            break;
                                        case 2:
                                            AdConfig.popupCycle = 1;
                                            AdConfig.videoCycle = 1;
                                            break;
                                    }
                                }


                                //设置应用市场的弹出频次
                                String meizu = obj.get("meizu");
                                // A number under the meizu or baidu key overrides the popup or
                                // video cycle set above, e.g. meizu "5" makes popupCycle 5. Text
                                // that does not parse is logged and ignored.
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.popupCycle = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.videoCycle = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                //豌豆荚
                                String wandoujia = obj.get("wandoujia");
                                // Checked last, so a wandoujia value of "1" or "2" overrides the
                                // mode and any cycles taken from meizu or baidu. For example, it
                                // replaces meizu "5" with popupCycle 1.
                                if ("1".equals(wandoujia)) {
                                    AdConfig.downloadMode = 1;
                                    AdConfig.popupCycle = 3;
                                    AdConfig.videoCycle = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.downloadMode = 2;
                                    AdConfig.popupCycle = 1;
                                    AdConfig.videoCycle = 1;
                                }

                            } else {
                                AdConfig.adRemoved = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adRemoved = model.getCloseAd() == 1;
                        }
                        // Every reply reaches this call, whatever its code or content, so a
                        // received reply always moves the launcher on.
                        proceedAfterConfig();
                    }

                    // Nothing to do here; onNext has already continued the flow.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Past the retry limit, the flow continues with the current AdConfig
                        // values; otherwise the same request is sent again.
                        if (retryCount > 2) {
                            proceedAfterConfig();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        //从后台被带到前台时直接结束，不重复显示开屏
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 重置计数器
        AdConfig.popupCounter = 0;
        AdConfig.videoCounter = 0;

        // An ad app id of "1" or an empty feed code id sends the package-keyed request, which
        // fills in those ids before the ad flow starts.
        if ("1".equals(AdConfig.getTtAppId()) || TextUtils.isEmpty(AdConfig.getFeedCodeId())) {
            // 未配置广告id时按包名拉取配置
            requestPackageConfig();
        } else {
            requestAdConfig();
        }
    }

    /**
     * Window features have to be requested before any content is added, so the no-title and
     * fullscreen setup runs ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Every finish, including the one in openPwdPage, closes without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    //初始化友盟
    private void initAnalytics() {
        // Called only when ads are kept, just before the ad SDK step. The channel string resource
        // is passed as the analytics channel.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        //打开页面采集模式为自动模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    // 主入口: 初始化并显示广告
    private void initAdAndShowSplash() {
        //广告没有被移除->初始化广告
        if (!AdConfig.adRemoved) {//不移除广告
            //初始化友盟
            initAnalytics();

            Log.i("广告TAG", "开始初始化");
            // If the SDK was set up earlier in the process, the splash loads at once; otherwise it
            // loads from the init success callback.
            if (TTAdSdk.isInitSuccess()) {//初始化过
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {//没初始化过
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init marks ads as removed in the shared AdConfig, not just for
                        // this splash.
                        AdConfig.adRemoved = true;
                        openPwdPage();
                    }
                });
            }
        } else {//移除广告，直接加载activity
            openPwdPage();
        }
    }

    //显示开屏广告
    private void loadSplashAd() {
        // The express size is in dp and the image size in px, both taken from the full screen. For
        // example, a 1080 x 2340 px screen at density 3 gives 360 x 780 dp.
        float expressWidth = AdSizeHelper.getScreenWidthDp(this);//单位dp
        int widthPixels = AdSizeHelper.getScreenWidth(this);
        int heightPixels = AdSizeHelper.getScreenHeight(this);//单位px
        float expressHeight = AdSizeHelper.px2dp(this, heightPixels);//单位dp

        if (useSmallSize) {
            // Scales both heights by four fifths, e.g. 780 dp becomes 624 dp.
            expressHeight = expressHeight * 4 / 5f;
            heightPixels = (int) (heightPixels * 4 / 5f);
        }

        //创建广告请求参数AdSlot,具体参数含义参考文档
        adNative = AdSdkHelper.getAdManager().createAdNative(this);

        // The download type follows the configured mode: mode 0 asks for the popup type, and any
        // other mode asks for no popup.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFeedCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .setDownloadType(AdConfig.downloadMode == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP
                        : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    // Load errors and the 3000 ms timeout below both go straight to the password
                    // page, so a failed ad does not hold up the launcher.
                    @Override
                    public void onError(int errorCode,
                                        String s) {
                        Log.d("广告TAG", String.valueOf(s));
                        openPwdPage();
                    }

                    @Override
                    public void onTimeout() {
                        openPwdPage();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.d("广告TAG", "开屏广告请求成功");
                        if (ad == null) {
                            return;
                        }
                        //获取SplashView
                        View view = ad.getSplashView();
                        // The ad view is shown only if the container is bound and the activity is
                        // not already finishing; otherwise the password page opens at once.
                        if (view != null && mSplashContainer != null && !isFinishing()) {
                            mSplashContainer.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.addView(view);
                            mSplashContainer.setVisibility(View.VISIBLE);
                            // With ads marked removed, the ad stays on screen but the container
                            // and the view are disabled, so taps on it do nothing.
                            if (AdConfig.adRemoved) {
                                mSplashContainer.setClickable(false);
                                mSplashContainer.setEnabled(false);
                                view.setClickable(false);
                                view.setEnabled(false);
                            }
                        } else {
                            openPwdPage();
                        }

                        //设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                Log.d("广告TAG", "onAdSkip");
                                openPwdPage();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.d("广告TAG", "onAdTimeOver");
                                openPwdPage();
                            }
                        });
                        // A download listener is attached only to ads whose interaction type is an
                        // app download.
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                boolean hasShow = false;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!hasShow) {
                                        hasShow = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
                },
                //超时时间3000ms
                3000);
    }

    /**
     * Detaches the ad view from the container before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Uses the same endpoint and the same retryCount as requestAdConfig, but the key is the
     * package name. A good reply also supplies the ad app id and each code id, read from fixed map
     * keys, before the same removal and frequency rules run.
     */
    private void requestPackageConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key", "com.valvatec.photo");
        param.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                AdConfig.setTtAppId(obj.get("appName"));
                                AdConfig.setFeedCodeId(obj.get("huawei"));
                                AdConfig.setFullScreenCodeId(obj.get("vivo"));
                                AdConfig.setFullVideoCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setSplashCodeId(obj.get("three"));

                                //关闭广告
                                String channelName = getString(R.string.channel);
                                // There is no status "0" shortcut here. Huawei or vivo with
                                // closeAd not -1 use closeAd == 1; every other case checks whether
                                // the channel entry equals "1.1".
                                AdConfig.adRemoved = model.getCloseAd() != -1
                                        && ("huawei".equals(channelName) || "vivo".equals(channelName))
                                        ? model.getCloseAd() == 1
                                        : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));

                                //设置弹出模式
                                AdConfig.downloadMode = model.getVacation();
                                //status为0时使用默认频次
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.downloadMode = 0;
                                    AdConfig.popupCycle = 10;
                                    AdConfig.videoCycle = 8;
                                } else {
                                    // Same mapping as requestAdConfig, except that mode 1 gives a
                                    // popup cycle of 4 instead of 3.
                                    switch (AdConfig.downloadMode)
                                    {
                                        case 0:
                                            AdConfig.popupCycle = 10;
                                            AdConfig.videoCycle = 8;
                                            break;
                                        case 1:
                                            AdConfig.popupCycle = 4;
                                            AdConfig.videoCycle = 3;
                                            break;
                                        case 2:
                                            AdConfig.popupCycle = 1;
                                            AdConfig.videoCycle = 1;
                                            break;
                                    }
                                }

                                //设置应用市场的弹出频次
                                String meizu = obj.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.popupCycle = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.videoCycle = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                //豌豆荚
                                String wandoujia = obj.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.downloadMode = 1;
                                    AdConfig.popupCycle = 3;
                                    AdConfig.videoCycle = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.downloadMode = 2;
                                    AdConfig.popupCycle = 1;
                                    AdConfig.videoCycle = 1;
                                }

                            } else {
                                AdConfig.adRemoved = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adRemoved = model.getCloseAd() == 1;
                        }
                        proceedAfterConfig();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Past the retry limit the flow continues, possibly with ad ids still
                        // empty, which proceedAfterConfig turns into removed ads.
                        if (retryCount > 2) {
                            proceedAfterConfig();
                        } else {
                            retryCount++;
                            requestPackageConfig();
                        }
                    }
                });
    }

    /**
     * Both config requests continue here, whether they succeeded or gave up. With no feed code id
     * there is nothing to load, so ads are marked removed, and after the one-second delay
     * initAdAndShowSplash goes straight to the password page.
     */
    private void proceedAfterConfig() {
        if (TextUtils.isEmpty(AdConfig.getFeedCodeId())) {//广告id为空的时候不显示广告
            AdConfig.adRemoved = true;
        }
        //延迟1秒后初始化并显示开屏广告
        new Handler().postDelayed(() -> initAdAndShowSplash(), 1000);
    }
}
