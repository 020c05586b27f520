/*
 * Wires the detail screen's views and click handlers for ButterKnife: bind looks up each required
 * view in source, casts it into the matching field of target, and gives four buttons debouncing
 * listeners that all forward to target.onClick. Lookups run in a fixed order, and a view missing
 * from the layout makes findRequiredView fail with the given description before any later field is
 * set. unbind nulls only the six fields, so the listeners stay attached to their views.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class BeautyDetailActivity$$ViewBinder<T extends BeautyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_view_pager, "field 'picViewPager'");
    target.picViewPager = finder.castView(view, R.id.pic_view_pager, "field 'picViewPager'");
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'focusBtn'");
    target.focusBtn = finder.castView(view, R.id.focus_btn, "field 'focusBtn'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    // btn_zan is both a field and a click target, so it is cast into btnZan and also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.btn_zan, "field 'btnZan' and method 'onClick'");
    target.btnZan = finder.castView(view, R.id.btn_zan, "field 'btnZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back, follow and share are click-only: no field is set, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    target.picViewPager = null;
    target.focusBtn = null;
    target.userPhoto = null;
    target.topView = null;
    target.bottomView = null;
    target.btnZan = null;
  }
}
