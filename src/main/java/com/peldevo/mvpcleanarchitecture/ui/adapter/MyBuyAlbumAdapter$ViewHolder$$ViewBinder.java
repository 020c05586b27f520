/*
 * Fills a two-thumbnail row holder's image fields by id. unbind nulls both fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class MyBuyAlbumAdapter$ViewHolder$$ViewBinder<T extends MyBuyAlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups must succeed, so the row layout needs the left and right thumbnail ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
  }

  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.rightThmbView = null;
  }
}
