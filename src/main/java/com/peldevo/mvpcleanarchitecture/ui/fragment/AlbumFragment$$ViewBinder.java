/*
 * Binds AlbumFragment's four view fields by id from the source view tree and attaches a debounced
 * click handler to the return-to-top button; unbind clears the same four fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent; the same view is cast
    // into the field and also given the listener that calls target.onClick.
    view = finder.findRequiredView(source, R.id.btn_return_top, "field 'btnReturnTop' and method 'onClick'");
    target.btnReturnTop = finder.castView(view, R.id.btn_return_top, "field 'btnReturnTop'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.album_listview, "field 'albumListview'");
    target.albumListview = finder.castView(view, R.id.album_listview, "field 'albumListview'");
    view = finder.findRequiredView(source, R.id.pull_update_view, "field 'pullUpdateView'");
    target.pullUpdateView = finder.castView(view, R.id.pull_update_view, "field 'pullUpdateView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView; after it, the fragment's
   * delayed refresh runnable sees a null pullUpdateView.
   */
  @Override public void unbind(T target) {
    target.btnReturnTop = null;
    target.albumListview = null;
    target.pullUpdateView = null;
    target.loadMoreListViewContainer = null;
  }
}
