/*
 * Shows a test screen with a titled top bar and four buttons. Each button launches a media picker
 * for one photo, up to nine photos, videos or audio, and tags the request with code 1 to 4. The
 * picker launcher is registered in onAttach, and its callback uses that code to choose the tip
 * shown against the top bar. Views are found through a per-id cache that onDestroyView empties, so
 * lookups after the view is recreated find the new views.
 */
package com.valvatec.photo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.valvatec.photo.R;
import com.valvatec.photo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickOptions;
import com.quexin.pickmedialib.MediaPickResult;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach; every click handler checks it for null and does nothing until it has been
     * registered.
     */
    private ActivityResultLauncher<MediaPickOptions> pickLauncher;
    /**
     * Maps a view id, boxed as Integer, to the view found for it in the current root view; it is
     * created on the first lookup.
     */
    private HashMap viewCache;

    @Override // com.valvatec.photo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override // com.valvatec.photo.base.BaseFragment
    protected void initViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view hierarchy is gone, so the cache does not hand back views from the
        // destroyed layout.
        clearViewCache();
    }

    @Override // com.valvatec.photo.base.BaseFragment
    protected void lazyLoad() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle(R.string.app_name);
        ((Button) findViewCached(R.id.photo)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickLauncher;
                if (launcher != null) {
                    // Single-photo pick with no maxCount set; code 1 makes the callback show the
                    // picked file's path.
                    MediaPickOptions options = new MediaPickOptions();
                    options.photo();
                    options.requestCode(1);
                    launcher.launch(options);
                }
            }
        });
        ((Button) findViewCached(R.id.photoMulti)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickLauncher;
                if (launcher != null) {
                    MediaPickOptions options = new MediaPickOptions();
                    options.photo();
                    // Multi-photo pick capped at nine items; code 2 makes the callback report how
                    // many came back.
                    options.maxCount(9);
                    options.requestCode(2);
                    launcher.launch(options);
                }
            }
        });
        ((Button) findViewCached(R.id.video)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickLauncher;
                if (launcher != null) {
                    MediaPickOptions options = new MediaPickOptions();
                    options.video();
                    options.maxCount(9);
                    // The video and audio picks differ from the multi-photo one only in media type
                    // and request code, 3 or 4.
                    options.requestCode(3);
                    launcher.launch(options);
                }
            }
        });
        ((Button) findViewCached(R.id.audio)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                ActivityResultLauncher launcher = TestFragment.this.pickLauncher;
                if (launcher != null) {
                    MediaPickOptions options = new MediaPickOptions();
                    options.audio();
                    options.maxCount(9);
                    options.requestCode(4);
                    launcher.launch(options);
                }
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for this id, or finds it under getView() and caches it; returns null
     * without caching when the fragment has no root view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null from findViewById is stored too, but a cached null counts as a miss, so the
            // next call searches again.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach meets the AndroidX rule that result launchers be registered
        // before the fragment is created.
        this.pickLauncher = registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
            @Override // androidx.activity.result.ActivityResultCallback
            public final void onActivityResult(MediaPickResult it) {
                String title;
                // A result that was not picked is ignored, and so is any request code other than 1
                // to 4.
                if (it.isPicked()) {
                    // The request code tells which button started the pick
                    int requestCode = it.getRequestCode();
                    if (requestCode == 1) {
                        // Code 1 reads only the first entry's path; codes 2 to 4 build a message
                        // from the number of entries returned.
                        title = it.getResultData().get(0).getPath();
                        showTipDialog(findViewCached(R.id.topBar), title);
                    } else if (requestCode == 2) {
                        title = "选择了" + it.getResultData().size() + "张图片";
                        showTipDialog(findViewCached(R.id.topBar), title);
                    } else if (requestCode == 3) {
                        title = "选择了" + it.getResultData().size() + "个视频";
                        showTipDialog(findViewCached(R.id.topBar), title);
                    } else if (requestCode == 4) {
                        title = "选择了" + it.getResultData().size() + "个音频";
                        showTipDialog(findViewCached(R.id.topBar), title);
                    }
                }
            }
        });
    }
}
