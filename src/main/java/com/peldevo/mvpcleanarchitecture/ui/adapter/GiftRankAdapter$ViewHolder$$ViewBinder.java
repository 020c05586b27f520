/*
 * Copies the icon, rank, name and amount views of one item_gift_rank row into a
 * GiftRankAdapter.ViewHolder. unbind nulls the same four fields again.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class GiftRankAdapter$ViewHolder$$ViewBinder<T extends GiftRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails, naming the quoted field, when an id is missing from source or has the wrong view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_view, "field 'icView'");
    target.icView = finder.castView(view, R.id.ic_view, "field 'icView'");
    view = finder.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.positionView = finder.castView(view, R.id.position_view, "field 'positionView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.beike_view, "field 'beikeView'");
    target.beikeView = finder.castView(view, R.id.beike_view, "field 'beikeView'");
  }

  @Override public void unbind(T target) {
    target.icView = null;
    target.positionView = null;
    target.nameView = null;
    target.beikeView = null;
  }
}
