/*
 * Builds a bottom tab bar from the tab_Title string array and two icon arrays, and puts a new
 * fragment into contentPanel whenever a tab is picked. onCreate binds the views, builds the tabs,
 * shows the first fragment and then requests the share link. A non-empty link overwrites the
 * shared Constants.SHARE_URL on the main thread. onPostCreate requests launch-page data on an IO
 * thread. When the picture URL differs from the one stored in spUtils, it downloads the image into
 * the cache directory and then stores the URL. Both requests are unsubscribed at DESTROY, and a
 * "scroll_msg" event shows or hides the tab bar.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LanchResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.ShareResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.TabEntity;
import com.peldevo.mvpcleanarchitecture.ui.fragment.FirstFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.LiveStarFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.MeFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.SportFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.VideoFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.picdowloader.LoaderImpl;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Hosts one content fragment at a time under a five-icon tab bar. It also fetches the share link
 * and refreshes the cached launch-page image.
 */
public class MainActivity extends BaseActivity {
    @Bind(R.id.contentPanel)
    FrameLayout contentPanel;
    @Bind(R.id.main_tablayout)
    CommonTabLayout mainTablayout;
    /**
     * Stays null until onCreate reads the string array, so initComponent must run after that read.
     */
    private String[] mTitles = null;

    /**
     * Entry i is the icon for tab i; both arrays hold the same ids, so a tab looks the same
     * selected or not.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.icon_tab_one, R.mipmap.icon_live,
            R.mipmap.icon_tab_three, R.mipmap.icon_tab_four,
            R.mipmap.icon_tab_five
    };
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_one, R.mipmap.icon_live,
            R.mipmap.icon_tab_three, R.mipmap.icon_tab_four,
            R.mipmap.icon_tab_five
    };
    /**
     * Filled once by initComponent; a second call would append duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initComponent, which dereferences mainTablayout.
        ButterKnife.bind(this);
        mTitles = getResources().getStringArray(R.array.tab_Title);
        initComponent();
        //默认显示首页
        // The first fragment shown matches tab 0, so the screen agrees with the initially selected
        // tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, new FirstFragment()).commit();
        // The request starts after the first fragment commit, so the screen does not wait on the
        // network.
        getShareUrl();
    }

    /**
     * 获取分享链接
     */
    private void getShareUrl() {
        // The request runs on an IO thread and its result arrives on the main thread, where
        // Constants.SHARE_URL is written.
        apiService.getShareUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<ShareResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ShareResult>() {
                    @Override
                    public void call(ShareResult shareResult) {
                        try {
                            // An empty or null link leaves the earlier value unchanged.
                            if (!TextUtils.isEmpty(shareResult.getShareUrl())) {
                                Constants.SHARE_URL = shareResult.getShareUrl();
                            }
                            Log.d("shareUrl", Constants.SHARE_URL);
                        } catch (Exception ignored) {
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request keeps the previous Constants.SHARE_URL.
                        Logger.d(throwable);
                    }
                });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //图片地址有变化时下载并缓存启动页图片
        apiService.launchPage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<LanchResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<LanchResult>() {
                    @Override
                    public void call(LanchResult lanchResult) {
                        // Any status other than 0 skips the refresh without logging.
                        if (lanchResult.getStatus() == 0) {
                            try {

                                String picUrl = lanchResult.getData().getPic_url();
                                String localUrl = spUtils.getString("lunch_pic_url");
                                // A stored URL that is empty or differs from picUrl triggers a
                                // download; an equal one skips it, so each image is fetched only
                                // once.
                                if (TextUtils.isEmpty(localUrl) || !localUrl.equals(picUrl)) {
                                    Logger.d("Coming");
                                    URL url = new URL(picUrl);
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    InputStream is = conn.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                    conn.disconnect();
                                    // The file name is derived from picUrl, so a repeat of the
                                    // same URL writes to the same cache file.
                                    String fileName = LoaderImpl.getMD5Str(picUrl);
                                    String filePath = getCacheDir().getAbsolutePath() + File.separator + fileName;
                                    FileOutputStream fos = new FileOutputStream(filePath);
                                    try {
                                        // PNG is lossless, so the quality value 100 has no effect
                                        // here.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    } finally {
                                        fos.close();
                                    }
                                    // The pixel memory is released only after the file has been
                                    // written and closed.
                                    bitmap.recycle();
                                    // The URL is stored only after a successful write, so any
                                    // exception leaves it unchanged and the download is retried on
                                    // a later launch.
                                    spUtils.putString("lunch_pic_url", picUrl);
                                    Logger.d("下载成功");
                                }
                            } catch (Exception e) {
                                Logger.d("Lalala" + e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                    }
                });
    }

    /**
     * 监听界面横竖屏切换传递过来的消息
     */
    @Subscribe(tags = {@Tag("scroll_msg")})
    public void keyChange(Integer direction) {
        // 1 shows the tab bar; any other value hides it and frees its layout space.
        if (direction == 1) {
            mainTablayout.setVisibility(View.VISIBLE);
        } else {
            mainTablayout.setVisibility(View.GONE);
        }
    }

    private void initComponent() {
        // mTitles must have no more entries than the icon arrays (5), or indexing the icons
        // throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Tab data must be set before the listener is attached, and the listener is called with
        // indices into mTabEntities.
        mainTablayout.setTabData(mTabEntities);
        mainTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clears any message badge on the chosen tab.
                mainTablayout.hideMsg(position);
                Fragment fragment;
                // A new fragment replaces the current one on every selection, so a tab's state is
                // not kept across switches. Position 4 and any past it fall through to VideoFragment.
                if (position == 0) {
                    fragment = new FirstFragment();
                } else if (position == 1) {
                    fragment = new LiveStarFragment();
                } else if (position == 2) {
                    fragment = new SportFragment();
                } else if (position == 3) {
                    fragment = new MeFragment();
                } else {
                    fragment = new VideoFragment();
                }
                // Replacing the fragment removes the one shown before, so only a single fragment
                // occupies contentPanel.
                getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, fragment).commit();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


}
