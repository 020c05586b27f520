/*
 * Binds the welcome screen's three views by id onto the activity's fields and connects the skip
 * button's clicks to the activity's onClick. unbind clears those fields again.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast to the field's type. Either step fails at once if the id
   * is absent from the inflated layout or the view's type does not match. The quoted text only
   * names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_view, "field 'welcomeView'");
    target.welcomeView = finder.castView(view, R.id.welcome_view, "field 'welcomeView'");
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.bgView = finder.castView(view, R.id.bg_view, "field 'bgView'");
    view = finder.findRequiredView(source, R.id.tiao_btn, "field 'tiaoBtn' and method 'onClick'");
    target.tiaoBtn = finder.castView(view, R.id.tiao_btn, "field 'tiaoBtn'");
    // The debouncing listener drops rapid repeat taps before calling target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listener stays attached to the button
   * view.
   */
  @Override public void unbind(T target) {
    target.welcomeView = null;
    target.bgView = null;
    target.tiaoBtn = null;
  }
}
