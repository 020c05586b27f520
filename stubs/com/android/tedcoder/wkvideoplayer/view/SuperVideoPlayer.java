// Stand-in for wkvideoplayer's SuperVideoPlayer view (com.android.tedcoder.wkvideoplayer, not
// served; a video renderer is not rebuilt): it plays nothing. It shows the address that
// loadAndPlay was given, and a close and a full-screen control, which call back onCloseVideo and
// onSwitchPageType the way the player's own controls do. Nothing is played, so onPlayFinish never
// comes.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperVideoPlayer extends LinearLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final TextView urlView;
    private final TextView pageTypeButton;
    private VideoPlayCallbackImpl callback;

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        urlView = new TextView(context);
        urlView.setTextColor(Color.WHITE);
        urlView.setGravity(Gravity.CENTER);
        addView(urlView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout controls = new LinearLayout(context);
        TextView closeButton = controlButton(context, "关闭");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseVideo();
                }
            }
        });
        pageTypeButton = controlButton(context, "全屏");
        pageTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSwitchPageType();
                }
            }
        });
        controls.addView(closeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        controls.addView(pageTypeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView controlButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    /**
     * The player's own controls would show and hide this title view with them. These controls
     * always show, so the view is left as the page has it.
     */
    public void setTopView(View topView) {
    }

    /** These controls always show: there is no playback to hide them over. */
    public void setAutoHideController(boolean autoHideController) {
    }

    /** Shows the address; the seek time has nothing to seek in. */
    public void loadAndPlay(Uri uri, int seekTime) {
        urlView.setText(uri.toString());
    }

    /**
     * Only clears the shown address; there is no playback here to stop.
     */
    public void close() {
        urlView.setText("");
    }

    /** The full-screen control offers the other page type. */
    public void setPageType(MediaController.PageType pageType) {
        pageTypeButton.setText(pageType == MediaController.PageType.EXPAND ? "退出全屏" : "全屏");
    }
}
