/*
 * Copies the avatar, VIP badge, nickname and content views of one item_comment row into a
 * CommentListAdapter.ViewHolder, and clears them again.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the quoted field, if the id is missing from source or the view has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatarImgView, "field 'avatarImgView'");
    target.avatarImgView = finder.castView(view, R.id.avatarImgView, "field 'avatarImgView'");
    view = finder.findRequiredView(source, R.id.vipImgView, "field 'vipImgView'");
    target.vipImgView = finder.castView(view, R.id.vipImgView, "field 'vipImgView'");
    view = finder.findRequiredView(source, R.id.nickNameTxtView, "field 'nickNameTxtView'");
    target.nickNameTxtView = finder.castView(view, R.id.nickNameTxtView, "field 'nickNameTxtView'");
    view = finder.findRequiredView(source, R.id.contentTxtView, "field 'contentTxtView'");
    target.contentTxtView = finder.castView(view, R.id.contentTxtView, "field 'contentTxtView'");
  }

  /**
   * Drops all four view references set by bind.
   */
  @Override public void unbind(T target) {
    target.avatarImgView = null;
    target.vipImgView = null;
    target.nickNameTxtView = null;
    target.contentTxtView = null;
  }
}
