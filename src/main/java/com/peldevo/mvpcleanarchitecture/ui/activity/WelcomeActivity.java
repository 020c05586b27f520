/*
 * Shows a splash screen that fades its background in over five seconds, then opens another screen
 * and finishes. If a launch picture URL is stored in preferences, the picture is loaded from the
 * app cache directory and a skip button is shown. The skip button ends the fade at once. When the
 * fade ends, the listener picks the next screen from the application's token and a first-open
 * flag. onDestroy detaches that listener before cancelling, so leaving early starts nothing.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.picdowloader.LoaderImpl;

import java.io.File;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.welcome_view)
    ImageView welcomeView;
    @Bind(R.id.bg_view)
    RelativeLayout bgView;
    @Bind(R.id.tiao_btn)
    Button tiaoBtn;
    /**
     * Created in onCreate and read by onClick and onDestroy, so those two rely on onCreate having
     * run first.
     */
    private ObjectAnimator alpha;
    /**
     * Fade length in milliseconds.
     */
    int duration = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // spUtils is not declared here, so it comes from BaseActivity. An empty or missing URL
        // takes the else branch and hides the skip button.
        String picurl = spUtils.getString("lunch_pic_url");
        if (!TextUtils.isEmpty(picurl)) {
            // The launch picture is cached under the MD5 of its URL
            String fileName = LoaderImpl.getMD5Str(picurl);
            // The path is the cache directory plus the hashed name. If no file exists there, Glide
            // shows the error image, which is the same welcome picture used as the placeholder.
            String filePath = this.getCacheDir().getAbsolutePath() + "/" + fileName;
            File file = new File(filePath);
            Glide.with(this)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.welcome)
                    .error(R.mipmap.welcome)
                    .into(welcomeView);
            // The skip button is offered only when a custom launch picture exists. Otherwise the
            // user always waits the full fade.
            tiaoBtn.setVisibility(View.VISIBLE);
        } else
            tiaoBtn.setVisibility(View.GONE);

        // Animates bgView's alpha from fully transparent to opaque exactly once, decelerating
        // toward the end.
        alpha = ObjectAnimator.ofFloat(bgView, "alpha", 0f, 1f);
        alpha.setDuration(duration);
        alpha.setRepeatCount(0);
        alpha.setInterpolator(new DecelerateInterpolator());

        // This end callback runs both when the fade completes naturally and when onClick calls
        // end(). Routing therefore happens once in either case.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A non-empty token sends the user straight to MainActivity.
                String token = MvpCleanApplication.getApplicationComponent().getApplication().getToken();
                if (StringUtils.isEmpty(token)) {
                    // A missing flag defaults to true, so a fresh install with no token goes to
                    // GuideActivity. A false flag leads to LoginActivity.
                    boolean firstOpen = spUtils.getBoolean("is_first_open_app", true);
                    if (firstOpen)
                        startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                    else
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });

        // Started last, after the listener is attached, so no end event can occur without routing.
        alpha.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the fade ends routes nowhere: cancel() would still call onAnimationEnd,
        // so the listener goes first.
        alpha.removeAllListeners();
        alpha.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tiao_btn)
    public void onClick() {
        // end() jumps the alpha to 1 and fires onAnimationEnd at once, which routes and finishes.
        // The isRunning check skips the call once the fade is over.
        if (null != alpha && alpha.isRunning()) {
            alpha.end();
        }
    }
}
