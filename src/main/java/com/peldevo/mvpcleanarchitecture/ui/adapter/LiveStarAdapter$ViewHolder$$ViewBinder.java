/*
 * Copies each view that LiveStarAdapter.ViewHolder marks with @Bind out of an inflated list row
 * into the holder's matching field, and clears those fields again. ButterKnife.bind(this, view) in
 * the holder's constructor reaches bind here, with the row view as source. unbind reverses it by
 * setting the same twenty fields back to null. Every lookup is required, so the row layout must
 * contain each id listed here. The view found under each id must also fit the declared type of its
 * field.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * The type parameter accepts the holder or any subclass of it, so this binder can assign the
 * holder's package-private fields directly.
 */
public class LiveStarAdapter$ViewHolder$$ViewBinder<T extends LiveStarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through the same two steps. findRequiredView looks the view up inside source, and
   * castView converts it to the field's declared type. The quoted text names the field, so a
   * missing view or a wrong type is reported against that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatarImgView, "field 'avatarImgView'");
    target.avatarImgView = finder.castView(view, R.id.avatarImgView, "field 'avatarImgView'");
    view = finder.findRequiredView(source, R.id.anchorNameTxtView, "field 'anchorNameTxtView'");
    target.anchorNameTxtView = finder.castView(view, R.id.anchorNameTxtView, "field 'anchorNameTxtView'");
    view = finder.findRequiredView(source, R.id.areaLinLay, "field 'areaLinLay'");
    target.areaLinLay = finder.castView(view, R.id.areaLinLay, "field 'areaLinLay'");
    view = finder.findRequiredView(source, R.id.areaTxtView, "field 'areaTxtView'");
    target.areaTxtView = finder.castView(view, R.id.areaTxtView, "field 'areaTxtView'");
    view = finder.findRequiredView(source, R.id.createtimeTxtView, "field 'createtimeTxtView'");
    target.createtimeTxtView = finder.castView(view, R.id.createtimeTxtView, "field 'createtimeTxtView'");
    view = finder.findRequiredView(source, R.id.contentTxtView, "field 'contentTxtView'");
    target.contentTxtView = finder.castView(view, R.id.contentTxtView, "field 'contentTxtView'");
    view = finder.findRequiredView(source, R.id.likeCountTxtView, "field 'likeCountTxtView'");
    target.likeCountTxtView = finder.castView(view, R.id.likeCountTxtView, "field 'likeCountTxtView'");
    view = finder.findRequiredView(source, R.id.commentCountTxtView, "field 'commentCountTxtView'");
    target.commentCountTxtView = finder.castView(view, R.id.commentCountTxtView, "field 'commentCountTxtView'");
    view = finder.findRequiredView(source, R.id.lookAllTxtView, "field 'lookAllTxtView'");
    target.lookAllTxtView = finder.castView(view, R.id.lookAllTxtView, "field 'lookAllTxtView'");
    // Here the id and the field name differ: the view with id imgView is stored in the field
    // imgeView. The holder later resizes that field to a square.
    view = finder.findRequiredView(source, R.id.imgView, "field 'imgeView'");
    target.imgeView = finder.castView(view, R.id.imgView, "field 'imgeView'");
    view = finder.findRequiredView(source, R.id.likeImgView, "field 'likeImgView'");
    target.likeImgView = finder.castView(view, R.id.likeImgView, "field 'likeImgView'");
    view = finder.findRequiredView(source, R.id.iconCommentImgView, "field 'iconCommentImgView'");
    target.iconCommentImgView = finder.castView(view, R.id.iconCommentImgView, "field 'iconCommentImgView'");
    view = finder.findRequiredView(source, R.id.likeFrameLay, "field 'likeFrameLay'");
    target.likeFrameLay = finder.castView(view, R.id.likeFrameLay, "field 'likeFrameLay'");
    view = finder.findRequiredView(source, R.id.commentFrameLay, "field 'commentFrameLay'");
    target.commentFrameLay = finder.castView(view, R.id.commentFrameLay, "field 'commentFrameLay'");
    view = finder.findRequiredView(source, R.id.firstCommentFrameLay, "field 'firstCommentFrameLay'");
    target.firstCommentFrameLay = finder.castView(view, R.id.firstCommentFrameLay, "field 'firstCommentFrameLay'");
    view = finder.findRequiredView(source, R.id.secondCommentFrameLay, "field 'secondCommentFrameLay'");
    target.secondCommentFrameLay = finder.castView(view, R.id.secondCommentFrameLay, "field 'secondCommentFrameLay'");
    view = finder.findRequiredView(source, R.id.thirdCommentFrameLay, "field 'thirdCommentFrameLay'");
    target.thirdCommentFrameLay = finder.castView(view, R.id.thirdCommentFrameLay, "field 'thirdCommentFrameLay'");
    view = finder.findRequiredView(source, R.id.likeCommentLinLay, "field 'likeCommentLinLay'");
    target.likeCommentLinLay = finder.castView(view, R.id.likeCommentLinLay, "field 'likeCommentLinLay'");
    view = finder.findRequiredView(source, R.id.commentContentLinLay, "field 'commentContentLinLay'");
    target.commentContentLinLay = finder.castView(view, R.id.commentContentLinLay, "field 'commentContentLinLay'");
    view = finder.findRequiredView(source, R.id.shareFrameLay, "field 'shareFrameLay'");
    target.shareFrameLay = finder.castView(view, R.id.shareFrameLay, "field 'shareFrameLay'");
  }

  /**
   * Drops the holder's references to all twenty views, in the same order bind set them. The fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.avatarImgView = null;
    target.anchorNameTxtView = null;
    target.areaLinLay = null;
    target.areaTxtView = null;
    target.createtimeTxtView = null;
    target.contentTxtView = null;
    target.likeCountTxtView = null;
    target.commentCountTxtView = null;
    target.lookAllTxtView = null;
    target.imgeView = null;
    target.likeImgView = null;
    target.iconCommentImgView = null;
    target.likeFrameLay = null;
    target.commentFrameLay = null;
    target.firstCommentFrameLay = null;
    target.secondCommentFrameLay = null;
    target.thirdCommentFrameLay = null;
    target.likeCommentLinLay = null;
    target.commentContentLinLay = null;
    target.shareFrameLay = null;
  }
}
