/*
 * Plays one video whose address comes from the launching intent's "url" extra, with an optional
 * "picUrl" extra used only as the image of the share sheet. Tapping the play button hides it,
 * shows the player and starts playback from position 0. The player's callbacks either close the
 * player and bring the button back, or switch the requested orientation. When a configuration
 * change reaches the activity, onConfigurationChanged resizes the player: full screen in
 * landscape, screen width by 200dp in portrait. mSuperVideoPlayer and mPlayBtnView are shared by
 * all these paths and are set only once the url check has passed.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;

public class MyVideoPlayerActivity extends BaseActivity implements View.OnClickListener {

    private SuperVideoPlayer mSuperVideoPlayer;
    private String mUrl;
    private View mPlayBtnView;
    private LinearLayout titleParentView;
    private View backBtn;
    private View shareBtn;
    private String picUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_player);

        // Only the video address is required; picUrl may be null and is handed to the share sheet
        // unchanged.
        mUrl = getIntent().getStringExtra("url");
        picUrl=getIntent().getStringExtra("picUrl");
        // A missing or empty address shows a toast and finishes. The return skips the view
        // lookups, so the player fields stay null in that case, which onConfigurationChanged
        // checks for.
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(this, "播放地址不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        titleParentView = (LinearLayout) findViewById(R.id.title_parent_view);
        backBtn = findViewById(R.id.btn_back);
        shareBtn = findViewById(R.id.btn_share);
        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        mPlayBtnView = findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(this);
        // The callback field is initialised with the instance, before onCreate runs, so a non-null
        // callback is registered here.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mSuperVideoPlayer.setTopView(titleParentView);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
    }
    /**
     * Builds a one-key share whose title URL, link and site URL are all Constants.SHARE_URL, with
     * picUrl as the image, then shows it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String shareTitle="";
        if (TextUtils.isEmpty(shareTitle)){
            shareTitle="氧气星空";
        }
        oks.setTitle(shareTitle);
        oks.setTitleUrl(Constants.SHARE_URL);
        oks.setImageUrl(picUrl);
        oks.setUrl(Constants.SHARE_URL);
        oks.setSite("氧气星空");
        oks.setSiteUrl(Constants.SHARE_URL);
        oks.show(this);
    }
    @Override
    public void onClick(View view) {
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        mSuperVideoPlayer.loadAndPlay(Uri.parse(mUrl), 0);
    }

    /**
     * Closing restores the play button and a portrait layout. A page-type switch toggles between
     * portrait with SHRINK and landscape with EXPAND. Reaching the end of the video does nothing.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // This branches on the requested orientation, not the current one. While nothing has
            // been requested yet, the else branch runs, so the first switch always asks for
            // landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
        }
    };

    /**
     * Switches back to portrait and shrinks the player if the page is in landscape.
     */
    private void resetPageToPortrait() {
        // The same test as onSwitchPageType. Nothing happens when portrait, or no orientation at
        // all, is currently requested.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This is null when onCreate ended early because the url was missing.
        if (mSuperVideoPlayer != null) {
            // The orientation is read from the current resources rather than from newConfig.
            // Orientations other than landscape and portrait leave the layout unchanged.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the status bar is hidden and the player fills the screen.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().invalidate();
                // The DensityUtil sizes are truncated to int and written straight into the
                // player's existing layout params.
                float width = DensityUtil.getWidthInPx(this);
                float height = DensityUtil.getHeightInPx(this);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Only the full-screen bit is cleared from the window flags, leaving the other
                // flags set. FLAG_LAYOUT_NO_LIMITS is then cleared separately.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().setAttributes(attrs);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                float width = DensityUtil.getWidthInPx(this);
                // In portrait the player's height is 200.f passed through DensityUtil.dip2px,
                // while its width is the same as in landscape.
                float height = DensityUtil.dip2px(this, 200.f);
                mSuperVideoPlayer.getLayoutParams().height = (int) height;
                mSuperVideoPlayer.getLayoutParams().width = (int) width;
            }
        }
    }
}
