/*
 * Shows a paged list of beauty entries below a header with an image slider and three type buttons,
 * fetching pages from apiService by page number and type. Pull-to-refresh, the delayed refresh at
 * start and any type button all reach getData("up"), which reloads page 1, while reaching the list
 * end calls getData("down") for the next page. getList shares pageIndex with getData, undoing the
 * increment when a load fails, and updates the adapter and both loading controls on the main
 * thread. Scrolling posts direction events on the bus, and tapping an item opens a detail screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautityResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.BeautyDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.BeautyAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.BeautifyInfo;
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

public class BeautityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also serves as the key under which the pull header stores its last update time.
     */
    private String tag = "BeautityFragment";

    @Bind(R.id.circle_list_view)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;

    RelativeLayout sliderParent;

    private BeautyAdapter beautyAdapter;
    /**
     * Page last requested; it starts at 1, is raised before each load-more, and is lowered again
     * if that load fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful reply; load-more stops once pageIndex reaches it.
     */
    private int totalPage = 1;
    private LinearLayout menuView;
    private View oneTypeBtn;
    private View twoTypeBtn;
    private View threeTypeBtn;

    /**
     * Sent as the type argument of every list request, and changed only by onClick.
     */
    private int currentType = 1; //1,2,3

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beautity, container, false);
        ButterKnife.bind(this, rootView);
        // Keeps the refresh header showing for at least 1000 ms, even when the reply comes sooner.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_ads_layout, null);
        menuView = (LinearLayout) headerView.findViewById(R.id.menu_view);
        menuView.setVisibility(View.VISIBLE);
        oneTypeBtn = headerView.findViewById(R.id.one_type);
        twoTypeBtn = headerView.findViewById(R.id.two_type);
        threeTypeBtn = headerView.findViewById(R.id.three_type);
        oneTypeBtn.setOnClickListener(this);
        twoTypeBtn.setOnClickListener(this);
        threeTypeBtn.setOnClickListener(this);

        sliderParent = (RelativeLayout) headerView.findViewById(R.id.center_view);
        ViewGroup.LayoutParams layoutParams = sliderParent.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(getContext());
        // Gives the slider a 5:3 shape; the division runs first in integers, so a 1080 px wide
        // screen gives 216 * 3 = 648 px, and 1081 px gives the same.
        layoutParams.height = width / 5 * 3;
        sliderParent.setLayoutParams(layoutParams);
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        // The header takes list position 0, which the item click handler below skips and offsets
        // for.
        circleListView.addHeaderView(headerView);
        // 开始使用下拉刷新控件
        pullUpdateView.disableWhenHorizontalMove(true);
        // A pull counts only while the list itself is at its top; each pull disables the layout,
        // and every outcome of getList enables it again.
        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pullUpdateView.setEnabled(false);
                getData("up");
            }
        });
        // 使用加载控件
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list asks for the next page.
                getData("down");
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        // The first page is loaded through the same refresh path as a pull, 150 ms after the view
        // is built, so it resets pageIndex to 1 and shows the refresh header.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullUpdateView != null) {
                    pullUpdateView.autoRefresh(false);
                }
            }
        }, 150);

        //slide init
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(3000);

        // Fills the slider from the last stored reply, if there is one.
        restoreSliderData();
        beautyAdapter = new BeautyAdapter(getContext());
        circleListView.setAdapter(beautyAdapter);
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so adapter items are offset by one: list position 3
                // reads adapter item 2.
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), BeautyDetailActivity.class);
                    intent.putExtra("photo_id", ((BeautifyInfo) beautyAdapter.getItem(position - 1)).getPhotoId());
                    intent.putExtra("photo_name", ((BeautifyInfo) beautyAdapter.getItem(position - 1)).getTitle());
                    startActivity(intent);
                }
            }
        });

        loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstPostion = 0;
            private int mLastFirstTop = 0;
            // Moves of the first row's top smaller than this are ignored.
            private int touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Lists with fewer than two rows off screen post nothing.
                if (totalItemCount - visibleItemCount < 2)
                    return;
                View firstChildView = circleListView.getChildAt(0);
                if (firstChildView == null) return;
                int currentTop = circleListView.getChildAt(0).getTop();
                // A change of first visible row gives the direction at once: a higher index posts
                // 2 and a lower one posts 1, and the top offset is then taken from the new row.
                if (firstVisibleItem != mLastFirstPostion) {
                    if (firstVisibleItem > mLastFirstPostion) {
                        BusProvider.getInstance().post("scroll_msg", 2);
                    } else {
                        BusProvider.getInstance().post("scroll_msg", 1);
                    }
                    mLastFirstTop = currentTop;
                } else if (Math.abs(currentTop - mLastFirstTop) > touchSlop) {

                    // Within the same first row, mLastFirstTop moves only when an event is posted,
                    // so small shifts add up: with a slop of 16, two moves of -10 pass 16 on the
                    // second and post 2.
                    if (currentTop > mLastFirstTop) {
                        BusProvider.getInstance().post("scroll_msg", 1);
                    } else if (currentTop < mLastFirstTop) {
                        BusProvider.getInstance().post("scroll_msg", 2);
                    }
                    mLastFirstTop = currentTop;
                }
                mLastFirstPostion = firstVisibleItem;

            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getSliderInfo();
    }

    private void restoreSliderData() {
        // An empty or absent cache skips parsing; JSON that fails to parse is only logged, leaving
        // the slider as it was.
        String pics = spUtils.getString("slider_pics", "");
        if (!StringUtils.isEmpty(pics)) {
            try {
                SliderPicResult sliderPicResult = new Gson().fromJson(pics, SliderPicResult.class);
                updateSlideView(sliderPicResult);
            } catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The slider cycles only between onResume and onStop.
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        slider.stopAutoCycle();
    }

    /**
     * Any direction other than "up" counts as load-more: "up" restarts at page 1, and the others
     * raise pageIndex, for example from 2 to 3.
     */
    private void getData(String direct) {
        if (direct.equals("up")) {
            pageIndex = 1;
            getList(true);
        } else {
            pageIndex++;
            getList(false);
        }
    }

    private void getList(final boolean isRefresh) {
        // Runs the request on the io scheduler and the callbacks on the main thread;
        // bindUntilEvent drops the subscription when the view is destroyed, so no callback touches
        // view fields that unbind has set to null.
        apiService.beautity(pageIndex, currentType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<BeautityResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<BeautityResult>() {
                    @Override
                    public void call(BeautityResult beautityResult) {
                        // Status 0 is the only reply treated as data.
                        if (beautityResult.getStatus() == 0) {
                            if (isRefresh) {
                                // A refresh replaces the list, so items are cleared before the new
                                // page is added.
                                beautyAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            beautyAdapter.addAll(beautityResult.getData().getO2_beauty_list());
                            beautyAdapter.notifyDataSetChanged();
                            // The loading state set above is then settled here: the last page ends
                            // load-more, and any earlier page keeps it on.
                            totalPage = Constants.getPageCount(Integer.parseInt(beautityResult.getData().getTotalcount()));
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
                                // Undoing the increment makes the next load-more ask for the same
                                // page: a failed page 3 leaves pageIndex at 2, so the retry
                                // requests 3 again.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            ((BaseActivity) getActivity()).doError(beautityResult.getStatus(), beautityResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request ends the refresh or load-more as a refused reply does,
                        // but shows a toast instead of calling the activity.
                        Logger.d(throwable);
                        if (isRefresh) {
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        } else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields, which the delayed auto refresh checks before running.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three header buttons use this listener; each sets the type, and the refresh
        // then reloads from page 1 with it.
        switch (v.getId()) {
            case R.id.one_type:
                currentType = 1;
                break;
            case R.id.two_type:
                currentType = 2;
                break;
            case R.id.three_type:
                currentType = 3;
                break;
        }
        pullUpdateView.autoRefresh(false);
    }
}
