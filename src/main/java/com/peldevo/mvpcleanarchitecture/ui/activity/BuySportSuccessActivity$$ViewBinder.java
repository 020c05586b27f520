/*
 * Wires the success screen's views and buttons into a BuySportSuccessActivity. bind runs once,
 * from ButterKnife.bind in onCreate after setContentView, because findRequiredView looks the ids
 * up in the layout that is already inflated. unbind later drops the two view references.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds BuySportSuccessActivity's title and message, and routes the back and confirm buttons to
 * onClick, which closes the screen for both.
 */
public class BuySportSuccessActivity$$ViewBinder<T extends BuySportSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the layout.
    // castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
    target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Each button gets its own listener, but both pass the tapped view to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the buttons.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.successView = null;
  }
}
