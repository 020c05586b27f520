/*
 * Connects EditAddressActivity's layout to the activity. bind finds four required views by id and
 * casts them into nameView, telPhoneView, cityInfoView and addressView. It then gives the back
 * button, the confirm button and the city selector debouncing click listeners. unbind clears only
 * the four view fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class EditAddressActivity$$ViewBinder<T extends com.peldevo.mvpcleanarchitecture.ui.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so all seven ids
    // must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tel_phone_view, "field 'telPhoneView'");
    target.telPhoneView = finder.castView(view, R.id.tel_phone_view, "field 'telPhoneView'");
    view = finder.findRequiredView(source, R.id.city_info_view, "field 'cityInfoView'");
    target.cityInfoView = finder.castView(view, R.id.city_info_view, "field 'cityInfoView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    // All three clickable views call the same onClick with the clicked view, and onClick picks its
    // action by view id.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_selector_view, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped here; the three click listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.nameView = null;
    target.telPhoneView = null;
    target.cityInfoView = null;
    target.addressView = null;
  }
}
