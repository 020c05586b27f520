/*
 * Wires a SetPwdActivity to its layout. bind fetches the phone, code and password fields and the
 * send-code button into the activity's fields. It also routes clicks on the send-code, close and
 * register views to the activity's single onClick. The send-code view is both a stored field and a
 * click source, while close and register are click sources only. unbind clears the four stored
 * fields and leaves the listeners in place.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class SetPwdActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_phone_view, "field 'telPhoneView'");
    target.telPhoneView = finder.castView(view, R.id.tel_phone_view, "field 'telPhoneView'");
    view = finder.findRequiredView(source, R.id.sms_code_view, "field 'smsCodeView'");
    target.smsCodeView = finder.castView(view, R.id.sms_code_view, "field 'smsCodeView'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'");
    target.btnSendSms = finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
    // The debouncing listener ignores a repeat click that arrives before the previous click's
    // re-enable has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_view, "field 'passView'");
    target.passView = finder.castView(view, R.id.pass_view, "field 'passView'");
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
