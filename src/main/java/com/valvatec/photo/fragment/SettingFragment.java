/*
 * Settings tab: it titles the top bar and sends taps on three rows to one handler, which opens the
 * privacy page, the policy page or the feedback screen.
 */
package com.valvatec.photo.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvatec.photo.R;
import com.valvatec.photo.activty.FeedbackActivity;
import com.valvatec.photo.activty.PrivacyActivity;
import com.valvatec.photo.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }


    /**
     * One method serves all three ids, so it branches on the tapped view's id.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.layoutPrivacy:
                // Both layoutPrivacy and policy open PrivacyActivity; they differ only in the int
                // passed, 0 here and 1 below.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.feedback://反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy://政策
                PrivacyActivity.start(getContext(), 1);
                break;
        }
    }
}
