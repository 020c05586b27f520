/*
 * Connects a SearchActivity to its inflated layout. bind looks up the search box, tab strip and
 * pager by resource id and stores each one in the matching activity field. findRequiredView fails
 * when an id is absent from the layout, so bind must run after the activity's content view is set.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SearchActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_text_view, "field 'searchTextView'");
    target.searchTextView = finder.castView(view, R.id.search_text_view, "field 'searchTextView'");
    view = finder.findRequiredView(source, R.id.first_tablayout, "field 'firstTablayout'");
    target.firstTablayout = finder.castView(view, R.id.first_tablayout, "field 'firstTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'contentViewpage'");
    target.contentViewpage = finder.castView(view, R.id.view_pager, "field 'contentViewpage'");
  }

  /**
   * Clears the same three fields that bind filled, so the activity stops holding the views. There
   * is nothing else to detach, because bind sets no listeners.
   */
  @Override public void unbind(T target) {
    target.searchTextView = null;
    target.firstTablayout = null;
    target.contentViewpage = null;
  }
}
