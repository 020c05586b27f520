/*
 * Connects SettingInfoActivity's title, edit field and two buttons. bind is reached through
 * ButterKnife.bind in onCreate, before onCreate writes the title and the starting text into those
 * fields. The two listeners pass the tapped view to one onClick, which returns early for back_btn.
 * unbind clears the title and edit field references.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds SettingInfoActivity's title and text field, and routes the back and save buttons to
 * onClick, which tells them apart by id.
 */
public class SettingInfoActivity$$ViewBinder<T extends SettingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required. A missing id or a view of the wrong type stops binding with an
    // error naming titleView or infoEditView.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.info_edit_view, "field 'infoEditView'");
    target.infoEditView = finder.castView(view, R.id.info_edit_view, "field 'infoEditView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Back shares onClick with save; onClick checks for back_btn first and finishes without
    // saving.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    // The debouncing listener drops a second tap that comes before the first one is handled, so
    // a double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the buttons.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.infoEditView = null;
  }
}
