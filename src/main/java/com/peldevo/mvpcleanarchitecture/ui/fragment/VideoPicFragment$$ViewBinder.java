/*
 * Binds VideoPicFragment's photo view, play button, video player and video container by id,
 * casting each to its field type. It also attaches a click listener to the play button, and unbind
 * clears all four fields.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.peldevo.mvpcleanarchitecture.R;

import uk.co.senab.photoview.PhotoView;

public class VideoPicFragment$$ViewBinder<T extends VideoPicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'onClick'");
    target.mPlayBtnView = finder.castView(view, R.id.play_btn, "field 'mPlayBtnView'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.video_player_item_1, "field 'mSuperVideoPlayer'");
    target.mSuperVideoPlayer = finder.castView(view, R.id.video_player_item_1, "field 'mSuperVideoPlayer'");
    view = finder.findRequiredView(source, R.id.video_parent_view, "field 'videoParentView'");
    target.videoParentView = finder.castView(view, R.id.video_parent_view, "field 'videoParentView'");
  }

  /**
   * Nulls every bound field, leaving no view references in the fragment.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.mPlayBtnView = null;
    target.mSuperVideoPlayer = null;
    target.videoParentView = null;
  }
}
