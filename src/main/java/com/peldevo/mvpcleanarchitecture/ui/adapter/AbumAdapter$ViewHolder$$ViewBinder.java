/*
 * Binds the eight views of a two-album list row, a left and a right cell each with a thumbnail, a
 * name, a buy count and a clickable container, onto an AbumAdapter.ViewHolder. unbind clears all
 * eight fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class AbumAdapter$ViewHolder$$ViewBinder<T extends AbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id the view is found and then cast to its field's type. A missing id or a wrong view
   * type stops binding with an error that names the field. source is the row view passed by
   * ViewHolder's constructor.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_name_view, "field 'leftNameView'");
    target.leftNameView = finder.castView(view, R.id.left_name_view, "field 'leftNameView'");
    view = finder.findRequiredView(source, R.id.left_buy_count_view, "field 'leftBuyCountView'");
    target.leftBuyCountView = finder.castView(view, R.id.left_buy_count_view, "field 'leftBuyCountView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_name_view, "field 'rightNameView'");
    target.rightNameView = finder.castView(view, R.id.right_name_view, "field 'rightNameView'");
    view = finder.findRequiredView(source, R.id.right_buy_count_view, "field 'rightBuyCountView'");
    target.rightBuyCountView = finder.castView(view, R.id.right_buy_count_view, "field 'rightBuyCountView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Clears only the holder's references. The views and any listeners the adapter set on them are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftNameView = null;
    target.leftBuyCountView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightNameView = null;
    target.rightBuyCountView = null;
    target.rightView = null;
  }
}
