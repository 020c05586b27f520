/*
 * Shows the detail of one star plan identified by the star_id extra. onCreate reads the id and, if
 * it is present, getInfo fetches the detail through apiService, fills the text and image views and
 * keeps the response in starPlanDetalResult. The follow button and the share dialog read that
 * stored response later, so both behave differently until the fetch succeeds. Follow state lives
 * only in focusType, which flips after each successful follow call. Each request runs on the io
 * scheduler, delivers on the main thread and is cut off when the activity is destroyed.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarPlanDetalResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StarPlanDetailActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.create_time_view)
    TextView createTimeView;
    @Bind(R.id.first_pic_view)
    ImageView firstPicView;
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.anchor_name_view)
    TextView anchorNameView;
    @Bind(R.id.live_pic_view)
    ImageView livePicView;
    @Bind(R.id.live_name_view)
    TextView liveNameView;
    @Bind(R.id.pic_parent_view)
    LinearLayout picParentView;
    @Bind(R.id.focus_btn)
    TextView focusBtn;
    /**
     * Title for the share dialog; nothing in this class sets it before showShare, which fills it
     * with a default on first use.
     */
    private String shareTitle;
    private String starId;
    /**
     * Last successful detail response; null until getInfo succeeds, and used as the loaded flag by
     * onClick and showShare.
     */
    private StarPlanDetalResult starPlanDetalResult;
    /**
     * Action sent with the next follow call. It starts at "1" and flips to "0" after a successful
     * call, then back again, in step with the button text.
     */
    private String focusType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_plan_detail);
        ButterKnife.bind(this);// 绑定到Activity

        starId = getIntent().getStringExtra("star_id");
        // With no id the activity finishes at once and never requests data.
        if (StringUtils.isEmpty(starId)) {
            showToast("参数错误");
            finish();
        }else {
            getInfo();
        }
    }


    @OnClick({R.id.btn_back, R.id.btn_share, R.id.focus_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                showShare();
                break;
            case R.id.focus_btn:
                // Until a detail has loaded there is no anchor id to follow, so a tap starts the
                // fetch again instead of sending a follow request.
                if (starPlanDetalResult == null) {
                    showToast("数据获取中");
                    getInfo();
                } else {
                    showProgressDialog("友情提示", "数据处理中...", false);
                    // bindUntilEvent(DESTROY) ends the subscription when the activity is
                    // destroyed, so neither callback touches the views after that.
                    apiService.follow(starPlanDetalResult.getData().getAnchorId(),focusType)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // Status 0 is success; any other status goes to doError with the
                                // server message.
                                if (networkResult.getStatus() == 0) {
                                    showToast("操作成功");
                                    // Example: with focusType "1", a successful call shows the
                                    // followed text and makes the next tap send "0". A failed call
                                    // leaves both the text and focusType untouched.
                                    if (focusType.equals("1")) {
                                        focusBtn.setText("+已关注");
                                        focusType = "0";
                                    }else {
                                        focusBtn.setText("关注她");
                                        focusType = "1";
                                    }
                                }else {
                                    doError(networkResult.getStatus(),networkResult.getMsg(),true);
                                }
                            }
                         }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    dismissProgresDialog();
                                    showToast("网络请求出错");
                                }
                            });
                }
                break;
        }
    }

    /**
     * 获取詳情
     */
    private void getInfo() {
        // Shown while the detail loads; both callbacks below dismiss it.
        showProgressDialog("友情提示", "信息获取中...", true);
        apiService.starDetail(starId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
            .compose(this.<StarPlanDetalResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<StarPlanDetalResult>() {
                    @Override
                    public void call(StarPlanDetalResult result) {
                        dismissProgresDialog();
                        if (result.getStatus() == 0) {
                            // Stored before the views are filled, so the follow and share handlers
                            // see the data from this callback on.
                            starPlanDetalResult = result;
                            StarPlanDetalResult.DataBean data = result.getData();
                            titleView.setText(data.getTitle());
                            createTimeView.setText(data.getCreatetime());
                            anchorNameView.setText(data.getAnchorName());
                            liveNameView.setText(data.getLiveName());
                            // All three images cache with DiskCacheStrategy.ALL. Only the avatar
                            // request sets a placeholder and an error image; the other two set
                            // neither.
                            Glide.with(StarPlanDetailActivity.this).load(data.getFirstPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(firstPicView);
                            Glide.with(StarPlanDetailActivity.this).load(data.getAvatar()).placeholder(R.mipmap.icon_default_header)
                                    .error(R.mipmap.icon_default_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(userPhoto);
                            Glide.with(StarPlanDetailActivity.this).load(data.getLivePic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(livePicView);
                            // pics is a single comma separated string. For example, "a.jpg,b.jpg"
                            // yields two image views appended under picParentView. An empty value
                            // adds none.
                            String allPics = result.getData().getPics();
                            if (!StringUtils.isEmpty(allPics)) {
                                addPicView(allPics.split(","));
                            }
                        }else {
                            doError(result.getStatus(),result.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgresDialog();
                        // The throwable is logged before the toast so the cause is kept.
                        Logger.d(throwable);
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * 加载图片
     * @param picArray 图片地址
     */
    private void addPicView(String [] picArray) {
        // Each picture gets its own square ImageView, as wide as the screen, which is added to the
        // parent before its load starts. FIT_XY stretches the image to fill that square whatever
        // its aspect ratio.
        for (String pic:picArray) {
            ImageView imageView = new ImageView(this);
            int screenWidth = ScreenUtils.getScreenWidth(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,screenWidth);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            picParentView.addView(imageView);
            Glide.with(this)
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * 显示分享
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // An empty shareTitle falls back to a default title. The fallback is stored in the field,
        // so later shares reuse it.
        if (TextUtils.isEmpty(shareTitle)) shareTitle = "示例应用";
        // The link is built from starId taken from the intent, not from the loaded data, so
        // sharing works even before the detail arrives.
        String url = "http://www.share.example/dist/index.html?starid=" + starId;
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // With no loaded detail, or with empty pics, no image url is set. Otherwise the first
        // comma separated entry is used; for example, "a.jpg,b.jpg" shares a.jpg.
        if (starPlanDetalResult != null) {
            String allPics = starPlanDetalResult.getData().getPics();
            if (!StringUtils.isEmpty(allPics)) {
                String [] picArray = allPics.split(",");
                // imageUrl是图片的网络路径
                oks.setImageUrl(picArray[0]);
            }
        }
        // url是分享的链接
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("示例应用");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // The same link serves as title link, url and site url.
        oks.show(this);
    }
}
