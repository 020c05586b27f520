/*
 * Binds the ten views of an anchor detail item onto an AnchorDetailAdapter.ViewHolder. These are
 * the avatar, name, type label, thumbnail, star and look icons with their counts, the counter
 * container and the introduction text. unbind sets every one of those fields back to null.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class AnchorDetailAdapter$ViewHolder$$ViewBinder<T extends AnchorDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found by id in the item layout and cast to each field's type. Binding stops with an
   * error naming the field if an id is missing or a type does not match. Note that introduce_view
   * is assigned to the field named introductView.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.type_name_view, "field 'typeNameView'");
    target.typeNameView = finder.castView(view, R.id.type_name_view, "field 'typeNameView'");
    view = finder.findRequiredView(source, R.id.thum_view, "field 'thumView'");
    target.thumView = finder.castView(view, R.id.thum_view, "field 'thumView'");
    view = finder.findRequiredView(source, R.id.is_star_view, "field 'isStarView'");
    target.isStarView = finder.castView(view, R.id.is_star_view, "field 'isStarView'");
    view = finder.findRequiredView(source, R.id.star_view, "field 'starView'");
    target.starView = finder.castView(view, R.id.star_view, "field 'starView'");
    view = finder.findRequiredView(source, R.id.is_look_view, "field 'isLookView'");
    target.isLookView = finder.castView(view, R.id.is_look_view, "field 'isLookView'");
    view = finder.findRequiredView(source, R.id.look_view, "field 'lookView'");
    target.lookView = finder.castView(view, R.id.look_view, "field 'lookView'");
    view = finder.findRequiredView(source, R.id.ca_view, "field 'caView'");
    target.caView = finder.castView(view, R.id.ca_view, "field 'caView'");
    view = finder.findRequiredView(source, R.id.introduce_view, "field 'introductView'");
    target.introductView = finder.castView(view, R.id.introduce_view, "field 'introductView'");
  }

  /**
   * Only the holder's references are cleared. The views keep whatever text, images and click
   * listeners the adapter last set.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.nameView = null;
    target.typeNameView = null;
    target.thumView = null;
    target.isStarView = null;
    target.starView = null;
    target.isLookView = null;
    target.lookView = null;
    target.caView = null;
    target.introductView = null;
  }
}
