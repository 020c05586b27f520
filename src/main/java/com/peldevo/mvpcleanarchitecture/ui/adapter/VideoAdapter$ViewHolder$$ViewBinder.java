/*
 * Binds the one image field of a VideoAdapter row holder to the required view with id imge_view,
 * casting it to the field's type, and sets the field back to null on unbind.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imge_view, "field 'imgeView'");
    target.imgeView = finder.castView(view, R.id.imge_view, "field 'imgeView'");
  }

  @Override public void unbind(T target) {
    target.imgeView = null;
  }
}
