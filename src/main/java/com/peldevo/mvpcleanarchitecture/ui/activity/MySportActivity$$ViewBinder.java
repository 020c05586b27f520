/*
 * Connects MySportActivity to its layout. bind looks up the list, the load-more container and the
 * pull-to-refresh frame by id, casts each one into the matching activity field, and attaches a
 * back-button click handler that calls the activity's onClick. unbind clears those three fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MySportActivity$$ViewBinder<T extends MySportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.content_list, "field 'circleListView'");
    target.circleListView = finder.castView(view, R.id.content_list, "field 'circleListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the three fields are nulled; the back-button listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.circleListView = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
