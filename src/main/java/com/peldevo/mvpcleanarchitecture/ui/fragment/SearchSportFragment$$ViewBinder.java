/*
 * Finds the list view, load-more container and pull-to-refresh layout of a SearchSportFragment by
 * id in its inflated view and assigns each, cast to its field's type, to the fragment.
 * findRequiredView makes bind throw if the layout lacks any of the three ids, so no field is left
 * null.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SearchSportFragment$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.fragment.SearchSportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_list_view, "field 'circleListView'");
    target.circleListView = finder.castView(view, R.id.circle_list_view, "field 'circleListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's delayed refresh runnable relies on these fields being null to tell that the
    // view is gone.
    target.circleListView = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
