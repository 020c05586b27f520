/*
 * Wires up LoginActivity's views by looking up the two input fields and assigning them to the
 * target. It attaches one click listener to each of six buttons, and each listener forwards the
 * click to the target's onClick. unbind clears only the two field references, so the listeners
 * remain on the views.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the described field or method when the id is
    // missing, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'userNameView'");
    target.userNameView = finder.castView(view, R.id.user_name_view, "field 'userNameView'");
    view = finder.findRequiredView(source, R.id.pwd_view, "field 'pwdView'");
    target.pwdView = finder.castView(view, R.id.pwd_view, "field 'pwdView'");
    view = finder.findRequiredView(source, R.id.forget_pwd_view, "method 'onClick'");
    // A second click, on this view or on any other debounced one, that arrives before the posted
    // re-enable has run is dropped, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.create_user_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_login_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weibo_login_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qq_login_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Afterwards userNameView and pwdView are null in the target, so they must not be used once
    // unbind has run.
    target.userNameView = null;
    target.pwdView = null;
  }
}
