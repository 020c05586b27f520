/*
 * Fills a two-cell row holder by id. Each side has a thumbnail image, a name text and its
 * container layout, and all six lookups must succeed for the row layout to bind. bind assigns the
 * fields in the order left thumbnail, left name, left container, then the same three for the
 * right. unbind sets all six back to null, dropping the holder's references to the row's views.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class MyBuyBeautyAdapter$ViewHolder$$ViewBinder<T extends MyBuyBeautyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is cast to the matching field's declared type. A layout whose view at one of these
   * ids has a different widget class fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_name_view, "field 'leftNameView'");
    target.leftNameView = finder.castView(view, R.id.left_name_view, "field 'leftNameView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_name_view, "field 'rightNameView'");
    target.rightNameView = finder.castView(view, R.id.right_name_view, "field 'rightNameView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftNameView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightNameView = null;
    target.rightView = null;
  }
}
