/*
 * Attaches a single click handler to the guide screen's enter button. bind runs from
 * ButterKnife.bind in GuideActivity.onCreate, and unbind has nothing to release.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Routes GuideActivity's enter button to onClick. The button is not kept in a field.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enter_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick takes no parameter, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  /**
   * There are no fields to clear; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
  }
}
