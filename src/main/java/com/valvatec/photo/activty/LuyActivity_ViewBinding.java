package com.valvatec.photo.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.valvatec.photo.R;
import com.valvatec.photo.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LuyActivity_ViewBinding implements Unbinder {
    public LuyActivity_ViewBinding(final LuyActivity target, View source) {
        View imageViewView = c.b(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = c.a(imageViewView, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });

        View imagedelView = c.b(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
        target.imagedel = c.a(imagedelView, R.id.imagedel, "field 'imagedel'", ImageView.class);
        imagedelView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });

        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.tv_time = c.c(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.audioView = c.c(source, R.id.audioView, "field 'audioView'", AudioView.class);
        c.b(source, R.id.imgsave, "method 'onViewClicked'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void unbind() {
    }
}
