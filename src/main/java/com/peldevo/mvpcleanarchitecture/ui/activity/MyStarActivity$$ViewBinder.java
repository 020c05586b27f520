/*
 * Connects MyStarActivity to its layout. bind looks up the list, the load-more container and the
 * pull-to-refresh frame by id and stores each in the activity's field; unbind sets the three
 * fields back to null. No click handler is attached here, because the back button sits in a header
 * view the activity inflates itself.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyStarActivity$$ViewBinder<T extends MyStarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.content_list, "field 'contentList'");
    target.contentList = finder.castView(view, R.id.content_list, "field 'contentList'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
  }

  @Override public void unbind(T target) {
    target.contentList = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
