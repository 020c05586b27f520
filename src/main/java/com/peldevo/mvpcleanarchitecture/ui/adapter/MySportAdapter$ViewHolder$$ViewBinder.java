/*
 * Binds the title and state text views of a MySportAdapter row holder by id through ButterKnife,
 * and unbind clears both fields again. The row layout must contain both ids, or findRequiredView
 * fails.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class MySportAdapter$ViewHolder$$ViewBinder<T extends MySportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.state_view, "field 'stateView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.stateView = null;
  }
}
