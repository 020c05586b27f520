/*
 * Binds the BuyAlbumDialog's four widget fields to required views by id and casts each to its
 * field type. It also hooks the buy button's click to the dialog's onClick method.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class BuyAlbumDialog$$ViewBinder<T extends BuyAlbumDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.album_view, "field 'albumView'");
    target.albumView = finder.castView(view, R.id.album_view, "field 'albumView'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // The buy tap goes through a debouncing listener to target.onClick(). The close button only
    // gets its field here; the dialog sets its click handler itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.close_btn, "field 'closeBtn'");
  }

  /**
   * Clears the four fields. The buy button's listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.albumView = null;
    target.btnBuy = null;
    target.closeBtn = null;
  }
}
