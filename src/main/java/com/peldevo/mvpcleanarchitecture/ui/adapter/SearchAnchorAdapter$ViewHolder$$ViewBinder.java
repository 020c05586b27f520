/*
 * Fills a SearchAnchorAdapter.ViewHolder from a newly inflated row. The holder's constructor
 * passes the row view as the source, so the lookups search only inside that row. unbind releases
 * both view references.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds the avatar and name views of a found anchor's row from item_search_user. Both are
 * required, and binding fails naming the field if an id is missing or a view has another type.
 */
public class SearchAnchorAdapter$ViewHolder$$ViewBinder<T extends SearchAnchorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast targets the field's declared type, CircleImageView for the avatar and TextView for
    // the name.
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar_view, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
  }

  /**
   * Drops both references.
   */
  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
  }
}
