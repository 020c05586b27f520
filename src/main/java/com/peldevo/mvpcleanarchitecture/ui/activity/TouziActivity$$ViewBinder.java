/*
 * Connects a TouziActivity to its layout. bind finds each required view by id and casts five of
 * them into their fields. It also gives the back, alipay, wechatpay and confirm buttons debouncing
 * listeners that call target.onClick. unbind clears the five fields only. The two pay buttons are
 * views separate from the two checkboxes, which are bound as fields with no listener.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class TouziActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.TouziActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_type_name, "field 'buyTypeName'");
    target.buyTypeName = finder.castView(view, R.id.buy_type_name, "field 'buyTypeName'");
    view = finder.findRequiredView(source, R.id.money_text_view, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.money_text_view, "field 'moneyTextView'");
    // The checkboxes are bound only as fields; the activity sets their checked state when a pay
    // button is clicked.
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay'");
    target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");
    view = finder.findRequiredView(source, R.id.check_wechatpay, "field 'checkWechatpay'");
    target.checkWechatpay = finder.castView(view, R.id.check_wechatpay, "field 'checkWechatpay'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // Buttons bound only by method get no field, so they never appear in unbind.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alipay_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechatpay_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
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
   * Listeners set in bind are not removed here; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.buyTypeName = null;
    target.moneyTextView = null;
    target.checkAlipay = null;
    target.checkWechatpay = null;
    target.titleView = null;
  }
}
