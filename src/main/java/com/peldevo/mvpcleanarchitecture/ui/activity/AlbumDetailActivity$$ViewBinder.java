/*
 * Wires AlbumDetailActivity's three bound fields to views found by id in the source, and routes
 * clicks on the back button to the activity's onClick; unbind later clears those fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.view.HackyViewPager;

// Generated code from Butter Knife. Do not modify!
public class AlbumDetailActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.AlbumDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails if its id is absent from the source, so a layout missing any of
   * these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_view_pager, "field 'picViewPager'");
    target.picViewPager = finder.castView(view, R.id.pic_view_pager, "field 'picViewPager'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    // The debounced listener forwards taps on btn_back to target.onClick and ignores the clicked
    // view.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the three fields are cleared; the back-button listener set in bind stays attached.
   */
  @Override public void unbind(T target) {
    target.picViewPager = null;
    target.titleView = null;
    target.topView = null;
  }
}
