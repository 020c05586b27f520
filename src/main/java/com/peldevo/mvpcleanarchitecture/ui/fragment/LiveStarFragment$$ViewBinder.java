/*
 * Connects LiveStarFragment's view fields and click handlers to an inflated layout. bind looks up
 * each required view in source by id, casts it into the matching field of target, and attaches
 * listeners that call the target's handler methods. unbind sets the five fields back to null. bind
 * must run after the layout exists and before any of these fields is used.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldevo.mvpcleanarchitecture.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LiveStarFragment$$ViewBinder<T extends LiveStarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pullClassicFrameLayout, "field 'pullClassicFrameLayout'");
    target.pullClassicFrameLayout = finder.castView(view, R.id.pullClassicFrameLayout, "field 'pullClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.noDataTxtView, "field 'noDataTxtView'");
    target.noDataTxtView = finder.castView(view, R.id.noDataTxtView, "field 'noDataTxtView'");
    view = finder.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'publishClick'");
    target.publishBtn = finder.castView(view, R.id.publishBtn, "field 'publishBtn'");
    // A debouncing listener drops a second tap that arrives before it re-enables. The publish
    // button is both a field and a click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
    // The two tab views are looked up only to attach listeners; no field holds them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.allDynamicsTxtView, "method 'allDynamicsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allDynamicsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myFollowTxtView, "method 'myFollowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFollowClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.pullClassicFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.noDataTxtView = null;
    target.publishBtn = null;
  }
}
