/*
 * Wires the currency purchase screen's views and clicks. bind looks up each required view by id in
 * source, casts it into the matching field of target, and routes the back, Alipay, WeChat Pay and
 * confirm buttons to target.onClick. unbind later nulls those fields. bind must run before the
 * activity touches any of these fields, so onCreate calls ButterKnife.bind right after
 * setContentView.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class BuyBeiKeActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.BuyBeiKeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error. castView likewise reports a view whose class does not match the field
    // type.
    view = finder.findRequiredView(source, R.id.beike_count_view, "field 'beikeCountView'");
    target.beikeCountView = finder.castView(view, R.id.beike_count_view, "field 'beikeCountView'");
    view = finder.findRequiredView(source, R.id.info_list_view, "field 'infoListView'");
    target.infoListView = finder.castView(view, R.id.info_list_view, "field 'infoListView'");
    view = finder.findRequiredView(source, R.id.money_view, "field 'moneyView'");
    target.moneyView = finder.castView(view, R.id.money_view, "field 'moneyView'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay'");
    target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");
    view = finder.findRequiredView(source, R.id.check_wechatpay, "field 'checkWechatpay'");
    target.checkWechatpay = finder.castView(view, R.id.check_wechatpay, "field 'checkWechatpay'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores further taps until the main thread runs the reset it posts
    // after a click, so a quick double tap on confirm does not start two orders. All four buttons
    // share the one onClick dispatcher, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechatpay_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.beikeCountView = null;
    target.infoListView = null;
    target.moneyView = null;
    target.tipView = null;
    target.checkAlipay = null;
    target.checkWechatpay = null;
    target.scrollView = null;
  }
}
