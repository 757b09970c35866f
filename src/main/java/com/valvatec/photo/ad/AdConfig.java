/*
 * Process-wide static ad settings: the SDK app id, the slot code ids read by AdManager, the on/off
 * flags, and the counters AdManager advances to space out full-screen and video ads.
 */
package com.valvatec.photo.ad;

public class AdConfig {
    public static String appId = "YOUR_APP_KEY";
    private static String ttAppId = "1";
    private static String feedCodeId = "";
    private static String fullScreenCodeId = "";
    private static String fullVideoCodeId = "";
    private static String bannerCodeId = "";

    // 全局广告开关
    public static boolean adEnabled = true;
    // 去广告标志，为 true 时跳过所有广告
    public static boolean adRemoved = false;
    // 全屏广告的间隔次数
    public static int popupCycle = 8;
    /**
     * Advanced by both showFullScreenAdCycle and showAdPromptDialog, so the two share one cycle;
     * an ad is offered only when it is 0.
     */
    public static int popupCounter = 0;
    // 插屏视频广告的间隔次数
    public static int videoCycle = 6;
    /**
     * Counter for loadAndShowVideoAd; with videoCycle 6 it runs 0 to 6 and wraps, so one call in
     * seven plays a video.
     */
    public static int videoCounter = 0;
    // 为 0 时广告使用 downloadType 1，全屏广告前先弹提示框，且不加载插屏视频广告
    public static int downloadMode = 0;

    public static String getTtAppId() {
        return ttAppId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    public static void setTtAppId(String ttAppId) {
        AdConfig.ttAppId = ttAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }

    public static void setFullVideoCodeId(String fullVideoCodeId) {
        AdConfig.fullVideoCodeId = fullVideoCodeId;
    }

    public static String getFeedCodeId() {
        return feedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        AdConfig.feedCodeId = feedCodeId;
    }
}
