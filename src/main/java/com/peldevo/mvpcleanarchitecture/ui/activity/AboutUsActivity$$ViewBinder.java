/*
 * Connects AboutUsActivity's annotated fields and click handler to its layout: bind looks up each
 * view by id, casts it into the target's field and attaches a debounced listener to the back
 * button, and unbind nulls the fields. findRequiredView throws if an id is missing, so layout and
 * binder must change together.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds AboutUsActivity's name and introduction views and routes the back button to onClick.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    // Writes the field directly, so nameView must stay non-private.
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    // The back button is looked up only to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // The debouncing listener ignores clicks that arrive right after one it handled, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.nameView = null;
    target.contentView = null;
  }
}
