/*
 * Connects PublishActivity's text field, picture preview and three buttons. bind runs from
 * ButterKnife.bind in onCreate after setContentView. The three listeners forward the tapped view
 * to one onClick, which switches on its id, so the ids here must match the cases there. unbind
 * drops the two view fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

/**
 * Binds PublishActivity's text field and picture preview, and routes the back, publish and
 * picture buttons to onClick, which dispatches on the view id.
 */
public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both fields are required. A missing id or a view of another type stops binding with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.content_edit_view, "field 'contentEditView'");
    target.contentEditView = finder.castView(view, R.id.content_edit_view, "field 'contentEditView'");
    view = finder.findRequiredView(source, R.id.picture_view, "field 'pictureView'");
    target.pictureView = finder.castView(view, R.id.picture_view, "field 'pictureView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Back reaches onClick like the other buttons and only finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_btn, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap publishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture button opens the image selector from onClick; its answer comes back through
    // onActivityResult, not through this listener.
    view = finder.findRequiredView(source, R.id.picture_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.contentEditView = null;
    target.pictureView = null;
  }
}
