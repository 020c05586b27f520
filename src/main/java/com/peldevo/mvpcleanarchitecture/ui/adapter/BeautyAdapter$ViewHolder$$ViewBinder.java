/*
 * Copies the six views of one item_beauty row into the fields of a BeautyAdapter.ViewHolder, and
 * clears them again. ButterKnife.bind in the holder's constructor leads to bind here, and unbind
 * undoes it field by field.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class BeautyAdapter$ViewHolder$$ViewBinder<T extends BeautyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source and fails if it is
   * absent, then castView converts the view to the field's type. The quoted text names the field
   * in either error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulls every field that bind set, so the holder no longer refers to the row's views.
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
