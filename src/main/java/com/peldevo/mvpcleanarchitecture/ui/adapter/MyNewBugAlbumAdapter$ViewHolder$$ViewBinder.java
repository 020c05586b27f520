/*
 * Binds the six views of a MyNewBugAlbumAdapter row holder through ButterKnife. bind looks up each
 * id in the source and casts the view into the matching holder field, and unbind clears those same
 * fields. Both methods must keep the same field list as the holder's @Bind annotations.
 */
package com.peldevo.mvpcleanarchitecture.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;

public class MyNewBugAlbumAdapter$ViewHolder$$ViewBinder<T extends MyNewBugAlbumAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must hold every id. If an id is absent,
    // findRequiredView fails at that view and uses the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.lalala_view, "field 'itemView'");
    target.itemView = finder.castView(view, R.id.lalala_view, "field 'itemView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.nuber_view, "field 'nuberView'");
    target.nuberView = finder.castView(view, R.id.nuber_view, "field 'nuberView'");
    view = finder.findRequiredView(source, R.id.money_view, "field 'moneyView'");
    target.moneyView = finder.castView(view, R.id.money_view, "field 'moneyView'");
    view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.state_view, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.num_view, "field 'numView'");
    target.numView = finder.castView(view, R.id.num_view, "field 'numView'");
  }

  /**
   * Nulls every field that bind filled, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemView = null;
    target.nameView = null;
    target.nuberView = null;
    target.moneyView = null;
    target.stateView = null;
    target.numView = null;
  }
}
