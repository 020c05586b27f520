/*
 * Shows a user's purchased photos and albums in one list. The list's header holds a back button,
 * profile details and a two-tab bar, and the selected tab decides which of two adapters backs the
 * list. Pull-to-refresh and load-more both go through getData, which sets the shared pageIndex and
 * calls the photo or album request for the current tab. Each request runs on the io scheduler,
 * fills its adapter on the main thread, recomputes totalPage and ends the refresh or load-more
 * indicator. A failed load-more rolls pageIndex back.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyPhotoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MyBuyAlbumAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MyBuyBeautyAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MyNewBugAlbumAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.BuyPhotoInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.MyAlbumInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.TabEntity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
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

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyBuyActivity extends BaseActivity {
    private String tag = "MyBuyActivity";
    @Bind(R.id.circle_list_view)
    ListView contentList;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    CircleImageView userPhoto;
    TextView nameView;
    TextView tipView;
    ImageView vipTipView;
    ImageView btnBack;
    private UserDetailInfo detailInfo;
    private String userId;
    /**
     * Page last requested, starting at 1. One counter serves both tabs, and it works because each
     * tab switch asks for a refresh that resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful response; once pageIndex reaches it, load-more is
     * closed.
     */
    private int totalPage = 1;
    private MyNewBugAlbumAdapter buyAlbumAdapter;
    private MyBuyBeautyAdapter buyBeautyAdapter;
    private int type = 1;
    CommonTabLayout categoryTabLayout;
    /**
     * Filled in onCreate. initComponent reads both icon arrays at the same position as each title,
     * so there can be no more titles than the two icons each array holds.
     */
    private String[] mTitles = null;
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rank);
        // Sent with both requests; an empty id ends the activity below.
        userId = MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId();
        // Without this profile the activity shows an error toast and finishes, returning before
        // any view is bound or any load is scheduled.
        detailInfo = getIntent().getParcelableExtra("user_info");
        if (detailInfo == null) {
            showToast("参数错误");
            finish();
            return;
        }

        if (StringUtils.isEmpty(userId)) {
            showToast("参数错误");
            finish();
            return;
        }

        // Must come after setContentView, which creates the views it binds, and before contentList
        // is first used.
        ButterKnife.bind(this);

        mTitles = getResources().getStringArray(R.array.mybuy_tab_Title);

        // The header is inflated with no parent after ButterKnife.bind has already run, so its
        // views are looked up by hand on headerView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_my_buy, null);
        btnBack = (ImageView) headerView.findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameView = (TextView) headerView.findViewById(R.id.name_view);
        vipTipView = (ImageView) headerView.findViewById(R.id.vip_tip_view);
        userPhoto = (CircleImageView) headerView.findViewById(R.id.user_photo);
        tipView = (TextView) headerView.findViewById(R.id.tip_view);
        categoryTabLayout = (CommonTabLayout) headerView.findViewById(R.id.category_tab_view);
        // Added before the first setAdapter call below, as ListView on older platform versions
        // requires. Because the header sits in the list, both tabs share it.
        contentList.addHeaderView(headerView);

        initComponent();
        categoryTabLayout.setCurrentTab(0);

        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The layout stays disabled until this refresh's response or error re-enables it,
                // so a second pull cannot start an overlapping refresh.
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

        // Both adapters last for the whole activity and keep their rows while the other tab is
        // shown; only a refresh clears one.
        buyBeautyAdapter = new MyBuyBeautyAdapter(this);
        buyAlbumAdapter = new MyNewBugAlbumAdapter(this);
        contentList.setAdapter(buyBeautyAdapter);

        buyAlbumAdapter.setOnAlbumInfoClick(new MyBuyAlbumAdapter.OnAlbumInfoClick() {
            @Override
            public void onInfoClick(MyAlbumInfo info) {
                // Opens album detail, passing getPaperId() under the key page_id.
                Intent intent= new Intent(MyBuyActivity.this, AlbumDetailActivity.class);
                intent.putExtra("page_id",info.getPaperId());
                startActivity(intent);
            }
        });

        buyBeautyAdapter.setOnPhotoInfoClick(new MyBuyBeautyAdapter.OnPhotoInfoClick() {
            @Override
            public void onInfoClick(BuyPhotoInfo info) {
                Intent intent = new Intent(MyBuyActivity.this, BeautyDetailActivity.class);
                intent.putExtra("photo_id", info.getPhotoId());
                intent.putExtra("photo_name", info.getPhotoName());
                startActivity(intent);
            }
        });

        nameView.setText(detailInfo.getNickName());

        // Shows the default header icon both while the avatar loads and if loading fails, and
        // caches on disk.
        Glide.with(this).load(detailInfo.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default_header)
                .error(R.mipmap.icon_default_header)
                .dontAnimate()
                .into(userPhoto);

        // The line is rebuilt by appending: an optional signature plus separator, a fixed label,
        // then the type text in red. For example, signature "hi" with type "1" gives "hi | ", then
        // the label, then the red text, with the vip icon shown.
        tipView.setText("");

        if (!TextUtils.isEmpty(detailInfo.getSignatrue())) {
            tipView.append(detailInfo.getSignatrue() + " | ");
        }

        tipView.append("认证：");
        // Only types "0", "1" and "2" add text. Any other value ends the line at the label and
        // leaves the icon visibility as the layout set it.
        if (detailInfo.getUserType().equals("0")) {
            vipTipView.setVisibility(View.GONE);
            SpannableString redInfo = new SpannableString("星空新司机");
            redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.append(redInfo);
        } else if (detailInfo.getUserType().equals("1")) {
            vipTipView.setVisibility(View.VISIBLE);
            SpannableString redInfo = new SpannableString("星空老司机");
            redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.append(redInfo);
        } else if (detailInfo.getUserType().equals("2")) {
            vipTipView.setVisibility(View.VISIBLE);
            // Type "2" also swaps the icon image. Types "1" and "2" show the icon, and type "0"
            // hides it.
            vipTipView.setImageResource(R.mipmap.icon_v_red);
            SpannableString redInfo = new SpannableString(getString(R.string.mvp));
            redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.append(redInfo);
        }

        // The first load runs through the refresh handler 150 ms after onCreate, not at once.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullUpdateView.autoRefresh(false);
            }
        }, 150);
    }

    /**
     * Called once from onCreate, since mTabEntities is only appended to. Tab 0 shows photos with a
     * transparent background; any other position shows albums.
     */
    private void initComponent() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        categoryTabLayout.setTabData(mTabEntities);

        categoryTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                categoryTabLayout.hideMsg(position);
                if (position == 0) {
                    contentList.setAdapter(buyBeautyAdapter);
                    contentList.setBackgroundResource(android.R.color.transparent);
                } else {
                    contentList.setAdapter(buyAlbumAdapter);
                    contentList.setBackgroundResource(R.color.new_color);
                }

                // Each switch returns to the top and refreshes, so page 1 of the new tab reloads
                // and the shared pageIndex and totalPage start over for it.
                contentList.smoothScrollToPosition(0);
                pullUpdateView.autoRefresh(false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * "up" restarts at page 1 and replaces the rows; any other value advances the page and
     * appends. For example, with pageIndex 3 a load-more requests page 4, and if that fails the
     * handler sets it back to 3.
     */
    private void getData(String direct) {
        // The tab is read when the request starts, so the response fills the adapter of the tab
        // that was current at that moment.
        int position = categoryTabLayout.getCurrentTab();
        if (direct.equals("up")) {
            pageIndex = 1;

            if (position == 0) {
                getPhotoList(true);
            } else {
                getAlbumList(true);
            }
        } else {
            pageIndex++;

            if (position == 0) {
                getPhotoList(false);
            } else {
                getAlbumList(false);
            }
        }
    }

    private void getAlbumList(final boolean isRefresh) {
        // The stream is bound to the activity's destroy event, so responses arriving after
        // destruction are not delivered to these callbacks.
        apiService.myBuyAlbum(userId, pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<MyBuyAlbumResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<MyBuyAlbumResult>() {
                    @Override
                    public void call(MyBuyAlbumResult result) {
                        if (result.getStatus() == 0) {
                            if (isRefresh) {
                                // Only a refresh clears, so a load-more page is appended after the
                                // rows already shown.
                                buyAlbumAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // loadMoreFinish(false, true) ends the running load as non-empty
                                // with more expected; the page check below may then close it.
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            buyAlbumAdapter.addAll(result.getData().getAlbum_list());
                            buyAlbumAdapter.notifyDataSetChanged();
                            // When pageIndex has reached the page count from
                            // Constants.getPageCount, load-more is closed (false, false);
                            // otherwise auto load-more is switched back on.
                            totalPage = Constants.getPageCount(result.getData().getTotalcount());
                            if (pageIndex >= totalPage) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            } else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                        } else {
                            // A refusal ends the refresh or load-more as a failed request does.
                            if (isRefresh) {
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // Undoes getData's increment so the next load-more asks for the
                                // same page again.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            doError(result.getStatus(), result.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors end the indicators by the same rules, then
                        // show an error toast.
                        Logger.d(throwable);
                        if (isRefresh) {
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        } else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        Toast.makeText(MyBuyActivity.this, "数据加载出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow and paging rules as getAlbumList, but it fills the photo adapter from
     * getO2_beauty_list().
     */
    private void getPhotoList(final boolean isRefresh) {
        apiService.myBuyPhoto(userId, pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<MyBuyPhotoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<MyBuyPhotoResult>() {
                    @Override
                    public void call(MyBuyPhotoResult result) {
                        if (result.getStatus() == 0) {
                            if (isRefresh) {
                                buyBeautyAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            buyBeautyAdapter.addAll(result.getData().getO2_beauty_list());
                            buyBeautyAdapter.notifyDataSetChanged();
                            // Shares totalPage with the album request. For example, if
                            // getPageCount returns 2, page 1 keeps load-more open and page 2
                            // closes it.
                            totalPage = Constants.getPageCount(result.getData().getTotalcount());
                            if (pageIndex >= totalPage) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            } else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                        } else {
                            // A refusal ends the refresh or load-more as a failed request does.
                            if (isRefresh) {
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // Rolls back the page that getData advanced, so the refused page
                                // is retried.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            doError(result.getStatus(), result.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                        if (isRefresh) {
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        } else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        Toast.makeText(MyBuyActivity.this, "数据加载出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
