package com.valvatec.photo.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.valvatec.photo.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class PwdActivity_ViewBinding implements Unbinder {
  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    target.tvtitle = c.c(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.iv1 = c.c(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = c.c(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = c.c(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = c.c(source, R.id.iv4, "field 'iv4'", ImageView.class);
    View view;
    view = c.b(source, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = c.a(view, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = c.a(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = c.a(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib4, "field 'qib4' and method 'onClick'");
    target.qib4 = c.a(view, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib5, "field 'qib5' and method 'onClick'");
    target.qib5 = c.a(view, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib6, "field 'qib6' and method 'onClick'");
    target.qib6 = c.a(view, R.id.qib6, "field 'qib6'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib7, "field 'qib7' and method 'onClick'");
    target.qib7 = c.a(view, R.id.qib7, "field 'qib7'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib8, "field 'qib8' and method 'onClick'");
    target.qib8 = c.a(view, R.id.qib8, "field 'qib8'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib9, "field 'qib9' and method 'onClick'");
    target.qib9 = c.a(view, R.id.qib9, "field 'qib9'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib10, "field 'qib10' and method 'onClick'");
    target.qib10 = c.a(view, R.id.qib10, "field 'qib10'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib11, "field 'qib11' and method 'onClick'");
    target.qib11 = c.a(view, R.id.qib11, "field 'qib11'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.qib12, "field 'qib12' and method 'onClick'");
    target.qib12 = c.a(view, R.id.qib12, "field 'qib12'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.pass, "field 'pass' and method 'onClick'");
    target.pass = c.a(view, R.id.pass, "field 'pass'", ConstraintLayout.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
