/*
 * Binds the thumbnail and name views of a single-album item onto an AlbumTopAdapter.ViewHolder and
 * clears both fields in unbind.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class AlbumTopAdapter$ViewHolder$$ViewBinder<T extends AlbumTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a mismatched view type fails here with an error that names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thmb_view, "field 'thmbView'");
    target.thmbView = finder.castView(view, R.id.thmb_view, "field 'thmbView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
  }

  @Override public void unbind(T target) {
    target.thmbView = null;
    target.nameView = null;
  }
}
