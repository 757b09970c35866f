/*
 * Binds LuyActivity's layout into its fields and routes clicks on imageView, imagedel and imgsave
 * to onViewClicked. The DebouncingOnClickListener wrappers ignore further clicks until the next
 * frame.
 */
package com.valvatec.photo.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.valvatec.photo.R;
import com.valvatec.photo.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LuyActivity_ViewBinding implements Unbinder {
    public LuyActivity_ViewBinding(final LuyActivity target, View source) {
        // findRequiredView throws with the quoted description if the layout lacks this id, naming
        // both the field and the method that need it.
        View imageViewView = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(imageViewView, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View imagedelView = Utils.findRequiredView(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
        target.imagedel = Utils.castView(imagedelView, R.id.imagedel, "field 'imagedel'", ImageView.class);
        imagedelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
        // imgsave has no field, only a click handler, so it is looked up just to attach the
        // listener.
        Utils.findRequiredView(source, R.id.imgsave, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nothing is released here; the view fields stay set after unbind.
     */
    public void unbind() {
    }
}
