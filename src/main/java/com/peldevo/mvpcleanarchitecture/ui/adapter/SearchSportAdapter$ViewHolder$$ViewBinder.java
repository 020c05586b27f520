/*
 * Copies the six views of one sport search row into a SearchSportAdapter.ViewHolder, and clears
 * them again. Each of the left and right cells has a thumbnail, a title and a container. bind runs
 * with the inflated row as its source.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SearchSportAdapter$ViewHolder$$ViewBinder<T extends SearchSportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the row lacks an id. castView then
   * converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_title_view, "field 'leftTitleView'");
    target.leftTitleView = finder.castView(view, R.id.left_title_view, "field 'leftTitleView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_title_view, "field 'rightTitleView'");
    target.rightTitleView = finder.castView(view, R.id.right_title_view, "field 'rightTitleView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftTitleView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightTitleView = null;
    target.rightView = null;
  }
}
