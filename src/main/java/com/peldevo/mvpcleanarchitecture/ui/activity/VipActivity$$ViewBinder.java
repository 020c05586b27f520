/*
 * Wires VipActivity's six view fields to the views in the given source by id. Clicks on the back,
 * yearly-purchase and half-year-purchase buttons all go to the activity's single onClick, which
 * tells them apart by view id. unbind clears those six fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class VipActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.vip_tip_view, "field 'vipTipView'");
    target.vipTipView = finder.castView(view, R.id.vip_tip_view, "field 'vipTipView'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.year_money_view, "field 'yearMoneyView'");
    target.yearMoneyView = finder.castView(view, R.id.year_money_view, "field 'yearMoneyView'");
    view = finder.findRequiredView(source, R.id.half_year_money_view, "field 'halfYearMoneyView'");
    target.halfYearMoneyView = finder.castView(view, R.id.half_year_money_view, "field 'halfYearMoneyView'");
    // The back button has no field here. It is looked up only to attach the listener, and that
    // lookup still fails with the quoted description if the id is missing.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id; each listener is
        // debounced, so rapid repeated taps produce a single call.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_year, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_half_year, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three click listeners stay on their views.
    target.nameView = null;
    target.vipTipView = null;
    target.userPhoto = null;
    target.tipView = null;
    target.yearMoneyView = null;
    target.halfYearMoneyView = null;
  }
}
