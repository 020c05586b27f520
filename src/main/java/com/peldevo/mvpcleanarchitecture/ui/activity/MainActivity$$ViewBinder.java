/*
 * Binds MainActivity's tab bar and content frame to its fields by view id, and clears both fields
 * on unbind. findRequiredView fails when an id is absent from the layout, and its message names
 * the field.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tablayout, "field 'mainTablayout'");
    target.mainTablayout = finder.<CommonTabLayout>castView(view, R.id.main_tablayout, "field 'mainTablayout'");
    view = finder.findRequiredView(source, R.id.contentPanel, "field 'contentPanel'");
    target.contentPanel = finder.<FrameLayout>castView(view, R.id.contentPanel, "field 'contentPanel'");
  }

  /**
   * Only the two view fields are nulled, so the activity must not use them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mainTablayout = null;
    target.contentPanel = null;
  }
}
