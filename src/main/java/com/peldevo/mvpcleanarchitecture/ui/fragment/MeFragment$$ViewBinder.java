/*
 * Connects MeFragment's annotated view fields and its click handler to views in the inflated
 * layout. bind looks up each id in source and casts it to the field's type before storing it on
 * the target. For nine ids, bind also installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears the nine view fields, so they are usable only between bind and
 * unbind.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent, the finder raises an error whose message uses
   * the quoted description. A layout lacking any of these ids therefore fails here, not later with
   * a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot that each lookup overwrites, so a listener must be attached before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    // castView checks the found view against the field's declared type and reports a mismatch with
    // the same description.
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.vip_tip_view, "field 'vipTipView'");
    target.vipTipView = finder.castView(view, R.id.vip_tip_view, "field 'vipTipView'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.beike_count_view, "field 'beikeCountView'");
    target.beikeCountView = finder.castView(view, R.id.beike_count_view, "field 'beikeCountView'");
    // my_shouyi_btn is the only id that is both kept in a field and wired to onClick, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.my_shouyi_btn, "field 'myShouyiBtn' and method 'onClick'");
    target.myShouyiBtn = finder.castView(view, R.id.my_shouyi_btn, "field 'myShouyiBtn'");
    // The listener captures the final target and passes on the clicked view, so a single onClick
    // can tell the buttons apart by id. The debouncing base drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_date_view, "field 'vipDateView'");
    target.vipDateView = finder.castView(view, R.id.vip_date_view, "field 'vipDateView'");
    view = finder.findRequiredView(source, R.id.shift_view, "field 'shiftView'");
    target.shiftView = finder.castView(view, R.id.shift_view, "field 'shiftView'");
    view = finder.findRequiredView(source, R.id.shift_line_view, "field 'shiftLineView'");
    // shiftLineView is declared as a plain View, so it is stored without a cast.
    target.shiftLineView = view;
    // From here on, ids are looked up only to attach the shared click forwarder, and no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.charge_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.had_buy_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_star_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_vip_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_activity_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_me_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.out_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled. The click listeners stay on the views and keep their
    // reference to the target for as long as those views live.
    target.nameView = null;
    target.vipTipView = null;
    target.userPhoto = null;
    target.tipView = null;
    target.beikeCountView = null;
    target.myShouyiBtn = null;
    target.vipDateView = null;
    target.shiftView = null;
    target.shiftLineView = null;
  }
}
