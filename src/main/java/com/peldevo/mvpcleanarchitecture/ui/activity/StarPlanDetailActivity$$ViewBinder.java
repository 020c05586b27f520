/*
 * Wires a StarPlanDetailActivity to its layout. bind looks up each required view by id in the
 * source, casts it into the matching field, and attaches debouncing click listeners that forward
 * to target.onClick. unbind nulls the same fields. Every lookup is required, so bind must run
 * after the layout holding these ids is in place. The focus button is stored in a field and also
 * given a listener. The back and share buttons get only listeners, so unbind has nothing to clear
 * for them.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class StarPlanDetailActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.StarPlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method the view is meant
   * for, and the finder uses it when it reports a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.create_time_view, "field 'createTimeView'");
    target.createTimeView = finder.castView(view, R.id.create_time_view, "field 'createTimeView'");
    view = finder.findRequiredView(source, R.id.first_pic_view, "field 'firstPicView'");
    target.firstPicView = finder.castView(view, R.id.first_pic_view, "field 'firstPicView'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.anchor_name_view, "field 'anchorNameView'");
    target.anchorNameView = finder.castView(view, R.id.anchor_name_view, "field 'anchorNameView'");
    view = finder.findRequiredView(source, R.id.live_pic_view, "field 'livePicView'");
    target.livePicView = finder.castView(view, R.id.live_pic_view, "field 'livePicView'");
    view = finder.findRequiredView(source, R.id.live_name_view, "field 'liveNameView'");
    target.liveNameView = finder.castView(view, R.id.live_name_view, "field 'liveNameView'");
    view = finder.findRequiredView(source, R.id.pic_parent_view, "field 'picParentView'");
    target.picParentView = finder.castView(view, R.id.pic_parent_view, "field 'picParentView'");
    // One lookup serves both the field assignment and the listener, because focus_btn is bound as
    // a field and as a click target.
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'focusBtn' and method 'onClick'");
    target.focusBtn = finder.castView(view, R.id.focus_btn, "field 'focusBtn'");
    // DebouncingOnClickListener collapses rapid repeat taps before they reach onClick, so a double
    // tap does not fire the handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the nine view fields; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.createTimeView = null;
    target.firstPicView = null;
    target.userPhoto = null;
    target.anchorNameView = null;
    target.livePicView = null;
    target.liveNameView = null;
    target.picParentView = null;
    target.focusBtn = null;
  }
}
