/*
 * Copies the six views of one item_charge row (two text views and a container for each half) into
 * a ChargeAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's constructor
 * leads to bind here.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class ChargeAdapter$ViewHolder$$ViewBinder<T extends ChargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails if source has no view with that id, and castView fails
   * if the view is not the field's type. The quoted field name appears in either error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_beike_view, "field 'leftBeikeView'");
    target.leftBeikeView = finder.castView(view, R.id.left_beike_view, "field 'leftBeikeView'");
    view = finder.findRequiredView(source, R.id.left_money_view, "field 'leftMoneyView'");
    target.leftMoneyView = finder.castView(view, R.id.left_money_view, "field 'leftMoneyView'");
    view = finder.findRequiredView(source, R.id.right_beike_view, "field 'rightBeikeView'");
    target.rightBeikeView = finder.castView(view, R.id.right_beike_view, "field 'rightBeikeView'");
    view = finder.findRequiredView(source, R.id.right_money_view, "field 'rightMoneyView'");
    target.rightMoneyView = finder.castView(view, R.id.right_money_view, "field 'rightMoneyView'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Releases every view reference that bind stored, leaving all six holder fields null.
   */
  @Override public void unbind(T target) {
    target.leftBeikeView = null;
    target.leftMoneyView = null;
    target.rightBeikeView = null;
    target.rightMoneyView = null;
    target.leftView = null;
    target.rightView = null;
  }
}
