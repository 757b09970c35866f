/*
 * Resolves a color resource id to an ARGB int through the application context, so no Activity is
 * needed.
 */
package com.valvatec.photo.util;

import androidx.core.content.ContextCompat;

import com.valvatec.photo.App;

public final class ColorUtils {

    /**
     * 根据颜色Id获取颜色
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getContext(), colorId);
    }
}
