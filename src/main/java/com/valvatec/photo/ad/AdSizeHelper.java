/*
 * Reads the screen size from the context's display metrics, in pixels or as a width in dp; px2dp
 * divides pixels by the density, so 1080 px at density 3.0 gives 360 dp.
 */
package com.valvatec.photo.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSizeHelper {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dp(Context context, int px) {
        return px / metrics(context).density;
    }
}
