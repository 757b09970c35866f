package com.valvatec.photo.util;

/**
 * 描述:时间相关工具类
 */
public class TimeUtils {
    /**
     * Takes milliseconds. For example, 3725000 gives 3725 s, which is 1 hour with 125 s left, or 2
     * minutes 5 seconds, so the result is "01:02:05"; hours above 99 print in full.
     */
    public static String formatDuration(int duration) {
        int second = duration / 1000;
        int hours = second / 3600;
        int rest = second % 3600;
        int minutes = rest / 60;
        int seconds = rest % 60;
        return String.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
    }
}
