/*
 * Binds the activity's three layout views to its fields by resource id, and clears them again on
 * unbind. Each lookup fails if the view is missing, and the quoted field name is used in the
 * failure message.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class MyBuyActivity$$ViewBinder<T extends MyBuyActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.contentList = finder.castView(finder.findRequiredView(source, R.id.circle_list_view, "field 'contentList'"), R.id.circle_list_view, "field 'contentList'");
    target.loadMoreListViewContainer = finder.castView(finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.pullUpdateView = finder.castView(finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'"), R.id.pull_update_view, "field 'pullUpdateView'");
  }

  @Override
  public void unbind(T target)
  {
    // Nulls the same three fields that bind set, so the activity no longer holds these views.
    target.contentList = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
