/*
 * Wires HomeFrament's fields to views looked up by id in the inflated layout, and routes clicks on
 * the add button to its onClick through a debouncing listener.
 */
package com.valvatec.photo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatec.photo.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // A single lookup serves both the qibAdd field and the click handler; the description
        // string names both for the error raised if the id is missing.
        View view = Utils.findRequiredView(source, R.id.qib_add, "field 'qibAdd' and method 'onClick'");
        target.qibAdd = Utils.castView(view, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);

        // The debouncing listener drops taps that arrive in rapid succession, so repeated taps do
        // not start several ads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    public void unbind() {
    }
}
