/*
 * Connects CommentListActivity's layout to the activity. bind finds three required views by id and
 * casts them into the listView, pullClassicFrameLayout and loadMoreListViewContainer fields. It
 * then gives two more views debouncing click listeners that call showCommentDialog() and back().
 * unbind clears only those three fields; the click listeners stay attached to their views.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class CommentListActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found under source, so
    // every bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pullClassicFrameLayout, "field 'pullClassicFrameLayout'");
    target.pullClassicFrameLayout = finder.castView(view, R.id.pullClassicFrameLayout, "field 'pullClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    // A view bound only to a method is used for its listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.bottomLinLay, "method 'showCommentDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showCommentDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.backImgView, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.pullClassicFrameLayout = null;
    target.loadMoreListViewContainer = null;
  }
}
