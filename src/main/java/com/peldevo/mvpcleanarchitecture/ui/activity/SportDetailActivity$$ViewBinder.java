/*
 * Binds SportDetailActivity's layout to its fields and click handler through ButterKnife. bind
 * finds each required view by id, casts it into the target's field, and attaches debouncing
 * listeners to the invest, back and share buttons, all forwarding to target.onClick. unbind nulls
 * the seven view fields so the activity stops holding them.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class SportDetailActivity$$ViewBinder<T extends SportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if its id is absent from the layout,
   * so every listed view must exist in the layout that was set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_pic_view, "field 'firstPicView'");
    target.firstPicView = finder.castView(view, R.id.first_pic_view, "field 'firstPicView'");
    view = finder.findRequiredView(source, R.id.price_text_view, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.price_text_view, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'detailView'");
    target.detailView = finder.castView(view, R.id.detail_view, "field 'detailView'");
    view = finder.findRequiredView(source, R.id.pic_parent_view, "field 'picParentView'");
    target.picParentView = finder.castView(view, R.id.pic_parent_view, "field 'picParentView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.create_time_view, "field 'createTimeView'");
    target.createTimeView = finder.castView(view, R.id.create_time_view, "field 'createTimeView'");
    // btn_touzi is both a field and a click target, so the single lookup serves both the cast into
    // btnTouzi and the listener.
    view = finder.findRequiredView(source, R.id.btn_touzi, "field 'btnTouzi' and method 'onClick'");
    target.btnTouzi = finder.castView(view, R.id.btn_touzi, "field 'btnTouzi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and share have no fields; their lookups only attach listeners that delegate to the
    // shared onClick.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.firstPicView = null;
    target.priceTextView = null;
    target.detailView = null;
    target.picParentView = null;
    target.titleView = null;
    target.createTimeView = null;
    target.btnTouzi = null;
  }
}
