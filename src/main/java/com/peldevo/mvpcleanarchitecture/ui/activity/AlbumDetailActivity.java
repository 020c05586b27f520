/*
 * Shows an album's pictures in a swipeable pager and offers a purchase dialog once the reader
 * reaches the end. onCreate checks the page id and login, then getList fetches the album detail
 * off the main thread and fills the shared pics list, which PicPagerAdapter reads for both its
 * count and its content. A video cover, if any, is slotted in before the last picture. The
 * purchase dialog appears when the last page is selected or when at most one page loaded, and its
 * buy button opens BuyAlbumActivity with the loaded price. Tapping a picture slides the top bar in
 * or out.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumDetailResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.dialog.BuyAlbumDialog;
import com.peldevo.mvpcleanarchitecture.ui.fragment.VideoPicFragment;
import com.peldevo.mvpcleanarchitecture.ui.view.HackyViewPager;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 专辑详情页
 */
public class AlbumDetailActivity extends BaseActivity implements BuyAlbumDialog.OnOpBtnClick {
    @Bind(R.id.pic_view_pager)
    HackyViewPager picViewPager;
    @Bind(R.id.title_view)
    TextView titleView;

    /**
     * 信息板块，标题、返回键
     */
    @Bind(R.id.top_view)
    RelativeLayout topView;
    private String anchorName;
    private String paperId;
    private AlbumDetailResult result;
    private String price;
    private String userId;
    /**
     * Duration in milliseconds for both the show and the hide slide animations of the top bar.
     */
    private int animationDuation = 150;

    private PicPagerAdapter imagePagerAdapter;
    /**
     * Filled by getList's callback and read by the pager adapter for the page count and per-page
     * URLs; cleared before each successful load so a reload replaces rather than appends.
     */
    private List<String> pics = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Set together with videoUrl when the album has a video; getItem compares page URLs against
     * videoPicUrl by equality to decide which page receives videoUrl.
     */
    private String videoPicUrl = null;
    private String videoUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);

        //获取传递的参数
        paperId = getIntent().getStringExtra("page_id");
        userId = MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId();
        // Without a page id or a logged-in user there is nothing to load, so the screen closes and
        // returns before the pager is set up.
        if (StringUtils.isEmpty(paperId) || StringUtils.isEmpty(userId)) {
            showToast("参数错误");
            finish();
            return;
        }
        anchorName = getIntent().getStringExtra("anchor_name");
        if (anchorName == null) {
            anchorName = "";
        }

        // The adapter is attached while pics is still empty; pages appear once getList's callback
        // calls notifyDataSetChanged.
        imagePagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        picViewPager.setAdapter(imagePagerAdapter);
        picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based while the title counts from 1: with 5 pages, selecting
                // position 4 shows 5 of 5 and, being total - 1, opens the purchase dialog.
                int total = pics.size();
                initTitle(position + 1, total);
                //停止VideoView播放微客视频
                BusProvider.getInstance().post("stop_video", "");
                if (position == total - 1) {//滑到最后一个
                    showDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getList(true);
        // Runs before the asynchronous load answers, so the title first shows page 1 of 0.
        initTitle(1, pics.size());
    }

    /**
     * 设置页面标题
     *
     * @param current 当前页码，从1开始
     * @param total   总页数
     */
    private void initTitle(int current, int total) {
        // tab_title is used as a format string that takes the current and total page numbers as
        // integers.
        titleView.setText(String.format(getString(R.string.tab_title), current, total));
    }

    /**
     * 获取专辑详情
     */
    private void getList(boolean showLoadingDialog) {
        if (showLoadingDialog)
            showProgressDialog("友情提示", "数据加载中...", false);
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // subscription is dropped when the activity is destroyed, so neither callback runs after
        // DESTROY.
        apiService.albumDetail(userId, paperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<AlbumDetailResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AlbumDetailResult>() {
                    @Override
                    public void call(AlbumDetailResult result) {
                        dismissProgresDialog();
                        // Status 0 marks success; any other status goes to doError with the server
                        // message.
                        if (result.getStatus() == 0) {
                            AlbumDetailActivity.this.result = result;
                            pics.clear();

                            // This local list shadows the pics field, so the field is reached
                            // through AlbumDetailActivity.this below.
                            List<String> pics = result.getData().getPaperList();
                            //保存
                            AlbumDetailActivity.this.pics.addAll(pics);

                            //视频也需要保存
                            String videopic = result.getData().getPic_url();
                            if (!TextUtils.isEmpty(videopic)) {
                                //微客放在倒数第二个位置
                                if (AlbumDetailActivity.this.pics.size() > 0) {
                                    String picEnd = AlbumDetailActivity.this.pics.remove(AlbumDetailActivity.this.pics.size() - 1);
                                    AlbumDetailActivity.this.pics.add(videopic);
                                    AlbumDetailActivity.this.pics.add(picEnd);
                                } else {
                                    AlbumDetailActivity.this.pics.add(videopic);
                                }
                                AlbumDetailActivity.this.videoPicUrl = videopic;
                                AlbumDetailActivity.this.videoUrl = result.getData().getVideo_url();
                            }
                            imagePagerAdapter.notifyDataSetChanged();
                            // The title restarts at page 1. With at most one page the page-change
                            // listener cannot reach a last page by swiping, so the dialog is shown
                            // right after.
                            initTitle(1, AlbumDetailActivity.this.pics.size());
                            //只有一张的情况下，弹框提示购买
                            if (AlbumDetailActivity.this.pics.size() <= 1)
                                showDialog();
                            //保存价格
                            price = result.getData().getPaperPrice();

                        } else {
                            doError(result.getStatus(), result.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network error the progress dialog is closed and pics keeps whatever
                        // it held before.
                        Logger.d(throwable);
                        dismissProgresDialog();
                        showToast("网络请求出错");
                    }
                });
    }

    /**
     * 点击展示操作按钮
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // GONE is the hidden state set by hideOpBtn, so each tap flips the bar between shown
            // and hidden.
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
     * 展示顶部导航栏
     */
    private void showOpBtn() {
        // The bar is made visible first, then slides down from one own height above its place (-1)
        // to its resting position (0).
        topView.setVisibility(View.VISIBLE);
        TranslateAnimation topAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        topAction.setDuration(animationDuation);
        topView.startAnimation(topAction);
    }

    /**
     * 隐藏顶部导航栏
     */
    private void hideOpBtn() {
        // Hidden at once, with a slide from its place up by one own height as the exit animation.
        topView.setVisibility(View.GONE);

        TranslateAnimation topAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        topAction.setDuration(animationDuation);
        topView.startAnimation(topAction);
    }

    /**
     * 显示购买专辑Dialog
     */
    private void showDialog() {
        String tag = "buyDialog";
        // Any earlier buy dialog is removed in the same transaction that adds the new one, so
        // returning to the last page never stacks dialogs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        BuyAlbumDialog dialog = new BuyAlbumDialog();
        // result stays null until a load succeeds, and in that case the dialog gets no anchor or
        // album name.
        if (result != null) {
            dialog.setTitle(result.getData().getAnchorName());
            dialog.setAlbumName(result.getData().getPaperName());
        }
        dialog.setOnOpBtnClick(this);
        // A load that answers after the screen saved its state still shows the dialog.
        ft.add(dialog, tag).commitAllowingStateLoss();
    }

    @Override
    public void buyClick() {
        // Reads result and price, so it depends on a successful load having run; the anchor_name
        // extra carries the album's paper name.
        Intent intent = new Intent(AlbumDetailActivity.this, BuyAlbumActivity.class);
        intent.putExtra("page_id", paperId);
        intent.putExtra("anchor_name", result.getData().getPaperName());
        intent.putExtra("price", price);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    /**
     * 供fragmentAdapter调用的类
     */
    private class PicPagerAdapter extends FragmentPagerAdapter {

        public PicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for positions it holds no fragment for. Each new
         * page gets the tap listener and its URL, plus the video URL when it is the cover page.
         */
        @Override
        public Fragment getItem(int position) {
            VideoPicFragment fragment = new VideoPicFragment();
            fragment.setOnPhotoTapListener(onPhotoTapListener);
            Bundle bundle = new Bundle();
            String url = pics.get(position);
            bundle.putString("picUrl", url);
            if (url.equals(videoPicUrl)) {
                bundle.putString("videoUrl", videoUrl);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Read straight from the shared list, so the count reflects whatever getList last put
            // there.
            return pics.size();
        }
    }


    /**
     * 供viewPagerAdapter调用的类
     */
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
            String filePath = pics.get(position);

            photoView.setOnPhotoTapListener(onPhotoTapListener);
            Glide.with(AlbumDetailActivity.this)
                    .load(filePath)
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
            if (pics.size() > 0)
                return POSITION_NONE;
            else
                return super.getItemPosition(object);
        }
    }
}
