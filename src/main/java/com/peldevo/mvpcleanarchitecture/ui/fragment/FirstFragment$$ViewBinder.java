/*
 * Connects FirstFragment's annotated fields and its click method to the views of its layout. bind
 * runs when the fragment calls ButterKnife.bind, and unbind runs when it calls ButterKnife.unbind.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds FirstFragment's tab strip and pager from the inflated layout and routes the search button
 * to onClick.
 */
public class FirstFragment$$ViewBinder<T extends FirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in the error, so the failure shows at bind time.
    view = finder.findRequiredView(source, R.id.first_tablayout, "field 'firstTablayout'");
    target.firstTablayout = finder.castView(view, R.id.first_tablayout, "field 'firstTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The search button is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the references so the fragment does not keep a destroyed view hierarchy alive.
   */
  @Override public void unbind(T target) {
    target.firstTablayout = null;
    target.viewPager = null;
  }
}
