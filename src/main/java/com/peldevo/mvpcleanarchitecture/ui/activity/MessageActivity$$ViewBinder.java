/*
 * Looks up the list, load-more container and pull-to-refresh layout for MessageActivity by id,
 * casts each one and stores it in its field. It attaches a debouncing click listener to the back
 * button that calls the activity's onClick. findRequiredView fails when an id is missing, and its
 * message names the field or method.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_list_view, "field 'circleListView'");
    target.circleListView = finder.<ListView>castView(view, R.id.circle_list_view, "field 'circleListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.<LoadMoreListViewContainer>castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.<PtrClassicFrameLayout>castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
    // The back button is only found and given a listener, not stored in a field, so nothing for it
    // is cleared in unbind.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * The back-button listener stays attached after unbinding; only the three view fields are
   * nulled.
   */
  @Override public void unbind(T target) {
    target.circleListView = null;
    target.loadMoreListViewContainer = null;
    target.pullUpdateView = null;
  }
}
