/*
 * Tests the consent screen, the launch sequence that fetches the ad configuration, and the
 * counters that decide when ad prompts and videos appear. Each test first sets ads on with app id
 * "1" and an empty feed id, the unconfigured state. A local HTTP server listens on the port of
 * ApiConfig.baseUrl, so the app's requests reach it. serve() writes a JSON config per key into a
 * temporary folder that ConfigServer serves. launch() starts LauncherActivity and waits until it
 * opens PwdActivity and finishes, after which the resulting AdConfig values are asserted. The
 * cycle tests skip the server and set AdConfig directly.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sun.net.httpserver.HttpServer;
import com.valvatec.photo.activty.FeedbackActivity;
import com.valvatec.photo.activty.LauncherActivity;
import com.valvatec.photo.activty.PrivacyActivity;
import com.valvatec.photo.activty.PwdActivity;
import com.valvatec.photo.activty.StartActivity;
import com.valvatec.photo.ad.AdConfig;
import com.valvatec.photo.ad.AdSdkHelper;
import com.valvatec.photo.entity.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import configserver.ConfigServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartLaunchTest extends ScreenDriver {
    /**
     * Taken from the base URL so the local server answers the app's own requests; URI.getPort()
     * returns -1 if that URL names no port.
     */
    private static final int PORT = URI.create(ApiConfig.baseUrl).getPort();
    private ConfigServer server;
    private File configs;

    @Before
    public void unconfigured() throws Exception {
        reset();
        configs = Files.createTempDirectory("configs").toFile();
    }

    private static void reset() {
        AdConfig.adRemoved = false;
        AdConfig.setTtAppId("1");
        // App id "1" with no feed id is the unconfigured state; configBranches' last case shows
        // that setting real ids changes which key is requested.
        AdConfig.setFeedCodeId("");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private void serve(String key, String json) throws Exception {
        // The file is named after the key. Only the first call starts the server; later calls only
        // write another file into the same folder, which the running server is then expected to
        // serve.
        Files.write(new File(configs, key + ".json").toPath(), json.getBytes("UTF-8"));
        if (server == null) server = ConfigServer.start(PORT, configs);
    }

    /** Starts the launch screen and waits until it opens the PIN lock. */
    private static void launch() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity()
        // removes it from the queue once read.
        waitUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertEquals(PwdActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    private static AlertDialog consent() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void consentOnFirstStartOnly() throws Exception {
        StartActivity first = start(StartActivity.class);
        TextView message = consent().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The spans are the clickable links in the message. The first, whose text is checked,
        // starts an activity with type extra 1, the second with type 0.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        assertEquals(1, shadowOf(first).getNextStartedActivity().getIntExtra("type", -1));
        links[1].onClick(message);
        assertEquals(0, shadowOf(first).getNextStartedActivity().getIntExtra("type", -1));

        // Declining finishes the screen without starting anything.
        click(consent().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // As consent was declined, a second start shows the dialog again; accepting leads to
        // LauncherActivity.
        StartActivity second = start(StartActivity.class);
        click(consent().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LauncherActivity.class, next(second).getClass());

        // After acceptance, a third start shows no new dialog, finishes and goes straight to
        // LauncherActivity, so the choice is remembered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity third = start(StartActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(third.isFinishing());
        assertEquals(LauncherActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchSetsAdConfigFromTheServer() throws Exception {
        server = ConfigServer.start(PORT, new File("stubs/configserver/configs"));
        launch();
        assertEquals("5000001", AdConfig.getTtAppId());
        assertEquals("887000001", AdConfig.getFeedCodeId());
        assertEquals("947000001", AdConfig.getFullScreenCodeId());
        assertEquals("947000002", AdConfig.getFullVideoCodeId());
        assertEquals("947000003", AdConfig.getBannerCodeId());
        assertFalse(AdConfig.adRemoved);
        assertEquals(0, AdConfig.downloadMode);
        assertEquals(10, AdConfig.popupCycle);
        assertEquals(8, AdConfig.videoCycle);
        // Besides the ids and cycles, the ad SDK must report a successful init after launch.
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void failedRequestsAreRetriedTwiceThenAdsAreRemoved() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Answers every request with status 500 and no body (length -1), counting how many arrive
        // on the same port the app uses.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        failing.createContext("/", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        try {
            launch();
        } finally {
            // stop(0) in finally frees the port without delay, even when launch fails.
            failing.stop(0);
        }
        // Three requests are the first try plus two retries; after the last failure the ads are
        // removed.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adRemoved);
    }

    /**
     * obj members shared by every configBranches case. launchWith appends its extra members after
     * these, so its text must be empty or start with a comma.
     */
    private static final String IDS = "\"appName\":\"5000001\",\"huawei\":\"887000001\",\"vivo\":\"9\",\"xiaomi\":\"9\",\"oppo\":\"9\",\"three\":\"9\"";

    /**
     * reset() first brings back app id "1", so each case is served under the package-name key and
     * builds {code:200, closeAd, vacation, obj:{IDS + extra}}.
     */
    private void launchWith(int closeAd, int vacation, String obj) throws Exception {
        reset();
        serve("com.valvatec.photo", "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":{" + IDS + obj + "}}");
        launch();
    }

    private static void assertModes(int mode, int popup, int video) {
        assertEquals(mode, AdConfig.downloadMode);
        assertEquals(popup, AdConfig.popupCycle);
        assertEquals(video, AdConfig.videoCycle);
    }

    @Test
    public void configBranches() throws Exception {
        // With vacation 1 and status "1": mode 1, popup cycle 4, video cycle 3. With vacation 2
        // and status "1": mode 2, cycles 1 and 1. Status "0" gives the defaults 0, 10, 8.
        launchWith(0, 1, ",\"status\":\"1\"");
        assertModes(1, 4, 3);
        launchWith(0, 2, ",\"status\":\"1\"");
        assertModes(2, 1, 1);
        launchWith(0, 2, ",\"status\":\"0\"");
        assertModes(0, 10, 8);
        // With vacation 0, numeric meizu and baidu set the cycles (5 and 7); a non-numeric meizu
        // falls back to 10 and 8.
        launchWith(0, 0, ",\"meizu\":\"5\",\"baidu\":\"7\"");
        assertModes(0, 5, 7);
        launchWith(0, 0, ",\"meizu\":\"x\"");
        assertModes(0, 10, 8);
        // wandoujia "1" gives mode 1 with cycles 3 and 3; wandoujia "2" gives mode 2 with cycles 1
        // and 1, even with meizu "5" present.
        launchWith(0, 0, ",\"wandoujia\":\"1\"");
        assertModes(1, 3, 3);
        launchWith(0, 0, ",\"wandoujia\":\"2\",\"meizu\":\"5\"");
        assertModes(2, 1, 1);
        assertFalse(AdConfig.adRemoved);

        // the channel is huawei: its closeAd decides, unless closeAd is -1, then its review version "1.1" does
        launchWith(1, 0, "");
        assertTrue(AdConfig.adRemoved);
        reset();
        // With closeAd -1, huawei "1.1" removes the ads, while the huawei value in IDS at the next
        // launch keeps them.
        serve("com.valvatec.photo", "{\"code\":200,\"closeAd\":-1,\"vacation\":0,\"obj\":{\"appName\":\"5000001\",\"huawei\":\"1.1\"}}");
        launch();
        assertTrue(AdConfig.adRemoved);
        launchWith(-1, 0, "");
        assertFalse(AdConfig.adRemoved);

        // a code other than 200 sets no ids, so the ads go
        reset();
        // With code 0 the app id stays "1".
        serve("com.valvatec.photo", "{\"code\":0,\"closeAd\":0,\"vacation\":0}");
        launch();
        assertEquals("1", AdConfig.getTtAppId());
        assertTrue(AdConfig.adRemoved);

        // once configured, later launches ask for the config of the ad app id
        AdConfig.adRemoved = false;
        AdConfig.setTtAppId("5000001");
        AdConfig.setFeedCodeId("887000001");
        // Served under key "5000001". Vacation 1 with status "1" gives cycles 3 and 3 here, where
        // the same values under the package-name key gave 4 and 3.
        serve("5000001", "{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"status\":\"1\"}}");
        launch();
        assertModes(1, 3, 3);
        assertFalse(AdConfig.adRemoved);
    }

    private static void adsOn(int downloadMode, int popupCycle, int videoCycle) throws Exception {
        // The callback ignores both outcomes; the idle() after it runs whatever init posts to the
        // main looper, then the flags are set directly, bypassing the server.
        AdSdkHelper.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int i, String s) {
            }
        });
        idle();
        AdConfig.adRemoved = false;
        AdConfig.downloadMode = downloadMode;
        AdConfig.popupCycle = popupCycle;
        AdConfig.videoCycle = videoCycle;
    }

    private static boolean menuShown(int before) {
        // True only when a dialog was shown since the count was taken and the latest is a
        // QMUIDialog, the menu, rather than the AlertDialog prompt.
        return ShadowDialog.getShownDialogs().size() > before && ShadowDialog.getLatestDialog() instanceof QMUIDialog;
    }

    @Test
    public void promptDialogComesFirstEveryPopupCycle() throws Exception {
        adsOn(0, 2, 8);
        MainActivity main = start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        int before = ShadowDialog.getShownDialogs().size();
        // With popup cycle 2, the first tap on add shows the prompt; declining it shows no menu,
        // and before + 1 counts that prompt.
        click(home.getView().findViewById(R.id.qib_add));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("观看广告可以解锁所有功能哦！", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(menuShown(before + 1));

        click(home.getView().findViewById(R.id.qib_add));
        // A second prompt, accepted, then the menu: menuShown(before + 2) needs at least three
        // dialogs, the two prompts plus the menu.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(menuShown(before + 2));
        // The next two taps open the menu with no prompt, after which popupCounter is back to 0,
        // and a further tap shows the prompt again.
        for (int i = 0; i < 2; i++) {
            int shown = ShadowDialog.getShownDialogs().size();
            ShadowDialog.getLatestDialog().dismiss();
            click(home.getView().findViewById(R.id.qib_add));
            assertTrue(menuShown(shown));
        }
        assertEquals(0, AdConfig.popupCounter);
        ShadowDialog.getLatestDialog().dismiss();
        click(home.getView().findViewById(R.id.qib_add));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void fullScreenAndVideoCycles() throws Exception {
        // With every cycle at 1, videoCounter after each FeedbackActivity start and popupCounter
        // after each menu both alternate 1, 0, 1.
        adsOn(1, 1, 1);
        int[] video = new int[3];
        for (int i = 0; i < 3; i++) {
            start(FeedbackActivity.class);
            video[i] = AdConfig.videoCounter;
        }
        assertArrayEquals(new int[]{1, 0, 1}, video);

        MainActivity main = start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        int[] popup = new int[3];
        for (int i = 0; i < 3; i++) {
            int shown = ShadowDialog.getShownDialogs().size();
            click(home.getView().findViewById(R.id.qib_add));
            idle();
            assertTrue(menuShown(shown));
            ShadowDialog.getLatestDialog().dismiss();
            popup[i] = AdConfig.popupCounter;
        }
        assertArrayEquals(new int[]{1, 0, 1}, popup);
    }
}
