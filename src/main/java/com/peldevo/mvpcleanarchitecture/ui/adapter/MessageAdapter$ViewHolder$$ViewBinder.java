/*
 * Fills a message row holder's view fields from a layout by resource id and clears them again.
 * bind looks up each of the nine views with findRequiredView, then casts it to the field's
 * declared type. unbind sets the same nine fields back to null.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast using the same id. The quoted field name is the text the
   * finder reports if the view is absent or of the wrong type. The row layout must therefore
   * contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message_view, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.send_time_view, "field 'sendTimeView'");
    target.sendTimeView = finder.castView(view, R.id.send_time_view, "field 'sendTimeView'");
    view = finder.findRequiredView(source, R.id.reply_view, "field 'replyView'");
    target.replyView = finder.castView(view, R.id.reply_view, "field 'replyView'");
    view = finder.findRequiredView(source, R.id.reply_time_view, "field 'replyTimeView'");
    target.replyTimeView = finder.castView(view, R.id.reply_time_view, "field 'replyTimeView'");
    view = finder.findRequiredView(source, R.id.reply_parent_view, "field 'replyParentView'");
    target.replyParentView = finder.castView(view, R.id.reply_parent_view, "field 'replyParentView'");
    view = finder.findRequiredView(source, R.id.vip_tip_view, "field 'vipTipView'");
    target.vipTipView = finder.castView(view, R.id.vip_tip_view, "field 'vipTipView'");
    view = finder.findRequiredView(source, R.id.wanghong_view, "field 'wanghongView'");
    target.wanghongView = finder.castView(view, R.id.wanghong_view, "field 'wanghongView'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views. The order matches bind,
   * but nothing depends on it.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.nameView = null;
    target.messageView = null;
    target.sendTimeView = null;
    target.replyView = null;
    target.replyTimeView = null;
    target.replyParentView = null;
    target.vipTipView = null;
    target.wanghongView = null;
  }
}
