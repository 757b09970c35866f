package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for NiceVideoPlayer's controller base (library not served): a view laid over the video. */
public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
