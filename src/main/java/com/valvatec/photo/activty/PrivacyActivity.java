/*
 * Shows one of three bundled HTML pages in a WebView, picked by the integer "type" extra that
 * start() puts on the intent. The top bar title is set to match the chosen page. After each page
 * finishes loading, two JavaScript functions on the page are called with the company-name and
 * app-name string resources. A right-side text button in the top bar closes the screen.
 */
package com.valvatec.photo.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    /**
     * Type 0 opens the privacy page, 2 the purchase notice, and any other value the user
     * agreement, as chosen in initData.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so the privacy page is the default.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript has to be enabled or the evaluateJavascript calls made after loading would
        // not run the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Done in onPageFinished so the page's setCompany and textModify functions exist
                // when called; both result callbacks ignore the returned value.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // For example, start(context, 1) falls to the else branch and shows the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        // The button only finishes the activity; there is no other way back added here.
        topBar.addRightTextButton("返回", R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
