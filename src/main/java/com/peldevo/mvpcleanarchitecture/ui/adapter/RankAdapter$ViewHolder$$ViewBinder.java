/*
 * Binds the eight RankAdapter.ViewHolder fields to the views of a two-item rank row by id, and
 * clears them on unbind. bind is reached through ButterKnife.bind in the holder's constructor.
 * Each id is looked up with findRequiredView, so a missing view stops binding with an error naming
 * the quoted field. castView then converts the view to the field's type.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class RankAdapter$ViewHolder$$ViewBinder<T extends RankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_name_view, "field 'leftNameView'");
    target.leftNameView = finder.castView(view, R.id.left_name_view, "field 'leftNameView'");
    view = finder.findRequiredView(source, R.id.left_tip_view, "field 'leftTipView'");
    target.leftTipView = finder.castView(view, R.id.left_tip_view, "field 'leftTipView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_name_view, "field 'rightNameView'");
    target.rightNameView = finder.castView(view, R.id.right_name_view, "field 'rightNameView'");
    view = finder.findRequiredView(source, R.id.right_tip_view, "field 'rightTipView'");
    target.rightTipView = finder.castView(view, R.id.right_tip_view, "field 'rightTipView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Nulls exactly the eight fields set in bind, so both lists must change together when the holder
   * gains or loses a view.
   */
  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftNameView = null;
    target.leftTipView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightNameView = null;
    target.rightTipView = null;
    target.rightView = null;
  }
}
