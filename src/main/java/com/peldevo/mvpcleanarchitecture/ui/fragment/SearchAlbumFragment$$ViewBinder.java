/*
 * Connects a SearchAlbumFragment to the three views in its inflated layout. bind looks each id up
 * under source, casts the view to the field's type and stores it, and unbind sets the same three
 * fields back to null.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchAlbumFragment$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.fragment.SearchAlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the field description when the id is
    // absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.circle_list_view, "field 'circleListView'");
    target.circleListView = finder.castView(view, R.id.circle_list_view, "field 'circleListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
  }

  @Override public void unbind(T target) {
    target.circleListView = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
