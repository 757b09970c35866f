/*
 * Robolectric tests of the screens reached from the fourth tab and of two fragments hosted on
 * their own. Policy pages are checked against their HTML assets and against the two scripts run
 * when a page finishes; the feedback and about screens are checked by their views. Articles are
 * fetched from a local HttpServer that article() starts and each test stops in finally. The hosted
 * fragments have each picker they open answered through pick(). tip() reads whatever the most
 * recent dialog shows, so it only applies after a dialog has appeared.
 */
package com.valvatec.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valvatec.photo.activty.AboutActivity;
import com.valvatec.photo.activty.ArticleDetailActivity;
import com.valvatec.photo.activty.FeedbackActivity;
import com.valvatec.photo.activty.PrivacyActivity;
import com.valvatec.photo.entity.ArticleModel;
import com.valvatec.photo.fragment.Tab4Fragment;
import com.valvatec.photo.fragment.TestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends ScreenDriver {

    /**
     * Selects tab 3 and returns the view of the pager page that the adapter tagged for that
     * position.
     */
    private static View me(MainActivity main) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3").getView();
    }

    private static String title(View topbar) {
        return ((QMUITopBarLayout) topbar).getTitleView().getText().toString();
    }

    /**
     * Joins the text of every TextView under v in depth-first order, each followed by a newline; a
     * view that is neither a TextView nor a ViewGroup gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private static String tip() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Checks a policy screen: its title, the asset URL it loaded, that the asset defines both
     * script functions, the scripts sent once the page finishes, and that the right top bar button
     * closes it.
     */
    private static void checkPage(Activity page, String title, String file) throws Exception {
        assertEquals(title, title(page.findViewById(R.id.topbar)));
        WebView webView = page.findViewById(R.id.webView);
        String url = "file:///android_asset/" + file;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        String html = new String(page.getAssets().open(file).readAllBytes(), UTF_8);
        assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
        List<String> scripts = new ArrayList<>();
        // record both scripts the client runs on the activity's WebView
        ReflectionHelpers.setField(page, "webView", new WebView(page) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        });
        // Calls the client of the view that loaded the asset directly, as if loading had just
        // ended.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(Arrays.asList("setCompany('valvatec')", "textModify('私密相册')"), scripts);
        click(page, R.id.topbar_right_btn);
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsOpenPolicies() throws Exception {
        MainActivity main = start(MainActivity.class);
        View me = me(main);
        click(me.findViewById(R.id.layoutPrivacy));
        checkPage(next(main), "隐私政策", "privacy_policy.html");
        click(me.findViewById(R.id.policy));
        checkPage(next(main), "用户协议", "user_agreement.html");
        // The purchase notice is opened straight through PrivacyActivity.start with argument 2.
        PrivacyActivity.start(main, 2);
        checkPage(next(main), "购买须知", "vip.html");
    }

    @Test
    public void feedbackPicksKindSubmitsAndCloses() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(me(main).findViewById(R.id.feedback));
        Activity feedback = next(main);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        int[] kinds = {R.id.t1, R.id.t2, R.id.t3};
        // Tapping each kind in turn must give only that kind the bu2 background and leave the
        // other two on bu1.
        for (int kind : kinds) {
            click(feedback, kind);
            for (int k : kinds) {
                assertEquals(k == kind ? R.mipmap.bu2 : R.mipmap.bu1, shadowOf(feedback.findViewById(k).getBackground()).getCreatedFromResId());
            }
        }
        EditText content = feedback.findViewById(R.id.etContent), contact = feedback.findViewById(R.id.etContent1);
        content.setText("打不开视频");
        contact.setText("13800000000");
        click(feedback, R.id.btnSubmit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Submitting clears both fields, which are checked at once by joining them.
        assertEquals("", content.getText().toString() + contact.getText());
        assertTrue(feedback.isFinishing());

        // A fresh feedback screen closes through tui without submitting.
        FeedbackActivity again = start(FeedbackActivity.class);
        click(again, R.id.tui);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("关于我们", title(about.findViewById(R.id.topbar)));
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    /**
     * Opens the article that the server serves at /a. The article's thread posts its result through the top bar;
     * a post made before the bar is attached can be lost, so /a answers only once the screen is up.
     */
    private static WebView article(HttpServer server, HttpHandler answer) {
        CountDownLatch screenUp = new CountDownLatch(1);
        server.createContext("/a", ex -> {
            try {
                // Waits at most 10 s and then answers anyway; an interrupt is ignored and also
                // leads to the answer.
                screenUp.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            answer.handle(ex);
        });
        server.start();
        // Binding port 0 let the system choose a free port, which is read back here to build the
        // URL.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a";
        Intent intent = new Intent(app(), ArticleDetailActivity.class).putExtra("model", new ArticleModel("标题", "", url));
        ArticleDetailActivity article = start(ArticleDetailActivity.class, intent);
        assertEquals("详情", title(article.findViewById(R.id.topbar)));
        screenUp.countDown();
        return article.findViewById(R.id.webView);
    }

    @Test
    public void articleShowsContentOfServedPage() throws Exception {
        // A page with parts the screen should drop: the assertions below expect the paragraph and
        // link text kept, every href and style removed, the picture widened to 100%, and the outer
        // link and the reply-read block left out.
        byte[] page = ("<html><body><a href='/home'>首页</a><div class='single-content'><p>正文<a href='/x'>链接</a></p>"
                + "<img src='p.png' style='width:9px'><div class='reply-read'>阅读全文</div></div></body></html>").getBytes(UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            WebView webView = article(server, ex -> {
                ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                ex.close();
            });
            ShadowWebView web = shadowOf(webView);
            // The article's thread loads the page, so the test waits for the HTML handed to
            // loadDataWithBaseURL.
            waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
            String html = web.getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("正文") && html.contains("链接") && html.contains("width=\"100%\""));
            assertFalse(html, html.contains("href") || html.contains("style") || html.contains("首页") || html.contains("阅读全文"));
            // The latest dialog must no longer be showing once the content is in.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // ProgressWebView adds its progress bar as the first child, so progress 40 shows it
            // and 100 hides it.
            View progress = webView.getChildAt(0);
            web.getWebChromeClient().onProgressChanged(webView, 40);
            assertEquals(View.VISIBLE, progress.getVisibility());
            web.getWebChromeClient().onProgressChanged(webView, 100);
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void articleThatCannotLoadSaysSo() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            WebView webView = article(server, ex -> ex.close()); // hangs up without an answer
            // A closed connection must end in the failure tip and never load any HTML.
            waitUntil(() -> tip().contains("加载失败，请重试！"));
            assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hostedFragmentsOpenAndTestFragmentPicks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab4 = new Tab4Fragment(), test = new TestFragment();
        // commitNow attaches both fragments at once, so their views exist for the checks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab4).add(android.R.id.content, test).commitNow();
        idle();
        assertEquals("语录", title(tab4.getView().findViewById(R.id.topbar)));
        assertTrue(tab4.getView().findViewById(R.id.list) instanceof RecyclerView);
        assertEquals("私密相册", title(test.getView().findViewById(R.id.topBar)));

        View v = test.getView();
        pick(host, v.findViewById(R.id.photo), "image/*", false, Activity.RESULT_CANCELED, null);
        // No dialog at all may have appeared after a cancelled pick.
        assertNull("cancelled: no tip", ShadowDialog.getLatestDialog());
        File photo = new File(host.getCacheDir(), "p.jpg");
        pick(host, v.findViewById(R.id.photo), "image/*", false, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(tip(), tip().contains(photo.getPath()));

        // Ten photos are offered to the multi-photo button, but the tip must report 9; two videos
        // and three audio files are reported as offered.
        int[] buttons = {R.id.photoMulti, R.id.video, R.id.audio}, picked = {10, 2, 3};
        String[] types = {"image/*", "video/*", "audio/*"}, tips = {"选择了9张图片", "选择了2个视频", "选择了3个音频"};
        for (int b = 0; b < 3; b++) {
            // ClipData gets files m0 to m(n-1): the first in the constructor and the rest added
            // after it.
            ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(new File(host.getCacheDir(), "m0")));
            for (int i = 1; i < picked[b]; i++) clip.addItem(new ClipData.Item(Uri.fromFile(new File(host.getCacheDir(), "m" + i))));
            Intent data = new Intent();
            data.setClipData(clip);
            pick(host, v.findViewById(buttons[b]), types[b], true, Activity.RESULT_OK, data);
            assertTrue(tip(), tip().contains(tips[b]));
        }
    }

    /** Taps a button, checks the picker it opens and answers it as the system picker would. */
    private static void pick(Activity host, View button, String type, boolean multiple, int result, Intent data) {
        click(button);
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // Action and type are joined so that a single assertion checks both; a missing
        // EXTRA_ALLOW_MULTIPLE counts as false.
        assertEquals(Intent.ACTION_GET_CONTENT + type, picker.getAction() + picker.getType());
        assertEquals(multiple, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadowOf(host).receiveResult(picker, result, data);
        idle();
    }
}
