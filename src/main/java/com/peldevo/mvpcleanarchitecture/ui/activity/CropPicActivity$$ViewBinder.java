/*
 * Connects CropPicActivity's image view and its two buttons. bind runs from ButterKnife.bind in
 * onCreate, after the layout is set, so cropView is ready before the cropped bitmap is put into
 * it. unbind then releases the image view reference.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds CropPicActivity's picture view and routes the back and confirm buttons to onClick.
 */
public class CropPicActivity$$ViewBinder<T extends CropPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The crop view is required. A missing id or a non-ImageView view stops binding with an error
    // naming cropView.
    view = finder.findRequiredView(source, R.id.crop_view, "field 'cropView'");
    target.cropView = finder.castView(view, R.id.crop_view, "field 'cropView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Back and confirm share onClick; the activity tells them apart by comparing the view's id
    // with back_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view field is cleared; the click listeners stay attached to the buttons.
   */
  @Override public void unbind(T target) {
    target.cropView = null;
  }
}
