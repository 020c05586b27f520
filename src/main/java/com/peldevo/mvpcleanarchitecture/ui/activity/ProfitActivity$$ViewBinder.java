package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds ProfitActivity's views. bind looks up four required text views by id, casts them and
 * stores them in the target's package-visible fields, then sends clicks on tixian_btn and btn_back
 * to target.onClick through debouncing listeners. unbind nulls the four fields but leaves the
 * click listeners on their views. Each description string names the field or method that a missing
 * view would be reported against.
 */
public class ProfitActivity$$ViewBinder<T extends ProfitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.beike_count_view, "field 'beikeCountView'");
    target.beikeCountView = finder.castView(view, R.id.beike_count_view, "field 'beikeCountView'");
    view = finder.findRequiredView(source, R.id.money_text_view, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.money_text_view, "field 'moneyTextView'");
    // These two buttons have no field in the activity; each lookup only attaches a listener.
    view = finder.findRequiredView(source, R.id.tixian_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.tipView = null;
    target.beikeCountView = null;
    target.moneyTextView = null;
  }
}
