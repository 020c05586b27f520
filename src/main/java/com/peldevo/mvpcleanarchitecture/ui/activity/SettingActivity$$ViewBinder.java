/*
 * Binds SettingActivity's layout to its view fields and click handler through ButterKnife. bind
 * looks up each required view in source by resource id and casts it into the matching field of
 * target. It then attaches a DebouncingOnClickListener to seven buttons, and each listener
 * forwards to the same target.onClick, which tells the buttons apart by view id. unbind clears the
 * five view fields afterwards, but the click listeners stay on the views.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the inflated layout, and the quoted description
   * names the field or method in that error; castView converts the found view to the field's
   * declared type, such as CircleImageView for userPhoto.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.sex_view, "field 'sexView'");
    target.sexView = finder.castView(view, R.id.sex_view, "field 'sexView'");
    view = finder.findRequiredView(source, R.id.sign_view, "field 'signView'");
    target.signView = finder.castView(view, R.id.sign_view, "field 'signView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.nickName_view, "field 'nickNameView'");
    target.nickNameView = finder.castView(view, R.id.nickName_view, "field 'nickNameView'");
    // These buttons have no field, so each lookup only attaches a listener; each listener
    // debounces repeated taps before delegating to the shared onClick.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_photo_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_sex_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickName_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_info_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view references held by the activity are nulled; the listeners set in bind remain
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.userPhoto = null;
    target.sexView = null;
    target.signView = null;
    target.addressView = null;
    target.nickNameView = null;
  }
}
