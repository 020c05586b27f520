/*
 * Shows a zoomable picture from the "picUrl" argument. When a "videoUrl" argument is present, it
 * also shows a play button that swaps in an inline player. The player is closed and the play
 * button restored on pause, on a "stop_video" bus event, and when the player reports it was
 * closed; finishing playback only swaps the views back. A photo-tap listener takes effect only if
 * set before the view is created.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class VideoPicFragment extends BaseFragment {
  @Bind(R.id.photo_view) PhotoView photoView;
  @Bind(R.id.play_btn) ImageView mPlayBtnView;
  @Bind(R.id.video_player_item_1) SuperVideoPlayer mSuperVideoPlayer;
  @Bind(R.id.video_parent_view) FrameLayout videoParentView;
  private String picUrl, videoUrl;
  /**
   * Held until onCreateView applies it to photoView.
   */
  private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video_pic, container, false);
    ButterKnife.bind(this, view);
    // The callback is a field initializer, so it is already set when the view is created.
    mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
    // Requires the fragment to have been given arguments.
    picUrl = getArguments().getString("picUrl");
    videoUrl = getArguments().getString("videoUrl");
    if (onPhotoTapListener != null) {
      photoView.setOnPhotoTapListener(onPhotoTapListener);
    }
    // The same default image stands in while loading and on failure.
    Glide.with(this)
        .load(picUrl)
        .placeholder(R.mipmap.icon_default_screen)
        .error(R.mipmap.icon_default_screen)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .animate(R.anim.picure_apha_input)
        .into(photoView);
    // A missing or empty video URL hides the whole video area.
    if (!TextUtils.isEmpty(videoUrl)) {
      videoParentView.setVisibility(View.VISIBLE);
    } else {
      videoParentView.setVisibility(View.GONE);
    }
    // Set after ButterKnife.bind, so this listener replaces the debounced one the binder attached.
    mPlayBtnView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        Uri uri = Uri.parse(videoUrl);
        // Always starts playback from position 0.
        mSuperVideoPlayer.loadAndPlay(uri, 0);
      }
    });

    return view;
  }

  public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
    this.onPhotoTapListener = onPhotoTapListener;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen stops playback and returns to the play-button state.
    mSuperVideoPlayer.close();
    mPlayBtnView.setVisibility(View.VISIBLE);
    mSuperVideoPlayer.setVisibility(View.GONE);
  }


  @Subscribe(
      tags = {
          @Tag("stop_video")
      }
  )
  public void stop(String msg) {
    // The message content is not used; any "stop_video" event resets the player.
    mSuperVideoPlayer.close();
    mPlayBtnView.setVisibility(View.VISIBLE);
    mSuperVideoPlayer.setVisibility(View.GONE);
  }

  private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
    @Override
    public void onCloseVideo() {
      mSuperVideoPlayer.close();
      mPlayBtnView.setVisibility(View.VISIBLE);
      mSuperVideoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onSwitchPageType() {

    }

    @Override
    public void onPlayFinish() {
      // Unlike onCloseVideo, this does not call close; it only swaps the visible views.
      mPlayBtnView.setVisibility(View.VISIBLE);
      mSuperVideoPlayer.setVisibility(View.GONE);
    }
  };

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @OnClick(R.id.play_btn)
  public void onClick() {
  }
}
