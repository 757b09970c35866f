/*
 * Shows a one-time consent dialog and reports the user's choice through a listener. showIfNeeded
 * checks the "agreed" flag in the private preferences file "SplashAdGate"; when it is unset, it
 * builds a message with two links that open PrivacyActivity and shows a dialog the user cannot
 * dismiss without choosing. Agreeing saves the flag before calling onProceed, so later calls
 * return false at once. Declining calls onExit and saves nothing, so the dialog comes back next
 * time. When false is returned, no listener method runs, so the caller must carry on by itself.
 */
package com.valvatec.photo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valvatec.photo.R;
import com.valvatec.photo.activty.PrivacyActivity;

/**
 * 首次启动时请用户同意用户协议和隐私政策
 */
public class SplashAdGate {

    public interface SplashAdListener {
        void onProceed();

        void onExit();
    }

    /**
     * @return 是否正在显示弹窗
     */
    public static boolean showIfNeeded(Activity activity, SplashAdListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("SplashAdGate", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name) + "！请您仔细阅读");
        appendLink(message, "《用户协议》", activity, 1);
        message.append("和");
        appendLink(message, "《隐私政策》", activity, 0);
        message.append("，同意后开始使用。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    listener.onProceed();
                })
                .setNegativeButton("不同意", (d, which) -> listener.onExit())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void appendLink(SpannableStringBuilder message, String text, Activity activity, int type) {
        int start = message.length();
        message.append(text);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
