/*
 * Adds a full-width progress bar 3 dp tall as a child view of the WebView, and installs a chrome
 * client that keeps the bar in step with page loading.
 */
package com.valvatec.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 顶部带加载进度条的WebView，加载完成后隐藏进度条
 */
public class ProgressWebView extends WebView {
    private ProgressView progressView;

    public ProgressWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        progressView = new ProgressView(context);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 3)));
        addView(progressView);
        // Setting another chrome client afterwards would replace this one, and the bar would stop
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 hides the bar; every other value, 0 included, shows it and
                // passes the value on.
                if (newProgress == 100) {
                    progressView.setVisibility(GONE);
                } else {
                    progressView.setVisibility(VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
