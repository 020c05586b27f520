/*
 * Wires VIPInfoActivity's ten view fields to the views in the given source by id, and sends clicks
 * on the back button to the activity's no-argument onClick. Every lookup is required, so bind must
 * run after the activity's layout is set. unbind clears the same ten fields so the activity stops
 * holding the views.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class VIPInfoActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.VIPInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView does the same when the view is not of the field's type, so a layout missing any of
    // these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.vip_tip_view, "field 'vipTipView'");
    target.vipTipView = finder.castView(view, R.id.vip_tip_view, "field 'vipTipView'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.star_id_view, "field 'starIdView'");
    target.starIdView = finder.castView(view, R.id.star_id_view, "field 'starIdView'");
    view = finder.findRequiredView(source, R.id.user_info_view, "field 'userInfoView'");
    target.userInfoView = finder.castView(view, R.id.user_info_view, "field 'userInfoView'");
    view = finder.findRequiredView(source, R.id.vip_days_view, "field 'vipDaysView'");
    target.vipDaysView = finder.castView(view, R.id.vip_days_view, "field 'vipDaysView'");
    view = finder.findRequiredView(source, R.id.like_tip_view, "field 'likeTipView'");
    target.likeTipView = finder.castView(view, R.id.like_tip_view, "field 'likeTipView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.want_vip_btn, "field 'wantVipBtn'");
    target.wantVipBtn = finder.castView(view, R.id.want_vip_btn, "field 'wantVipBtn'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener attached to the back button in bind
    // stays on that view.
    target.nameView = null;
    target.vipTipView = null;
    target.userPhoto = null;
    target.tipView = null;
    target.starIdView = null;
    target.userInfoView = null;
    target.vipDaysView = null;
    target.likeTipView = null;
    target.backBtn = null;
    target.wantVipBtn = null;
  }
}
