/*
 * Copies the eight views of one search photo row into the fields of a
 * SearchPhotoAdapter.ViewHolder, and clears them again. There are four views for each of a left
 * and a right cell. bind runs with the inflated row as its source. unbind drops the references so
 * the holder no longer keeps the row's views alive.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SearchPhotoAdapter$ViewHolder$$ViewBinder<T extends SearchPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the row layout lacks that id. castView then converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_name_view, "field 'leftNameView'");
    target.leftNameView = finder.castView(view, R.id.left_name_view, "field 'leftNameView'");
    view = finder.findRequiredView(source, R.id.left_title_view, "field 'leftTitleView'");
    target.leftTitleView = finder.castView(view, R.id.left_title_view, "field 'leftTitleView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_name_view, "field 'rightNameView'");
    target.rightNameView = finder.castView(view, R.id.right_name_view, "field 'rightNameView'");
    view = finder.findRequiredView(source, R.id.right_title_view, "field 'rightTitleView'");
    target.rightTitleView = finder.castView(view, R.id.right_title_view, "field 'rightTitleView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftNameView = null;
    target.leftTitleView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightNameView = null;
    target.rightTitleView = null;
    target.rightView = null;
  }
}
