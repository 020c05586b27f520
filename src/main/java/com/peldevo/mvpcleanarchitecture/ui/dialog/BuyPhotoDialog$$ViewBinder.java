/*
 * Binds the BuyPhotoDialog's nine widget fields to required views by id and routes five buttons'
 * clicks to the dialog. Every lookup is required, so the layout must contain all thirteen ids.
 * Four of the clickable buttons call onClick(View) with the tapped view, and the close button
 * calls the no-argument onClick.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class BuyPhotoDialog$$ViewBinder<T extends BuyPhotoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.star_mark_view, "field 'starMarkView'");
    target.starMarkView = finder.castView(view, R.id.star_mark_view, "field 'starMarkView'");
    view = finder.findRequiredView(source, R.id.star_text_view, "field 'starTextView'");
    target.starTextView = finder.castView(view, R.id.star_text_view, "field 'starTextView'");
    view = finder.findRequiredView(source, R.id.pai_view, "field 'paiView'");
    target.paiView = finder.castView(view, R.id.pai_view, "field 'paiView'");
    view = finder.findRequiredView(source, R.id.beike_view, "field 'beikeView'");
    target.beikeView = finder.castView(view, R.id.beike_view, "field 'beikeView'");
    view = finder.findRequiredView(source, R.id.balace_view, "field 'balaceView'");
    target.balaceView = finder.castView(view, R.id.balace_view, "field 'balaceView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.two_parent_view, "field 'twoParentView'");
    target.twoParentView = finder.castView(view, R.id.two_parent_view, "field 'twoParentView'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // A debouncing listener passes the tapped view, and the dialog's onClick(View) chooses the
    // action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.beike_info_view, "field 'beikeInfoView'");
    target.beikeInfoView = finder.castView(view, R.id.beike_info_view, "field 'beikeInfoView'");
    // The charge, two-buy and two-share buttons need only a listener. No field is set for them,
    // and the label names just the method.
    view = finder.findRequiredView(source, R.id.btn_charge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_two_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_two_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button calls the no-argument onClick overload, which only dismisses.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the nine fields. The click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.starMarkView = null;
    target.starTextView = null;
    target.paiView = null;
    target.beikeView = null;
    target.balaceView = null;
    target.titleView = null;
    target.twoParentView = null;
    target.btnBuy = null;
    target.beikeInfoView = null;
  }
}
