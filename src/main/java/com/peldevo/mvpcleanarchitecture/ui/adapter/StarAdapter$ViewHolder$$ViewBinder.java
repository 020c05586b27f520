/*
 * Wires the six widget fields of a StarAdapter row holder to views found by id under the source
 * object. For each field, bind first looks up the view as required and then casts it to the
 * field's type. The text passed with each lookup names the field for the error message. unbind
 * reverses all of it by clearing the same fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class StarAdapter$ViewHolder$$ViewBinder<T extends StarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all six ids for binding to succeed.
    view = finder.findRequiredView(source, R.id.thmb_view, "field 'thmbView'");
    target.thmbView = finder.castView(view, R.id.thmb_view, "field 'thmbView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.is_star_view, "field 'isStarView'");
    target.isStarView = finder.castView(view, R.id.is_star_view, "field 'isStarView'");
    view = finder.findRequiredView(source, R.id.star_view, "field 'starView'");
    target.starView = finder.castView(view, R.id.star_view, "field 'starView'");
    view = finder.findRequiredView(source, R.id.is_look_view, "field 'isLookView'");
    target.isLookView = finder.castView(view, R.id.is_look_view, "field 'isLookView'");
    view = finder.findRequiredView(source, R.id.look_view, "field 'lookView'");
    target.lookView = finder.castView(view, R.id.look_view, "field 'lookView'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder keeps no reference to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.thmbView = null;
    target.nameView = null;
    target.isStarView = null;
    target.starView = null;
    target.isLookView = null;
    target.lookView = null;
  }
}
