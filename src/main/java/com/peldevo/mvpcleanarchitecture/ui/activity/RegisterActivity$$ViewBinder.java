package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds RegisterActivity's views. bind finds the phone, SMS code and password edit texts and the
 * btn_send_sms text view, and stores each in the target's field. It then attaches debouncing
 * listeners that send clicks on btn_send_sms, btn_close and btn_register to target.onClick. unbind
 * clears the four fields only; the listeners stay on their views. Each description string names
 * the field or method that a missing required view would be reported against.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_phone_view, "field 'telPhoneView'");
    target.telPhoneView = finder.castView(view, R.id.tel_phone_view, "field 'telPhoneView'");
    view = finder.findRequiredView(source, R.id.sms_code_view, "field 'smsCodeView'");
    target.smsCodeView = finder.castView(view, R.id.sms_code_view, "field 'smsCodeView'");
    // btn_send_sms is both stored in a field and given a listener, so one lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'");
    target.btnSendSms = finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_view, "field 'passView'");
    target.passView = finder.castView(view, R.id.pass_view, "field 'passView'");
    // btn_close and btn_register have no field; they only forward clicks.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.telPhoneView = null;
    target.smsCodeView = null;
    target.btnSendSms = null;
    target.passView = null;
  }
}
