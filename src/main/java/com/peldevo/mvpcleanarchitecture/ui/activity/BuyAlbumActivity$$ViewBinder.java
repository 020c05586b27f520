/*
 * Connects a BuyAlbumActivity to its inflated layout. bind looks up each required view by resource
 * id and casts it into the matching activity field. It also attaches click listeners that forward
 * the Alipay, WeChat and pay buttons to the activity's onClick. unbind later clears those field
 * references, so it belongs after bind.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * The type parameter lets one binder serve BuyAlbumActivity or any subclass, since it reaches the
 * activity only through its fields and its onClick method.
 */
public class BuyAlbumActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.BuyAlbumActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView throws when the id is absent from source, naming the quoted field in
        // the message, so a layout that lacks any of these views fails at bind time instead of
        // leaving a null field; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");

        view = finder.findRequiredView(source, R.id.money_text_view, "field 'moneyTextView'");
        target.moneyTextView = finder.castView(view, R.id.money_text_view, "field 'moneyTextView'");

        view = finder.findRequiredView(source, R.id.amount_view, "field 'amountView'");
        target.amountView = finder.castView(view, R.id.amount_view, "field 'amountView'");

        view = finder.findRequiredView(source, R.id.check_alipay, "field 'checkAlipay'");
        target.checkAlipay = finder.castView(view, R.id.check_alipay, "field 'checkAlipay'");

        view = finder.findRequiredView(source, R.id.check_wechatpay, "field 'checkWechatpay'");
        target.checkWechatpay = finder.castView(view, R.id.check_wechatpay, "field 'checkWechatpay'");

        view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
        target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");

        view = finder.findRequiredView(source, R.id.tel_phone_view, "field 'telPhoneView'");
        target.telPhoneView = finder.castView(view, R.id.tel_phone_view, "field 'telPhoneView'");

        view = finder.findRequiredView(source, R.id.person_view, "field 'personView'");
        target.personView = finder.castView(view, R.id.person_view, "field 'personView'");

        view = finder.findRequiredView(source, R.id.remark_view, "field 'remarkView'");
        target.remarkView = finder.castView(view, R.id.remark_view, "field 'remarkView'");

        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");

        // The three buttons get listeners but no field, so nothing here needs clearing in unbind.
        view = finder.findRequiredView(source, R.id.alipay_btn, "method 'onClick'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.wechatpay_btn, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the ten view fields are cleared; the click listeners stay attached to their
        // buttons.
        target.titleView = null;
        target.moneyTextView = null;
        target.amountView = null;
        target.checkAlipay = null;
        target.checkWechatpay = null;
        target.addressView = null;
        target.telPhoneView = null;
        target.personView = null;
        target.remarkView = null;
        target.btnBack = null;
    }
}
