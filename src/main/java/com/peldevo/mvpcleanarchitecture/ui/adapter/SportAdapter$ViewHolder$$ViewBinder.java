/*
 * Copies the six views of one sport item into a SportAdapter.ViewHolder, and clears them again.
 * These are the thumbnail, the name, the like icon and count, and the view icon and count.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SportAdapter$ViewHolder$$ViewBinder<T extends SportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the item layout lacks an id.
   * castView then converts the view to the field's declared type.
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
   * Nulls every field that bind set, so the holder keeps no views after unbinding.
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
