/*
 * Binds SearchAlbumAdapter.ViewHolder's thumbnail and name fields to thmb_view and name_view
 * through findRequiredView, which fails with an error naming the field if either view is missing.
 * unbind nulls both fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SearchAlbumAdapter$ViewHolder$$ViewBinder<T extends SearchAlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
