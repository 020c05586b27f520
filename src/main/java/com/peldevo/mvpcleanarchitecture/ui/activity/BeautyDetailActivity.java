/*
 * Shows one photo set as a swipeable pager of image pages, with an optional video cover page, and
 * locks pages beyond a free preview count behind a purchase dialog. getList loads the set;
 * initData builds the pics list from that result, inserts the video cover and enlarges the free
 * count by one; the page listener then checks the free count and opens the dialog. getUserInfo
 * loads the balance, which the dialog needs before it can be shown. Buying, sharing or continuing
 * from the dialog sets isCanSee and reruns initData. All requests are dropped on destroy through
 * bindUntilEvent.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AnchorInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautyDetailResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.dialog.BuyPhotoDialog;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.fragment.VideoPicFragment;
import com.peldevo.mvpcleanarchitecture.ui.view.HackyViewPager;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BeautyDetailActivity extends BaseActivity implements BuyPhotoDialog.OnOpBtnClick {

    @Bind(R.id.pic_view_pager)
    HackyViewPager picViewPager;
    @Bind(R.id.focus_btn)
    TextView focusBtn;
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.top_view)
    LinearLayout topView;
    @Bind(R.id.bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.btn_zan)
    ImageView btnZan;
    /**
     * Not a ButterKnife field; onCreate looks it up by id after bind.
     */
    TextView titleView;

    // 照片id
    private String photoId;
    // 照片名称
    private String photoName;
    // 用户id
    private String userId;
    /**
     * Page order of the pager: the server's photo URLs, plus the video cover URL at the position
     * initData picks.
     */
    private List<String> pics = Collections.synchronizedList(new ArrayList<>());
    // 图片查看适配器
    private PicPagerAdapter imagePagerAdapter;
    // 动画时间
    private int animationDuation = 150;
    // 是否可以查看
    private boolean isCanSee = false;

    // 请求的结果
    private BeautyDetailResult result;
    // 购买的dialog
    private BuyPhotoDialog dialog;
    // 视频图片地址
    private String videoPicUrl = null;
    // 视频地址
    private String videoUrl = null;
    // 服务器给的预览页数，视频页每次加载只后移一次
    private String proFreePage;
    // 用户信息
    private UserDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_detail);
        ButterKnife.bind(this);
        titleView = (TextView) findViewById(R.id.title_view);

        // 需要一个用户id和画报id
        photoId = getIntent().getStringExtra("photo_id");
        photoName = getIntent().getStringExtra("photo_name");
        userId = MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId();
        // Without both ids the screen closes and returns before the pager or any request is set
        // up.
        if (StringUtils.isEmpty(photoId) || StringUtils.isEmpty(userId)) {
            showToast("参数错误");
            finish();
            return;
        }

        // 初始化画报界面
        imagePagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        picViewPager.setAdapter(imagePagerAdapter);
        // Keeps the title in step with the selected page and enforces the preview limit.
        picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int total = pics.size();
                // Titles are 1-based, so page index 0 of 5 shows as 1 and 5.
                initTitle(position + 1, total);

                // 通知停止视频播放
                BusProvider.getInstance().post("stop_video", "");
                // 操作弹出dialog
                if (result!=null && !isCanSee){
                    // 获取预览页数
                    int freePage = Integer.parseInt(result.getData().getProfreePage()) - 1;
                    if (freePage<0){
                        freePage = 0;
                    }
                    // Example: a profreePage of "4" gives freePage 3; pages 0–2 open freely, page
                    // 3 opens the dialog, and a swipe to page 5 opens it and snaps back to page 3.
                    if (position >= freePage){
                        showDialog();
                        if (position>freePage){
                            picViewPager.setCurrentItem(freePage);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The detail and profile requests run in parallel and can answer in either order;
        // showDialog and getUserInfo's callback cover a profile that arrives second.
        getList(true);
        getUserInfo("");
        focusBtn.setText("");
        // Builds the default follow label from a bold plus sign followed by text; getList replaces
        // the text when the sex field is "1".
        SpannableString ss = new SpannableString("+");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        focusBtn.append(ss);
        focusBtn.append("关注她");
    }

    /**
     * Also acts as the RxBus handler for the update_info tag; the posted string is ignored and the
     * profile is simply fetched again.
     */
    @Subscribe(tags = {@Tag("update_info")})
    public void getUserInfo(String result){
        apiService.userMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(BeautyDetailActivity.this.<UserInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        // Only status 0 stores the profile; other statuses and errors leave
                        // detailInfo unchanged.
                        if (userInfoResult.getStatus()==0){
                            detailInfo = userInfoResult.getData();
                            // A dialog that waited for the profile shows now.
                            if (dialog != null && dialog.getFragmentManager() == null) {
                                showDialog();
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

    private void initTitle(int current, int all) {
        // Fills the tab_title format string with the current page number and the total.
        titleView.setText(String.format(getString(R.string.tab_title), current, all));
    }

    /**
     * Fetches the photo set for the user and photo ids; isLoading only controls the blocking
     * progress dialog.
     */
    private void getList(boolean isLoading) {
        if (isLoading) {
            showProgressDialog("友情提示", "数据加载中...", false);
        }
        apiService.beautyDetail(userId, photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(BeautyDetailActivity.this.<BeautyDetailResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<BeautyDetailResult>() {
                    @Override
                    public void call(BeautyDetailResult info) {
                        dismissProgresDialog();
                        if (info.getStatus() == 0) {
                            pics.clear();
                            result = info;
                            // Kept apart from the result because initData writes a shifted
                            // profreePage back into it; each later rerun starts again from this
                            // server value, so the shift is never applied twice.
                            proFreePage = info.getData().getProfreePage();
                            initData();
                            // Permission "0" locks the set and any other value unlocks it; a
                            // proType of "1" always unlocks it, whatever the permission.
                            if (result.getData().getPermission().equals("0")) {
                                isCanSee = false;
                            } else {
                                isCanSee = true;
                            }
                            if (result.getData().getProType().equals("1")) {
                                isCanSee = true;
                            }
                            if (result.getData().getSex().equals("1")){
                                focusBtn.setText("");
                                SpannableString ss = new SpannableString("+");
                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                focusBtn.append(ss);
                                focusBtn.append("关注他");
                            }
                        } else {
                            // Non-zero statuses go to doError with the server message.
                            doError(info.getStatus(), info.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                        dismissProgresDialog();
                        showToast("网络请求出错");
                    }
                });
    }


    /**
     * Rebuilds pics from the stored result and refreshes the pager, the title, the like icon and
     * the avatar. It is rerun after a purchase, a share or a continue.
     */
    private void initData() {
        pics.clear();
        pics.addAll(result.getData().getProList());

        videoPicUrl = result.getData().getPic_url();
        videoUrl = result.getData().getVideo_url();
        if (!TextUtils.isEmpty(videoPicUrl)) {
            if (!result.getData().getProType().equals("1")) {
                // Example: a proFreePage of "3" gives index 2, so the cover becomes the third page
                // and profreePage becomes "4", which keeps the cover inside the free range. Values
                // of "0" or "1" both clamp to index 0.
                int freePage = Integer.parseInt(proFreePage) - 1;
                if (freePage<0){
                    freePage = 0;
                }
                pics.add(freePage, videoPicUrl);
                result.getData().setProfreePage((freePage + 2) + "");
            } else {
                // Places the cover at index 3 at most and never past the last photo: 10 photos
                // give index 3, 2 photos give 1, and an empty list gives 0.
                int position = Math.max(0, Math.min(3, pics.size() - 1));
                pics.add(position, videoPicUrl);
            }
        }
        // An empty set has no page to swipe to, so the dialog is opened at once.
        if (pics.size() == 0){
            showDialog();
        }

        // Only switches the icon to liked here; the unliked icon is set only by the like request
        // callback.
        if (result.getData().getIs_like().equals("1")) {
            btnZan.setImageResource(R.mipmap.ic_like);
        }
        Glide.with(BeautyDetailActivity.this)
                .load(result.getData().getAvatar())
                .placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(userPhoto);
        // Tells the pager that pics changed, then resets the title to page 1 of the new size.
        imagePagerAdapter.notifyDataSetChanged();
        initTitle(1, pics.size());
    }

    private void getAnchorInfo(String anchorId) {
        // Reports only a non-zero status through doError; thrown errors are ignored.
        apiService.anchorInfo(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(BeautyDetailActivity.this.<AnchorInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AnchorInfoResult>() {
                    @Override
                    public void call(AnchorInfoResult anchorInfoResult) {
                        if (anchorInfoResult.getStatus() != 0) {
                            doError(anchorInfoResult.getStatus(), anchorInfoResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    @OnClick({R.id.btn_back, R.id.btn_follow, R.id.btn_zan, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Logger.d("I am comming btn_back");
                finish();
                break;
            case R.id.btn_follow:
                if (result!=null){
                    Intent intent = new Intent(this, AnchorActivity.class);
                    // Opens the anchor screen with the anchor id from the loaded result.
                    intent.putExtra("anchor_id",result.getData().getAnchorId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_zan:
                // Liking needs the current like state, so with no result loaded the tap starts a
                // reload instead.
                if (result == null) {
                    showToast("数据加载中");
                    getList(true);
                    return;
                }
                Logger.d("I am comming btn_zan");
                showProgressDialog("友情提示", "数据处理中...", false);

                String type;
                // Sends the opposite of the current state: "0" (not liked) requests "1", and
                // anything else requests "0".
                if (result.getData().getIs_like().equals("0")) {
                    type = "1";
                } else {
                    type = "0";
                }

                // Final copy for the callback; the callback's parameter is also named result,
                // which is why the field is reached as BeautyDetailActivity.this.result.
                final String likeType = type;
                apiService.likeBeauty(photoId, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .compose(BeautyDetailActivity.this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult result) {
                                dismissProgresDialog();
                                if (result.getStatus() == 0) {
                                    if (likeType.equals("0")) {
                                        if (BeautyDetailActivity.this.result != null) {
                                            BeautyDetailActivity.this.result.getData().setIs_like("0");
                                        }
                                        btnZan.setImageResource(R.mipmap.ic_zan_normal);
                                    } else {
                                        if (BeautyDetailActivity.this.result != null) {
                                            BeautyDetailActivity.this.result.getData().setIs_like("1");
                                        }
                                        btnZan.setImageResource(R.mipmap.ic_like);
                                    }
                                    showToast("操作成功");
                                } else {
                                    doError(result.getStatus(), result.getMsg(), true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgresDialog();
                                showToast("网络请求出错");
                            }
                        });
                break;
            case R.id.btn_share:
                // Shared with the dialog's share action through onShare.
                showShare();
                break;
        }
    }

    private void showShare() {
        // Builds a ShareSDK one-key share of this photo set, with a page link made from photoId
        // and a title that falls back to a default name.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        if (TextUtils.isEmpty(photoName)) {
            photoName = "示例画报";
        }
        String path = "http://www.photo-share.example/dist/photo.html?photoId=" + photoId;
        // 标题
        oks.setTitle(photoName);
        // 标题的网络链接
        oks.setTitleUrl(path);
        if (pics.size() > 0) {
            // Uses the first page as the share image, which can be the video cover when it was
            // inserted at index 0.
            oks.setImageUrl(pics.get(0));
        }
        oks.setUrl(path);
        oks.setSite("示例画报");
        oks.setSiteUrl(path);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (result != null) {
                    // For proType "2", sharing is what unlocks the set: only the WechatMoments
                    // platform unlocks it, and any other platform relocks it, and both paths
                    // rebuild the pages.
                    if (result.getData().getProType().equals("2") && !platform.getName().equals(WechatMoments.NAME)) {
                        showToast("需要分享到朋友圈才能查看");
                        isCanSee = false;
                        initData();
                    } else {
                        showToast("分享成功");
                        if (result.getData().getProType().equals("2")) {
                            isCanSee = true;
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling only shows a toast and leaves isCanSee as it was; onError does
                // nothing.
                showToast("分享取消");
            }
        });


        // 启动分享GUI
        oks.show(this);
    }

    private void showOpBtn() {
        // Makes both bars visible, then slides the top bar down from one bar height above and the
        // bottom bar up from one bar height below.
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        final TranslateAnimation showTopAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showTopAction.setDuration(animationDuation);

        final TranslateAnimation showBottomAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showBottomAction.setDuration(animationDuation);

        topView.startAnimation(showTopAction);
        bottomView.startAnimation(showBottomAction);
    }

    private void hideOpBtn() {
        // Hides both bars, then plays the reverse slide: top bar moving up and bottom bar moving
        // down by their own heights.
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        final TranslateAnimation showTopAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        showTopAction.setDuration(animationDuation);

        final TranslateAnimation showBottomAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        showBottomAction.setDuration(animationDuation);
        topView.startAnimation(showTopAction);
        bottomView.startAnimation(showBottomAction);
    }


    /**
     * Creates one VideoPicFragment per entry of pics; getCount reads the live list, so
     * notifyDataSetChanged after initData resizes the pager.
     */
    private class PicPagerAdapter extends FragmentPagerAdapter {

        public PicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            VideoPicFragment fragment = new VideoPicFragment();
            fragment.setOnPhotoTapListener(onPhotoTapListener);
            Bundle b = new Bundle();
            String path = pics.get(i);
            b.putString("picUrl", path);
            // The video page is found by URL equality, so any entry equal to videoPicUrl gets the
            // video URL as well.
            if (path.equals(videoPicUrl)) {
                b.putString("videoUrl", videoUrl);
            }
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getCount() {
            return pics.size();
        }
    }


    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = pics.get(position);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Shows the bars only when both are hidden; in every other state it hides
                    // them.
                    if (topView.getVisibility() == View.GONE && bottomView.getVisibility() == View.GONE) {
                        showOpBtn();
                    } else {
                        hideOpBtn();
                    }
                }

                public void onOutsidePhotoTap() {

                }
            });


            Glide.with(BeautyDetailActivity.this)
                    .load(path)
                    .placeholder(R.mipmap.icon_default_screen)
                    .error(R.mipmap.icon_default_screen)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .animate(R.anim.picure_apha_input)
                    .into(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for a non-empty list makes notifyDataSetChanged rebuild
            // every page rather than keep stale ones.
            return pics.size() > 0 ? POSITION_NONE : super.getItemPosition(object);
        }
    }

    /**
     * Shared by every fragment from getItem; a tap shows the bars when the top bar is hidden and
     * otherwise hides both.
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (topView.getVisibility() == View.GONE) {
                showOpBtn();
            } else {
                hideOpBtn();
            }
        }

        public void onOutsidePhotoTap() {

        }
    };

    /**
     * Replaces any earlier purchase dialog with a new non-cancelable one. The new dialog is added
     * only once both the result and the user profile are loaded.
     */
    private void showDialog() {
        // A dialog that was never shown has no fragment manager to dismiss it.
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismiss();
        }

        if (result!=null){
            final String basicDialog = "buyDialog";
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Clears a dialog fragment left under the same tag, such as one restored with the
            // activity, so that two dialogs are never added.
            Fragment prev = getSupportFragmentManager().findFragmentByTag(basicDialog);
            if (prev != null) {
                ft.remove(prev);
            }
            dialog = new BuyPhotoDialog();
            dialog.setCancelable(false);
            if (detailInfo==null){
                // The new dialog stays unattached and a profile fetch starts; that fetch's
                // callback finds a dialog with no fragment manager and calls this method again.
                getUserInfo("");
            }else{
                // Copies the profile balance into the result so the dialog can show what the user
                // can spend.
                result.getData().setBalance(detailInfo.getBalance());
                dialog.setResult(result);
                dialog.setOnOpBtnClick(this);
                // A load that answers after the screen saved its state still shows the dialog.
                ft.add(dialog, basicDialog).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void chargeClick() {
        if (result!=null){
            Intent intent = new Intent(this, BuyBeiKeActivity.class);
            intent.putExtra("balance",result.getData().getBalance());
            startActivity(intent);
        }
    }

    @Override
    public void buyClick() {
        showProgressDialog("友情提示", "数据处理中...", false);
        apiService.buy(userId, photoId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(BeautyDetailActivity.this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<NetworkResult>() {
                    @Override
                    public void call(NetworkResult result) {
                        dismissProgresDialog();
                        if (result.getStatus() == 0) {
                            showToast("购买成功");
                            // Success unlocks the set and rebuilds the pages; a failure status
                            // goes to doError.
                            isCanSee = true;
                            initData();
                        } else {
                            doError(result.getStatus(), result.getMsg(), true);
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

    @Override
    public void onShare() {
        showShare();
    }

    @Override
    public void onContinue() {
        isCanSee = true;
        initData();
    }

    @Override
    public void onDismiss() {
        dialog = null;
    }
}
