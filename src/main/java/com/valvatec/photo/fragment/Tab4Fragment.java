/*
 * Quotes tab: it binds a list and a top bar and sets the title; onAdClosed is empty, so an ad
 * closing here starts nothing.
 */
package com.valvatec.photo.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvatec.photo.R;
import com.valvatec.photo.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void onAdClosed() {

    }
}
