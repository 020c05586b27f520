/*
 * Copies three views out of the inflated layout into the fragment's package-private fields in
 * bind, and sets those fields back to null in unbind. findRequiredView fails if an id is absent
 * from the layout, castView converts the found view to the field's declared type, and the quoted
 * field names are used in the messages of those failures.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchAnchorFragment$$ViewBinder<T extends SearchAnchorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_list_view, "field 'circleListView'");
    target.circleListView = finder.castView(view, R.id.circle_list_view, "field 'circleListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; after it the three fields
   * stay null until bind runs again for a new view.
   */
  @Override public void unbind(T target) {
    target.circleListView = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
