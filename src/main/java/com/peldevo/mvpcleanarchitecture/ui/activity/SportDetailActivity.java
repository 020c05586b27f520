/*
 * Shows the detail page for one activity identified by the "activity_id" extra. onCreate finishes
 * immediately if the id is missing; otherwise getInfo fetches the detail on an IO thread. On
 * success it fills the title, time, cover image and price, disables the invest button for expired
 * entries, appends one square image per comma-separated picture URL, and writes the investor count
 * sentence. The stored sportDetailResult and shareTitle are later read by onClick to open
 * TouziActivity and by showShare to build the share panel.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportDetailResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SportDetailActivity extends BaseActivity {

    @Bind(R.id.first_pic_view)
    ImageView firstPicView;
    @Bind(R.id.price_text_view)
    TextView priceTextView;
    @Bind(R.id.detail_view)
    TextView detailView;
    @Bind(R.id.pic_parent_view)
    LinearLayout picParentView;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.create_time_view)
    TextView createTimeView;
    @Bind(R.id.btn_touzi)
    Button btnTouzi;

    /**
     * Read from the "activity_id" extra in onCreate; it is used both in the detail request and in
     * the shared link.
     */
    private String activityId; // 活动Id
    /**
     * Null until a successful getInfo; the invest button and showShare both check it before
     * reading its data.
     */
    SportDetailResult sportDetailResult;

    /**
     * Set from the loaded title; showShare substitutes a fixed name while it is still empty.
     */
    private String shareTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_detail);
        ButterKnife.bind(this);

        activityId = getIntent().getStringExtra("activity_id");

        // StringUtils.isEmpty treats a missing extra and an empty one alike, so getInfo is never
        // reached without an id.
        if (StringUtils.isEmpty(activityId)) {
            showToast("参数错误");
            finish();
        } else {
            getInfo();
        }
    }

    /**
     * 获取详细信息
     */
    private void getInfo() {
        showProgressDialog("友情提示", "信息获取中...", true);

        // The progress dialog is closed in both callbacks, and the request is dropped when the
        // activity is destroyed.
        apiService.sportDetail(activityId)
                .subscribeOn(Schedulers.io()) // 网络请求线程
                .observeOn(AndroidSchedulers.mainThread()) // 回调线程
                .unsubscribeOn(Schedulers.io())
                .compose(this.<SportDetailResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<SportDetailResult>() {
                    @Override
                    public void call(SportDetailResult sportDetailResult) {
                        dismissProgresDialog();
                        // Status 0 is the only success path; any other status goes to doError with
                        // the server message.
                        if (sportDetailResult.getStatus() == 0) {
                            SportDetailActivity.this.sportDetailResult = sportDetailResult;
                            titleView.setText(sportDetailResult.getData().getTitle());
                            createTimeView.setText(sportDetailResult.getData().getCreatetime());

                            Glide.with(SportDetailActivity.this)
                                    .load(sportDetailResult.getData().getFirstPic())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(firstPicView);

                            priceTextView.setText(sportDetailResult.getData().getPrice());

                            shareTitle = sportDetailResult.getData().getTitle(); // 此标题用于分享

                            // An exp of "1" marks the activity as expired: the button gets the
                            // expired background and is disabled. onClick repeats the same check.
                            if (sportDetailResult.getData().getExp().equals("1")) {
                                btnTouzi.setBackgroundResource(R.mipmap.ic_guoqi_btn);
                                btnTouzi.setEnabled(false);
                            }

                            // pics is split on commas, so for example "a.jpg,b.jpg" adds two image
                            // views in that order; an empty or missing value adds none.
                            String pics = sportDetailResult.getData().getPics();
                            if (!StringUtils.isEmpty(pics)) {
                                addPicView(pics.split(","));
                            }

                            // 显示投资的人数统计
                            touziInfo(sportDetailResult);
                        } else {
                            doError(sportDetailResult.getStatus(), sportDetailResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgresDialog();
                        Logger.d(throwable);
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * 投资情况
     */
    private void touziInfo(SportDetailResult result) {
        // 这里显示一些投资人数数据统计
        SpannableString peopleNumInfo = new SpannableString(result.getData().getPeopleNum() + "");
        // Each number gets its own SpannableString, so the spans cover only its digits; a
        // peopleNum of 12, for example, gives a two-character red, bold, serif span.
        // AbsoluteSizeSpan(50) is measured in pixels, because no dip flag is passed.
        peopleNumInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, peopleNumInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleNumInfo.setSpan(new AbsoluteSizeSpan(50), 0, peopleNumInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleNumInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, peopleNumInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleNumInfo.setSpan(new TypefaceSpan("serif"), 0, peopleNumInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append adds to whatever text detailView already holds, so the sentence is built piece by
        // piece from plain text and styled numbers.
        detailView.append("已有 ");
        detailView.append(peopleNumInfo);
        detailView.append(" 位用户投资此次活动，离活动成行还差 ");
        // The lacking count gets color, size and bold but no serif typeface.
        SpannableString lackNumInfo = new SpannableString(result.getData().getLackNum() + "");
        lackNumInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, lackNumInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lackNumInfo.setSpan(new AbsoluteSizeSpan(50), 0, lackNumInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lackNumInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, lackNumInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailView.append(lackNumInfo);
        detailView.append(" 位，如未达到投资人数，平台赠送");
        // The present amount is styled with color only.
        SpannableString failedPresentInfo = new SpannableString(result.getData().getFailedPresent() + "");
        failedPresentInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, failedPresentInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailView.append(failedPresentInfo);
        detailView.append("枚贝壳。");
    }

    /**
     * 添加多张图片
     */
    private void addPicView(String[] urls) {
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            // Each image is as wide and as tall as the screen in pixels and is stretched with
            // FIT_XY, so the pictures stack as squares in picParentView.
            int width = ScreenUtils.getScreenWidth(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            picParentView.addView(imageView);

            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_share, R.id.btn_touzi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                showShare();
                break;
            case R.id.btn_touzi:
                // If the detail has not loaded, the tap retries getInfo rather than opening
                // TouziActivity without a title or price.
                if (sportDetailResult == null) {
                    showToast("信息获取中...");
                    getInfo();
                } else {
                    if (sportDetailResult.getData().getExp().equals("1")) {
                        showToast("活动已过期");
                    } else {
                        Intent intent = new Intent(this, TouziActivity.class);
                        intent.putExtra("sport_id", activityId);
                        intent.putExtra("sport_name", sportDetailResult.getData().getTitle());
                        // Concatenating with "" turns the price into text, so TouziActivity
                        // receives a String extra.
                        intent.putExtra("sport_price", sportDetailResult.getData().getPrice() + "");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // This covers a share tapped before getInfo has set a title.
        if (TextUtils.isEmpty(shareTitle))
            shareTitle = "示例应用";

        // The shared link is built from activityId, which onCreate has already required to be
        // non-empty.
        String url = "http://www.app-site.example/dist/activity.html?activityId=" + activityId;

        // title标题
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // The image is set only when the detail has loaded and its first picture is non-empty;
        // otherwise the share goes out without one.
        if (sportDetailResult != null) {   // imageUrl是图片的网络路径
            String pic = sportDetailResult.getData().getFirstPic();
            if (!TextUtils.isEmpty(pic))
                oks.setImageUrl(pic);
        }
        // 分享的链接
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite("示例应用");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }
}
