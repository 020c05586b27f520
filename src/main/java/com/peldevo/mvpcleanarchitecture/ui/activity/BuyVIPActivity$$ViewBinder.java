/*
 * Binds the VIP purchase screen. bind finds the title, price and two payment checkboxes by id and
 * stores them in target's fields, then routes the back, Alipay, WeChat Pay and confirm buttons to
 * target.onClick. unbind nulls the four fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class BuyVIPActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.BuyVIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class fails here with an error naming the quoted field,
    // so layout ids and field types must stay in step.
    view = finder.findRequiredView(source, R.id.buy_type_name, "field 'buyTypeName'");
    target.buyTypeName = finder.castView(view, R.id.buy_type_name, "field 'buyTypeName'");
    view = finder.findRequiredView(source, R.id.money_text_view, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.money_text_view, "field 'moneyTextView'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay'");
    target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");
    view = finder.findRequiredView(source, R.id.check_wechatpay, "field 'checkWechatpay'");
    target.checkWechatpay = finder.castView(view, R.id.check_wechatpay, "field 'checkWechatpay'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Each listener ignores further taps until the main thread runs the reset posted after the
    // first click, so a quick double tap on confirm does not send two orders.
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
   * Only the view fields are released; the click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.buyTypeName = null;
    target.moneyTextView = null;
    target.checkAlipay = null;
    target.checkWechatpay = null;
  }
}
