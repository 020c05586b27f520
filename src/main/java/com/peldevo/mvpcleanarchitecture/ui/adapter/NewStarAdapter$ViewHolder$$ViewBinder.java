/*
 * Binds each of the fourteen NewStarAdapter.ViewHolder fields to a view in a two-item star row by
 * id, and clears them again. bind is reached through ButterKnife.bind in the holder's constructor.
 * For every field it looks up the id in the source view and casts the result to the field's
 * declared type. unbind sets the same fields back to null, so the holder stops referencing those
 * views.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class NewStarAdapter$ViewHolder$$ViewBinder<T extends NewStarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
   * rather than leave a field null. The quoted field name is the text ButterKnife puts in that
   * error. castView turns the found View into the ImageView, TextView or LinearLayout that the
   * matching field in NewStarAdapter.ViewHolder declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_thmb_view, "field 'leftThmbView'");
    target.leftThmbView = finder.castView(view, R.id.left_thmb_view, "field 'leftThmbView'");
    view = finder.findRequiredView(source, R.id.left_name_view, "field 'leftNameView'");
    target.leftNameView = finder.castView(view, R.id.left_name_view, "field 'leftNameView'");
    view = finder.findRequiredView(source, R.id.left_is_star_view, "field 'leftIsStarView'");
    target.leftIsStarView = finder.castView(view, R.id.left_is_star_view, "field 'leftIsStarView'");
    view = finder.findRequiredView(source, R.id.left_star_view, "field 'leftStarView'");
    target.leftStarView = finder.castView(view, R.id.left_star_view, "field 'leftStarView'");
    view = finder.findRequiredView(source, R.id.left_is_look_view, "field 'leftIsLookView'");
    target.leftIsLookView = finder.castView(view, R.id.left_is_look_view, "field 'leftIsLookView'");
    view = finder.findRequiredView(source, R.id.left_look_view, "field 'leftLookView'");
    target.leftLookView = finder.castView(view, R.id.left_look_view, "field 'leftLookView'");
    // left_view and right_view are the two half-row containers. NewStarAdapter toggles rightView's
    // visibility on every getView call, so this pair must stay bound.
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.right_thmb_view, "field 'rightThmbView'");
    target.rightThmbView = finder.castView(view, R.id.right_thmb_view, "field 'rightThmbView'");
    view = finder.findRequiredView(source, R.id.right_name_view, "field 'rightNameView'");
    target.rightNameView = finder.castView(view, R.id.right_name_view, "field 'rightNameView'");
    view = finder.findRequiredView(source, R.id.right_is_star_view, "field 'rightIsStarView'");
    target.rightIsStarView = finder.castView(view, R.id.right_is_star_view, "field 'rightIsStarView'");
    view = finder.findRequiredView(source, R.id.right_star_view, "field 'rightStarView'");
    target.rightStarView = finder.castView(view, R.id.right_star_view, "field 'rightStarView'");
    view = finder.findRequiredView(source, R.id.right_is_look_view, "field 'rightIsLookView'");
    target.rightIsLookView = finder.castView(view, R.id.right_is_look_view, "field 'rightIsLookView'");
    view = finder.findRequiredView(source, R.id.right_look_view, "field 'rightLookView'");
    target.rightLookView = finder.castView(view, R.id.right_look_view, "field 'rightLookView'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
  }

  /**
   * Nulls the same fourteen fields that bind assigns. A field added to bind needs a matching line
   * here, or the holder keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.leftThmbView = null;
    target.leftNameView = null;
    target.leftIsStarView = null;
    target.leftStarView = null;
    target.leftIsLookView = null;
    target.leftLookView = null;
    target.leftView = null;
    target.rightThmbView = null;
    target.rightNameView = null;
    target.rightIsStarView = null;
    target.rightStarView = null;
    target.rightIsLookView = null;
    target.rightLookView = null;
    target.rightView = null;
  }
}
