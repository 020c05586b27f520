/*
 * Copies the picture, name, price and count views of one gift item into a
 * SendGiftAdapter.ViewHolder, and clears them again. bind receives the inflated item view as its
 * source.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class SendGiftAdapter$ViewHolder$$ViewBinder<T extends SendGiftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the item layout lacks an id.
   * castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_thum_view, "field 'picThumView'");
    target.picThumView = finder.castView(view, R.id.pic_thum_view, "field 'picThumView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.money_text_view, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.money_text_view, "field 'moneyTextView'");
    view = finder.findRequiredView(source, R.id.count_view, "field 'countView'");
    target.countView = finder.castView(view, R.id.count_view, "field 'countView'");
  }

  /**
   * Releases every view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.picThumView = null;
    target.nameView = null;
    target.moneyTextView = null;
    target.countView = null;
  }
}
