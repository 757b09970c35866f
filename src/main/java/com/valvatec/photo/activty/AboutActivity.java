/*
 * Shows an about screen with a fixed title, a right-hand text button that closes the screen, and a
 * version label.
 */
package com.valvatec.photo.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        // The right-hand button's click is routed to onBackClicked, which only finishes the
        // activity.
        topBar.addRightTextButton("返回", R.id.topbar_right_btn).setOnClickListener(v -> {
            onBackClicked(v);
        });
        // The version text is a literal and is not read from the package information.
        version.setText("V1.1");
    }

    private void onBackClicked(View v){
        finish();
    }

}
