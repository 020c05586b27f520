/*
 * Shows the logged-in user's focus list as a paged list under a profile header. onCreate needs
 * both a login user id and a UserDetailInfo extra named "user_info", and toasts and finishes if
 * either is missing. Otherwise it fills the header from the extra and wires pull-to-refresh and
 * load-more to getData, which sets pageIndex and calls getList. getList fetches that page for
 * userId off the main thread, fills the adapter and decides whether more pages remain. Tapping an
 * entry, through the adapter's callback, opens AnchorActivity with that entry's anchor id.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyStarResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MyStarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.FocusInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述:我的关注
 */
public class MyStarActivity extends BaseActivity {
    /**
     * Key for the refresh header's last update time.
     */
    private String tag = "MyStarActivity";
    @Bind(R.id.content_list)
    ListView contentList;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    private MyStarAdapter starAdapter;
    /**
     * 1-based number of the page last requested, shared between getData and getList's callbacks.
     */
    private int pageIndex=1;
    private int totalPage=1;

    /**
     * Header views, looked up by hand from the inflated header because they are not part of the
     * activity layout that ButterKnife binds.
     */
    ImageView btnBack;
    TextView nameView;
    ImageView vipTipView;
    CircleImageView userPhoto;
    TextView tipView;

    /**
     * Login user id; this is the id sent with every list request, not taken from the profile shown
     * in the header.
     */
    private String userId;
    /**
     * Profile from the "user_info" extra that fills the header.
     */
    private UserDetailInfo detailInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_star);
        ButterKnife.bind(this);
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);
        userId=MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId();
        // A null or empty id skips all list setup; finish() only closes the screen after onCreate
        // returns.
        if (StringUtils.isEmpty(userId)){ // 参数错误
            showToast("参数错误");
            finish();
        }else {
            // Inflated with a null parent, so the layout_ attributes on the header's root are
            // ignored.
            View headerView= LayoutInflater.from(this).inflate(R.layout.mystar_header_layout,null);
            btnBack= (ImageView) headerView.findViewById(R.id.back_btn);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            nameView= (TextView) headerView.findViewById(R.id.name_view);
            vipTipView= (ImageView) headerView.findViewById(R.id.vip_tip_view);
            userPhoto= (CircleImageView) headerView.findViewById(R.id.user_photo);
            tipView= (TextView) headerView.findViewById(R.id.tip_view);
            // Added before setAdapter, which older Android versions require for ListView header
            // views.
            contentList.addHeaderView(headerView);

            pullUpdateView.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Checks the list itself, so a refresh starts only when the list is at its
                    // top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentList, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Stays disabled until getList re-enables it in each outcome.
                    pullUpdateView.setEnabled(false);
                    getData("up");
                }
            });
            loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    getData("down");
                }
            });
            loadMoreListViewContainer.useDefaultHeader();
            // First load runs 150 ms later through onRefreshBegin, which requests page 1.
            pullUpdateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullUpdateView.autoRefresh(false);
                }
            }, 150);
            starAdapter=new MyStarAdapter(this);
            contentList.setAdapter(starAdapter);
            detailInfo= getIntent().getParcelableExtra("user_info");
            if (detailInfo==null){
                showToast("参数错误");
                finish();
            }else {
                nameView.setText(detailInfo.getNickName());
                Glide.with(this).load(detailInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_default_header)
                        .error(R.mipmap.icon_default_header)
                        .dontAnimate()
                        .into(userPhoto);
                // Starts empty and then appends; for example, signature "abc" with user type "1"
                // gives "abc | 认证：" followed by a red label, and the vip badge is shown.
                tipView.setText("");
                if (!TextUtils.isEmpty(detailInfo.getSignatrue())){
                    tipView.append(detailInfo.getSignatrue() + " | ");
                }
                tipView.append("认证：");
                // Only "0", "1" and "2" append a label; any other type leaves the text ending at
                // the prefix and the badge as inflated.
                if (detailInfo.getUserType().equals("0")){
                    vipTipView.setVisibility(View.GONE);
                    SpannableString redInfo=new SpannableString("星空新司机");
                    redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0,redInfo.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipView.append(redInfo);
                }else if (detailInfo.getUserType().equals("1")){
                    vipTipView.setVisibility(View.VISIBLE);
                    SpannableString redInfo=new SpannableString("星空老司机");
                    redInfo.setSpan(new ForegroundColorSpan(Color.RED),0,redInfo.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipView.append(redInfo);
                }else if (detailInfo.getUserType().equals("2")){
                    vipTipView.setVisibility(View.VISIBLE);
                    // Only this type swaps the badge image; type "1" keeps the layout's image.
                    vipTipView.setImageResource(R.mipmap.icon_v_red);
                    SpannableString redInfo=new SpannableString(getString(R.string.mvp));
                    redInfo.setSpan(new ForegroundColorSpan(Color.RED),0,redInfo.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipView.append(redInfo);
                }
                // Clicks come through the adapter's callback, which hands over the FocusInfo
                // directly; ListView positions would also count the header row.
                starAdapter.setOnFocusInfoClick(new MyStarAdapter.OnFocusInfoClick() {
                    @Override
                    public void onInfoClick(FocusInfo info) {
                        Intent intent=new Intent(MyStarActivity.this, AnchorActivity.class);
                        intent.putExtra("anchor_id",info.getAnchorId());
                        startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * "up" resets to page 1, and anything else moves to the next page.
     */
    private void getData(String direct){
        if (direct.equals("up")){ // 下拉刷新
            pageIndex=1;
            getList(true);
        }else { // 上拉加载
            pageIndex++;
            getList(false);
        }
    }
    private void getList(final boolean isRefresh){
        apiService.myStar(userId,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<MyStarResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<MyStarResult>() {
                    @Override
                    public void call(MyStarResult result) {
                        if (result.getStatus()==0){ // 请求成功
                            if (isRefresh){
                                // Cleared before addAll so a refresh replaces the list rather than
                                // appending to it.
                                starAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            starAdapter.addAll(result.getData().getFocus_list());
                            starAdapter.notifyDataSetChanged();
                            // The total count arrives as a string and is parsed here; with
                            // totalPage 4, pageIndex 4 ends load-more while pageIndex 2 keeps it
                            // going.
                            totalPage= Constants.getPageCount(Integer.parseInt(result.getData().getTotalcount()));
                            if (pageIndex>=totalPage){
                                loadMoreListViewContainer.loadMoreFinish(false,false);
                            }else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                        }else { // 请求失败
                            // A refusal ends the refresh or load-more as a failed request does.
                            if (isRefresh){
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                // Undoes getData's increment so the failed page is requested again
                                // on the next load-more.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            doError(result.getStatus(),result.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same cleanup as a refused reply, followed by a toast rather than
                        // doError.
                        Logger.d(throwable);
                        if (isRefresh){
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        }else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        Toast.makeText(MyStarActivity.this,"数据加载出错",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
