/*
 * Shows an album list whose header holds an image slider and a horizontal strip of new albums,
 * with both lists loaded through apiService. Pull-to-refresh resets to page one and reloads the
 * list and the strip. Reaching the list end loads the next page, and pageIndex and totalPage
 * decide when loading more stops. Views are bound by ButterKnife in onCreateView and unbound in
 * onDestroyView, while every request is ended at the DESTROY_VIEW event. Scrolling toggles a
 * return-to-top button and posts the scroll direction to the shared bus, and a tap in either list
 * opens AlbumDetailActivity.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NewAlbumResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AlbumDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.AbumAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.AlbumTopAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.NewAlbumInfo;
import com.peldevo.mvpcleanarchitecture.ui.view.HorizontalListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.FragmentEvent;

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
 * 相册页面
 */
public class AlbumFragment extends BaseFragment {

    /**
     * Also the key under which the pull-to-refresh view stores its last update time.
     */
    private String tag = "AlbumFragment";
    private AbumAdapter abumAdapter;

    @Bind(R.id.btn_return_top)
    ImageView btnReturnTop;
    @Bind(R.id.album_listview)
    ListView albumListview;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    private View headerView;
    private AlbumTopAdapter topAdapter;

    HorizontalListView newAlbumListview;
    RelativeLayout sliderParent;
    /**
     * Page last requested: getData resets it to 1 on refresh and increments it before a load-more,
     * and getList undoes that increment when the load fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful list response; load-more is switched off once
     * pageIndex reaches it.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, view);
        // The refresh header stays shown for at least 1000 ms even if the data returns sooner.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.album_header_layout, null);
        sliderParent = (RelativeLayout) headerView.findViewById(R.id.center_view);

        ViewGroup.LayoutParams layoutParams = sliderParent.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(getContext());
        // Slider area is three fifths of the screen width, with integer division first: a 1080 px
        // wide screen gives 1080 / 5 * 3 = 648 px.
        layoutParams.height = width / 5 * 3;
        sliderParent.setLayoutParams(layoutParams);

        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        newAlbumListview = (HorizontalListView) headerView.findViewById(R.id.new_album_listview);
        // Width of one new-album cell: the screen minus 40 dp, split into three; at 1080 px and 3x
        // density that is (1080 - 120) / 3 = 320.
        int topWidth = (ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(getContext(), 40)) / 3;

        ViewGroup.LayoutParams topParam = newAlbumListview.getLayoutParams();
        // Strip height is the cell width scaled by 5.4/4 plus 35 dp; continuing the example, 320 /
        // 4 * 5.4 = 432, plus 105 gives 537 px.
        topParam.height = (int) (topWidth / 4f * 5.4) + SizeUtils.dp2px(getContext(), 35);
        newAlbumListview.setLayoutParams(topParam);

        // The header is added before the adapter is set below, which older ListView versions
        // require.
        albumListview.addHeaderView(headerView);
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(3000);

        // Fills the slider from cache before onActivityCreated asks for fresh slider info.
        restoreSliderData();

        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the album list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, albumListview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Disabled while the load runs; each outcome in getList enables it again.
                pullUpdateView.setEnabled(false);
                getData("up");
            }
        });

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Each call advances one page through getData.
                getData("down");
            }
        });

        loadMoreListViewContainer.useDefaultHeader();

        initView();

        topAdapter = new AlbumTopAdapter(getContext());
        newAlbumListview.setAdapter(topAdapter);
        abumAdapter = new AbumAdapter(getContext());
        albumListview.setAdapter(abumAdapter);

        abumAdapter.setOnAlbumClick(new AbumAdapter.OnAlbumClick() {
            @Override
            public void onItemClick(AlbumInfo info) {
                toDetail(info.getAlbum_id(), info.getAnchor_name());
            }
        });

        //获取数据
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullUpdateView != null) {
                    // Starts the first load through onRefreshBegin after a 150 ms delay, so
                    // initial data arrives by the same path as a pull.
                    pullUpdateView.autoRefresh(false);
                }
            }
        }, 150);

        newAlbumListview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items of the top adapter are NewAlbumInfo, as filled by getNewAlbum.
                NewAlbumInfo info = (NewAlbumInfo) topAdapter.getItem(position);
                toDetail(info.getAlbum_id(), info.getAnchor_name());
            }
        });

        loadMoreListViewContainer.setOnScrollListener(new ListView.OnScrollListener() {
            private int mLastFirstPostion = 0;
            private int mLastFirstTop = 0;
            // These remember the first visible position and its top offset from the last counted
            // move; touchSlop is the smallest movement in pixels that counts as scrolling.
            private int touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This listener replaces initView's, so it does that one's job here too.
                doOnBorderListener();
                // Direction is tracked only when at least two items lie off screen, so a list that
                // barely overflows never reports scrolling.
                if (totalItemCount - visibleItemCount >= 2) {
                    View firstChildView = albumListview.getChildAt(0);
                    if (firstChildView != null) {
                        int firstVisiblePosition = firstVisibleItem;
                        int actionFlag = 0;//0:默认无操作,1:向上,2:向下
                        int currentTop = albumListview.getChildAt(0).getTop();

                        // Within one item the top offset decides: it must move more than touchSlop
                        // from the recorded value, which changes only when it does, so slow moves
                        // add up. With touchSlop 24, a top going from -10 to -40 moves 30 and
                        // gives flag 2.
                        if (firstVisiblePosition == mLastFirstPostion) {
                            if (Math.abs(currentTop - mLastFirstTop) > touchSlop) {
                                if (currentTop > mLastFirstTop) {
                                    actionFlag = 1;
                                } else if (currentTop < mLastFirstTop) {
                                    actionFlag = 2;
                                }

                                mLastFirstTop = currentTop;
                            }
                        } else {
                            // When the first visible item changes, a larger position means the
                            // list moved toward its end (2), a smaller one toward its start (1).
                            if (firstVisiblePosition > mLastFirstPostion) {
                                actionFlag = 2;
                            } else {
                                actionFlag = 1;
                            }

                            mLastFirstTop = currentTop;
                        }

                        mLastFirstPostion = firstVisiblePosition;
                        if (actionFlag != 0) {
                            // Posts 1 or 2 under "scroll_msg"; 0 means no movement past the
                            // threshold and is not sent.
                            BusProvider.getInstance().post("scroll_msg", actionFlag);
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * Both the main list and the new-album strip open details here, with the album id passed as
     * "page_id".
     */
    private void toDetail(String id, String anchorName) {
        Intent intent = new Intent(getActivity(), AlbumDetailActivity.class);
        intent.putExtra("page_id", id);
        intent.putExtra("anchor_name", anchorName);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests slider info after onCreateView has already restored any cached slider data.
        getSliderInfo();
    }

    /**
     * 恢复轮播数据
     */
    private void restoreSliderData() {
        // Reads the JSON cached under "slider_pics"; an empty result means nothing is cached and
        // the slider is left untouched.
        String data = spUtils.getString("slider_pics", "");

        if (!StringUtils.isEmpty(data)) {
            try {
                SliderPicResult result = new Gson().fromJson(data, SliderPicResult.class);
                this.updateSlideView(result);
            }
            catch (Exception ex)
            {
                // Malformed cached JSON is only logged, so a bad cache never stops the view from
                // being built.
                Logger.d(ex);
            }
        }
    }

    /**
     * Loads the new-album strip; status 0 replaces its contents, any other status goes to the
     * activity's doError, and a failed request is only logged.
     */
    private void getNewAlbum() {
        apiService
                .newAlbum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<NewAlbumResult>() {
                    @Override
                    public void call(NewAlbumResult source) {
                        if (source.getStatus() == 0) {
                            topAdapter.clear();
                            topAdapter.addAll(source.getData().getNew_album_list());
                            topAdapter.notifyDataSetChanged();
                        } else {
                            ((BaseActivity) getActivity()).doError(source.getStatus(), source.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.d(e);
                    }
                });
    }

    /**
     * "up" restarts from page 1 and reloads the strip too; any other value advances one page and
     * appends. After pages 1 and 2, a load-more asks for page 3 and a refresh asks for page 1
     * again.
     */
    private void getData(String direct) {
        if (direct.equals("up")) {
            pageIndex = 1;
            getList(true);
            getNewAlbum();
        } else {
            pageIndex++;
            getList(false);
        }
    }

    /**
     * isRefresh decides whether results replace the list and end the pull-to-refresh, or are
     * appended and end a load-more.
     */
    private void getList(final boolean isRefresh) {
        apiService
                .album(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<AlbumResult>() {
                    @Override
                    public void call(AlbumResult source) {
                        if (source.getStatus() == 0) {
                            if (isRefresh) {
                                // Cleared only when the new first page arrives, so the old rows
                                // stay visible during the reload.
                                abumAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            abumAdapter.addAll(source.getData().getSale_album_list());
                            abumAdapter.notifyDataSetChanged();
                            // totalcount arrives as a string and is turned into a page count by
                            // Constants.getPageCount.
                            totalPage = Constants.getPageCount(Integer.parseInt(source.getData().getTotalcount()));

                            // The second argument of loadMoreFinish tells whether more pages
                            // remain: with totalPage 3, loading page 3 switches load-more off, and
                            // a refresh back to page 1 switches it on again.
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
                            ((BaseActivity) getActivity()).doError(source.getStatus(), source.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.d(e);
                        if (isRefresh) {
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        } else {
                            // Rolled back for the same reason as in the refusal branch.
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        loadMoreListViewContainer.setOnScrollListener(new ListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.d("onScrollStateChanged " + albumListview.getScrollY());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                doOnBorderListener();
            }
        });
    }

    private void doOnBorderListener() {
        // The button shows once the header's top is more than 600 px from the list's top in either
        // direction.
        if (Math.abs(headerView.getTop()) > 600) {
            btnReturnTop.setVisibility(View.VISIBLE);
        } else {
            btnReturnTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the delayed autoRefresh runnable checks for.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_return_top)
    public void onClick() {
        // Position 0 is the header; the button is hidden at once rather than waiting for the
        // scroll listener.
        albumListview.smoothScrollToPosition(0);
        btnReturnTop.setVisibility(View.GONE);
    }

}
