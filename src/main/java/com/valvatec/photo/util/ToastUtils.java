/*
 * Shows short or custom-length toasts. With a null context it reuses the last toast created, or
 * only logs the message if none exists yet.
 */
package com.valvatec.photo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public final class ToastUtils {

    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (context == null) {
            return toast;
        }
        // Each call with a context makes a fresh Toast from the application context, so the static
        // field never holds an Activity.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null message into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }
}
