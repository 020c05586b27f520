/*
 * Connects AnchorActivity's view fields and click handlers to the views of its inflated layout.
 * bind looks up each view by id in source through the Finder, casts it to the field's declared
 * type and stores it on target. For the clickable ids it also installs a debouncing listener that
 * forwards to the activity's methods. unbind clears only the view fields and leaves the listeners
 * on the views. bind must run before the activity touches any of these fields, and after unbind
 * they are null.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.view.MyListview;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * Typed on T, so one binder also serves subclasses of AnchorActivity. It writes the target's
 * package-visible fields directly, which works because it sits in the same package.
 */
public class AnchorActivity$$ViewBinder<T extends AnchorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id fails at once with an exception whose message uses the
   * quoted description, so a layout lacking one of these views cannot end up partly bound. The
   * single local view variable is reused for each lookup, so each setOnClickListener applies to
   * the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    // castView casts to the field's type, here ImageView, so a view of another class under this id
    // fails here rather than at first use.
    target.coverView = finder.castView(view, R.id.cover_view, "field 'coverView'");
    view = finder.findRequiredView(source, R.id.albumWorkDotImgView, "field 'albumWorkDotImgView'");
    target.albumWorkDotImgView = finder.castView(view, R.id.albumWorkDotImgView, "field 'albumWorkDotImgView'");
    view = finder.findRequiredView(source, R.id.liveDotImgView, "field 'liveDotImgView'");
    target.liveDotImgView = finder.castView(view, R.id.liveDotImgView, "field 'liveDotImgView'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.city_view, "field 'cityView'");
    target.cityView = finder.castView(view, R.id.city_view, "field 'cityView'");
    view = finder.findRequiredView(source, R.id.auth_name_view, "field 'authNameView'");
    target.authNameView = finder.castView(view, R.id.auth_name_view, "field 'authNameView'");
    view = finder.findRequiredView(source, R.id.live_name_view, "field 'liveNameView'");
    target.liveNameView = finder.castView(view, R.id.live_name_view, "field 'liveNameView'");
    view = finder.findRequiredView(source, R.id.anchor_name_view, "field 'anchorNameView'");
    target.anchorNameView = finder.castView(view, R.id.anchor_name_view, "field 'anchorNameView'");
    view = finder.findRequiredView(source, R.id.had_focus_person_view, "field 'hadFocusPersonView'");
    target.hadFocusPersonView = finder.castView(view, R.id.had_focus_person_view, "field 'hadFocusPersonView'");
    view = finder.findRequiredView(source, R.id.info_list_view, "field 'infoListView'");
    target.infoListView = finder.castView(view, R.id.info_list_view, "field 'infoListView'");
    view = finder.findRequiredView(source, R.id.msg_view, "field 'msgView'");
    target.msgView = finder.castView(view, R.id.msg_view, "field 'msgView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.focus_btn, "field 'focusBtn' and method 'onClick'");
    target.focusBtn = finder.castView(view, R.id.focus_btn, "field 'focusBtn'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view on so that onClick can switch on its id; the focus, gift, send
          // and look-message buttons all end up there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_parent_view, "field 'userParentView'");
    target.userParentView = finder.castView(view, R.id.user_parent_view, "field 'userParentView'");
    view = finder.findRequiredView(source, R.id.gift_btn, "field 'giftBtn' and method 'onClick'");
    target.giftBtn = finder.castView(view, R.id.gift_btn, "field 'giftBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.leaveMsgLinLay, "field 'leaveMsgLinLay'");
    target.leaveMsgLinLay = finder.castView(view, R.id.leaveMsgLinLay, "field 'leaveMsgLinLay'");
    view = finder.findRequiredView(source, R.id.leaveMsgBtnLinLay, "field 'leaveMsgBtnLinLay'");
    target.leaveMsgBtnLinLay = finder.castView(view, R.id.leaveMsgBtnLinLay, "field 'leaveMsgBtnLinLay'");
    // This button has no field; only its click is bound.
    view = finder.findRequiredView(source, R.id.look_msg_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.albumWorkLinLay, "method 'albumWorkClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // albumWorkClick takes no argument, so the clicked view is not passed on.
          target.albumWorkClick();
        }
      });
    view = finder.findRequiredView(source, R.id.liveLinLay, "method 'liveClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.liveClick();
        }
      });
  }

  /**
   * Nulls only the twenty view fields. The three listener-only ids never had a field, and
   * listeners already set keep their captured reference to target.
   */
  @Override public void unbind(T target) {
    target.coverView = null;
    target.albumWorkDotImgView = null;
    target.liveDotImgView = null;
    target.userPhoto = null;
    target.nameView = null;
    target.cityView = null;
    target.authNameView = null;
    target.liveNameView = null;
    target.anchorNameView = null;
    target.hadFocusPersonView = null;
    target.infoListView = null;
    target.msgView = null;
    target.scrollView = null;
    target.focusBtn = null;
    target.userParentView = null;
    target.giftBtn = null;
    target.sendBtn = null;
    target.loadMoreListViewContainer = null;
    target.leaveMsgLinLay = null;
    target.leaveMsgBtnLinLay = null;
  }
}
