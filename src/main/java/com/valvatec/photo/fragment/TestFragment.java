package com.valvatec.photo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.valvatec.photo.R;
import com.valvatec.photo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickOptions;
import com.quexin.pickmedialib.MediaPickResult;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
    private ActivityResultLauncher<MediaPickOptions> pickLauncher;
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
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i2));
        if (findViewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), findViewById);
        }
        return findViewById;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.pickLauncher = registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
            @Override // androidx.activity.result.ActivityResultCallback
            public final void onActivityResult(MediaPickResult it) {
                String title;
                if (it.isPicked()) {
                    // The request code tells which button started the pick
                    int requestCode = it.getRequestCode();
                    if (requestCode == 1) {
                        TestFragment testFragment = TestFragment.this;
                        QMUITopBarLayout qMUITopBarLayout = (QMUITopBarLayout) testFragment.findViewCached(R.id.topBar);
                        Object obj = it.getResultData().get(0);
                        title = ((MediaModel) obj).getPath();
                        testFragment.showTipDialog(qMUITopBarLayout, title);
                    } else if (requestCode == 2) {
                        TestFragment testFragment2 = TestFragment.this;
                        QMUITopBarLayout qMUITopBarLayout2 = (QMUITopBarLayout) testFragment2.findViewCached(R.id.topBar);
                        title = "选择了" + it.getResultData().size() + "张图片";
                        testFragment2.showTipDialog(qMUITopBarLayout2, title);
                    } else if (requestCode == 3) {
                        TestFragment testFragment3 = TestFragment.this;
                        QMUITopBarLayout qMUITopBarLayout3 = (QMUITopBarLayout) testFragment3.findViewCached(R.id.topBar);
                        title = "选择了" + it.getResultData().size() + "个视频";
                        testFragment3.showTipDialog(qMUITopBarLayout3, title);
                    } else if (requestCode == 4) {
                        TestFragment testFragment4 = TestFragment.this;
                        QMUITopBarLayout qMUITopBarLayout4 = (QMUITopBarLayout) testFragment4.findViewCached(R.id.topBar);
                        title = "选择了" + it.getResultData().size() + "个音频";
                        testFragment4.showTipDialog(qMUITopBarLayout4, title);
                    }
                }
            }
        });
    }
}
