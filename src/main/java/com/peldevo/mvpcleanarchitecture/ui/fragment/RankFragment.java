/*
 * Shows a paged ranking list under a header that holds an image slider and a category tab bar. A
 * pull or a tab change starts a refresh that calls getData("up"), which resets pageIndex to 1.
 * Reaching the list end calls getData("down"), which advances it. Both lead to getList, which
 * requests that page for the current type and, on the main thread, fills rankAdapter and sets
 * whether more pages exist. pageIndex, totalPage and type are shared by these paths, and setType
 * needs onCreateView to have created the adapter first. Scrolling posts a direction value on the
 * bus.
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.RankResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AnchorActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.RankAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.RankInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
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

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RankFragment extends BaseFragment {

    /**
     * Serves as the refresh header's last-update-time key, so each fragment class keeps its own
     * time.
     */
    private String tag = RankFragment.class.getSimpleName();


    @Bind(R.id.circle_list_view)
    ListView circleListView;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;


    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;

    RelativeLayout sliderParent;


    CommonTabLayout categoryTabLayout;




    private RankAdapter rankAdapter;

    /**
     * Page last requested. getData moves it before each request, and getList steps it back when a
     * load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful response. getList compares pageIndex to it to decide
     * whether more pages exist.
     */
    private int totalPage = 1;

    /**
     * Ranking category sent with each request. Tab position 0 maps to 1, which matches this
     * default.
     */
    private int type = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        ButterKnife.bind(this, view);

        // The refresh header stays visible for at least 1000 ms, even when the response arrives
        // sooner.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);


        View header= LayoutInflater.from(getActivity()).inflate(R.layout.rank_ads_layout, null);
        sliderParent=(RelativeLayout)header.findViewById(R.id.center_view);
        ViewGroup.LayoutParams layoutParams=sliderParent.getLayoutParams();
        int screenWidth= ScreenUtils.getScreenWidth(getContext());
        // The slider area takes three fifths of the screen width. The division truncates first, so
        // a 1080 px wide screen gives 216 * 3 = 648 px.
        layoutParams.height=(screenWidth/5)*3;
        sliderParent.setLayoutParams(layoutParams);

        slider=(SliderLayout) header.findViewById(R.id.slider);
        // mTitles must be read here because initComponent, called below, builds one tab per title.
        mTitles = getResources().getStringArray(R.array.category_tab_Title);
        categoryTabLayout=(CommonTabLayout)header.findViewById(R.id.category_tab_view);
        // The header becomes list item 0, so totalItemCount in the scroll listener counts it.
        circleListView.addHeaderView(header);

        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Blocks a second pull while a load is running. getList re-enables it on any
                // response or on an error.
                pullUpdateView.setEnabled(false);
                getData("up");
            }
        });


        // Reaching the list end asks for the next page. After each page that leaves more to fetch,
        // getList switches auto-load back on.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

                getData("down");
            }
        });

        loadMoreListViewContainer.useDefaultHeader();


        // The first load goes through the refresh header 150 ms after the view is built, so it
        // takes the same getData("up") path as a manual pull.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullUpdateView != null) {
                    pullUpdateView.autoRefresh(false);
                }
            }
        }, 150);

        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(3000);

        // Shows slider pictures saved from an earlier run before any network result arrives.
        restoreSliderData();

        rankAdapter = new RankAdapter(getContext());
        circleListView.setAdapter(rankAdapter);

        initComponent();

        // A row tap opens AnchorActivity with the row's anchor id in the extra "anchor_id".
        rankAdapter.setOnRankInfoClick(new RankAdapter.OnRankInfoClick() {
            @Override
            public void onInfoClick(RankInfo info) {

                Intent intent = new Intent(getActivity(), AnchorActivity.class);
                intent.putExtra("anchor_id", info.getAnchor_id());
                startActivity(intent);
            }
        });



        // Posts the scroll direction on the bus: 2 when moving further down the list, 1 when moving back up
        loadMoreListViewContainer.setOnScrollListener( new AbsListView.OnScrollListener() {
            // These hold the first visible position and its top offset from earlier calls. The top
            // is updated only when a direction is posted, so small moves add up until they pass
            // touchSlop.
            private int mLastFirstPostion = 0;
            private int mLastFirstTop = 0;
            private int touchSlop;
            {
                // touchSlop is the platform's scaled minimum movement, in pixels, that counts as a
                // scroll.
                touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Lists that barely scroll post nothing. With 10 items and 9 visible, 10 - 9 = 1
                // is below 2, so the call returns.
                if(totalItemCount - visibleItemCount < 2)
                    return;


                View firstChildView= circleListView.getChildAt(0);
                if(firstChildView==null)
                    return;
                int currentTop =circleListView.getChildAt(0).getTop();



                // When the first visible position changes, it gives the direction directly: a
                // higher index means the list moved further down.
                if (firstVisibleItem != this.mLastFirstPostion) {

                    if (firstVisibleItem > this.mLastFirstPostion) {

                        BusProvider.getInstance().post("scroll_msg",2);

                    } else {

                        BusProvider.getInstance().post("scroll_msg",1);

                    }

                    this.mLastFirstTop = currentTop;

                } else  {

                    // Within the same first item, the offset must move by more than touchSlop.
                    // With touchSlop 24 and a last top of 0, a top of -30 passes and posts 2,
                    // while -20 posts nothing.
                    if (Math.abs(currentTop - this.mLastFirstTop) > this.touchSlop) {

                        if (currentTop > this.mLastFirstTop) {

                            BusProvider.getInstance().post("scroll_msg",1);

                        } else if (currentTop < this.mLastFirstTop) {

                            BusProvider.getInstance().post("scroll_msg",2);

                        }

                        this.mLastFirstTop = currentTop;

                    }

                }

                // Stored on every call that gets this far, so the next call compares against this
                // position.
                this.mLastFirstPostion = firstVisibleItem;


            }
        });


        return view;
    }


    private String[] mTitles =null;
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    private void initComponent(){




        // The tab list is a field that outlives the view, so clearing it keeps a rebuilt view from
        // getting duplicate tabs.
        mTabEntities.clear();
        // Both icon arrays are indexed by title position, so the title array may have at most four
        // entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        categoryTabLayout.setTabData(mTabEntities);

        categoryTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                categoryTabLayout.hideMsg(position);
                // Tab positions start at 0 and types at 1, so the second tab selects type 2.
                setType(position + 1);
                circleListView.smoothScrollToPosition(0);
                // The auto-refresh runs onRefreshBegin, which reloads page 1 with the new type.
                // The old rows stay until that response clears them.
                pullUpdateView.autoRefresh(false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getSliderInfo();


    }

    /**
     * Stores the category and passes it to the adapter without loading anything; callers start a
     * refresh themselves. rankAdapter exists only once onCreateView has run.
     */
    public void setType(int type){

        this.type = type;

        rankAdapter.setType(this.type);
    }





    private void restoreSliderData() {


        // The saved slider result is JSON under "slider_pics". The empty default skips parsing,
        // and a parse failure is only logged, leaving the slider unchanged.
        String data = spUtils.getString("slider_pics", "");
        if (!StringUtils.isEmpty(data)) {

            try {
                SliderPicResult result = new Gson().fromJson(data, SliderPicResult.class);

                updateSlideView(result);
            } catch (Exception e) {
                Logger.d(e);
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-cycling starts in onResume and stops in onStop, so it keeps running while the
        // fragment is paused but still visible.
        slider.startAutoCycle();

    }

    @Override
    public void onStop() {
        super.onStop();
        slider.stopAutoCycle();
    }





    /**
     * Any value other than "up" counts as a load-more. From page 2, a load-more requests page 3;
     * if that fails, getList sets pageIndex back to 2, so the next attempt asks for page 3 again.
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

        // The request runs on an io thread and its result on the main thread. Binding until
        // DESTROY_VIEW drops callbacks once the view is gone and its fields are null.
        apiService.ranking(pageIndex, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<RankResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<RankResult>() {
                    @Override
                    public void call(RankResult result) {


                        // Status 0 marks success. Any other status goes to the host's doError,
                        // which requires the host activity to be a BaseActivity.
                        if (result.getStatus() == 0) {

                            if (isRefresh) {
                                // A refresh clears the old rows before the new page is added, so
                                // the list then holds only page 1.
                                rankAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // Marks the load-more as done with more pages assumed. The call
                                // below, made once the page count is known, sets the final state.
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }

                            rankAdapter.addAll(result.getData().getRanking_list());
                            rankAdapter.notifyDataSetChanged();


                            totalPage = Constants.getPageCount(result.getData().getTotalcount());

                            // When the page just loaded is the last, load-more is closed. With
                            // totalPage 3, loading page 3 gives 3 >= 3, so no further request
                            // follows.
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
                                // Steps back the increment getData made, so a later load-more asks
                                // for the same page.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            ((BaseActivity) getActivity()).doError(result.getStatus(), result.getMsg(), true);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every thrown error, network failures included, ends the running refresh
                        // or load-more the same way and then shows a short toast.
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
        // Unbinding nulls the bound views, and the delayed auto-refresh checks for that.
        ButterKnife.unbind(this);
    }
}
