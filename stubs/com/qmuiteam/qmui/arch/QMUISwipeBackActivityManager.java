package com.qmuiteam.qmui.arch;

import android.app.Application;

/** Stand-in for QMUI's arch module (not served): the swipe-back manager's init, which has nothing to track here. */
public class QMUISwipeBackActivityManager {
    public static void init(Application application) {
    }
}
