/*
 * Shows a paged list of star plans under a picture slider header, with pull-to-refresh, load-more,
 * like toggling and opening a plan's detail page. onCreateView builds the slider header, wires the
 * refresh and load-more handlers that run through getData and getList, and schedules the first
 * refresh. The slider is filled at once from a cached JSON copy, and getSliderInfo runs once the
 * activity exists. pageIndex and totalPage are shared across requests: a refresh resets them to
 * page 1, and a failed load-more steps back. A scroll listener posts the list's scroll direction
 * on BusProvider, while onResume and onStop start and stop the slider's auto-cycle.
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
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.StarResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.StarPlanDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.NewStarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.adapter.StarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.StarInfo;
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

public class StarFragment extends BaseFragment implements BaseSliderView.OnSliderClickListener{

    @Bind(R.id.circle_list_view)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    /**
     * Parent of the slider inside the list header; its height is derived from the screen width.
     */
    RelativeLayout sliderParent;

    private NewStarAdapter starAdapter;
    private String tag="StarFragment";
    /**
     * Page last requested. It is reset to 1 by a refresh, raised by a load-more and lowered again
     * when that load fails.
     */
    private int pageIndex=1;
    /**
     * Page count from the latest successful response; compared with pageIndex to switch load-more
     * off.
     */
    private int totalPage=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_beautity,container,false);
        ButterKnife.bind(this,view);
        // Keeps the refresh header shown for at least 1000 ms.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);

//design轮播图
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.main_ads_layout, null);
        sliderParent = (RelativeLayout) headerView.findViewById(R.id.center_view);
        ViewGroup.LayoutParams layoutParams = sliderParent.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Gives the slider area a 5:3 aspect, with the integer division done first. A 1080 px
        // screen gives 1080/5 = 216, times 3 = 648 px; a 1084 px screen also gives 648.
        layoutParams.height = screenWidth /5*3;
        sliderParent.setLayoutParams(layoutParams);
        slider= (SliderLayout) headerView.findViewById(R.id.slider);
        // Adds the slider as the list's first row, so it scrolls with the plans and shifts every
        // ListView position by one.
        circleListView.addHeaderView(headerView);

        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Checks the list itself, so a pull refreshes only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Blocks a second pull while this one is in flight. getList turns it back on after
                // any response or after an error.
                pullUpdateView.setEnabled(false);
                getData("up");
            }
        });

        //上拉控件
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Called when the user reaches the end of the list; getData moves to the next
                // page.
                getData("down");
            }
        });
        //等同于按照默认的头部样式进行展示
        loadMoreListViewContainer.useDefaultHeader();
        // After 150 ms the header refreshes by itself, which runs onRefreshBegin and so loads page
        // 1.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullUpdateView != null) {
                    pullUpdateView.autoRefresh(false);
                }
            }
        },150);

        //设置轮播图
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Each picture stays 3000 ms before auto-cycle moves on; cycling is started in onResume
        // and stopped in onStop.
        slider.setDuration(3000);
        // Applies the last cached slider pictures straight away, before getSliderInfo runs in
        // onActivityCreated.
        restoreSliderData();


        starAdapter=new NewStarAdapter(getContext());
        //点赞事件
        starAdapter.setOnLikeClick(new StarAdapter.OnLikeClick() {
            @Override
            public void onClick(final StarInfo starInfo) {
                // Asks for the opposite state: is_like "1" sends "0", and any other value sends
                // "1".
                final String type=starInfo.getIs_like().equals("1")?"0":"1";

                apiService.likeStar(starInfo.getPlanId(),type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                if (networkResult.getStatus()==0) {
                                    // Local state changes only on status 0. Example: like_count
                                    // "12" with type "1" becomes "13"; with type "0" it becomes
                                    // "11".
                                    starInfo.setIs_like(type);
                                    if (type.equals("1")){
                                        starInfo.setLike_count(""+(Integer.parseInt(starInfo.getLike_count())+1));
                                    }else {
                                        starInfo.setLike_count(""+(Integer.parseInt(starInfo.getLike_count())-1));
                                    }
                                    starAdapter.notifyDataSetChanged();
                                }else {
                                    ((MainActivity)getActivity()).doError(networkResult.getStatus(),networkResult.getMsg(),true);
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.d(throwable);
                                // A failure leaves the item untouched; it is logged and a short
                                // toast shown.
                                Toast.makeText(getContext(),"网络请求出错",Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        circleListView.setAdapter(starAdapter);
        //item点击事件
        starAdapter.setOnStarInfoClick(new NewStarAdapter.onStarInfoClick() {
            @Override
            public void onStarClick(StarInfo starInfo) {
                // Plans open from the adapter's callback, which passes the StarInfo itself, so the
                // header's shift of ListView positions does not matter. The plan id goes under the
                // extra key star_id.
                Intent intent=new Intent(getActivity(), StarPlanDetailActivity.class);
                intent.putExtra("star_id",starInfo.getPlanId());
                startActivity(intent);
            }
        });

        //listView滚动监听
        loadMoreListViewContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Position and top of the first visible row at the last report, plus the platform's
            // touch slop; a move shorter than the slop is not reported.
            private int mLastFirstTop=0, mLastFirstPostion=0, touchSlop=ViewConfiguration.get(getActivity()).getScaledTouchSlop();

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips direction reports unless at least two items lie outside the visible rows,
                // so a list that nearly fits the screen posts nothing.
                if ((totalItemCount-visibleItemCount)>=2) {
                    View firstChildView = circleListView.getChildAt(0);
                    if (firstChildView != null) {
                        int nextTop = circleListView.getChildAt(0).getTop();
                        // Same first row as before, so only its top moved. Example with slop 24: a
                        // top going from -10 to -40 moves 30 px and posts 2; from -10 to -30 it
                        // moves 20 px and posts nothing.
                        if (firstVisibleItem == mLastFirstPostion) {
                            if (Math.abs(nextTop - mLastFirstTop) > touchSlop) {
                                // Important : make sure the direction
                                if (nextTop > mLastFirstTop) {
                                    // A larger top means the content moved down, posted as 1; a
                                    // smaller top is posted as 2.
                                    BusProvider.getInstance().post("scroll_msg", 1);
                                } else if (nextTop < mLastFirstTop) {
                                    BusProvider.getInstance().post("scroll_msg", 2);
                                }
                                // The reference top changes only when a move was reported, so
                                // small moves add up until they pass the slop.
                                mLastFirstTop = nextTop;
                            }
                        } else {
                            // A new first row: a higher position means the list scrolled on toward
                            // its end (2), and a lower one means it scrolled back toward its start
                            // (1).
                            if (firstVisibleItem > mLastFirstPostion) {
                                BusProvider.getInstance().post("scroll_msg", 2);
                            } else {
                                BusProvider.getInstance().post("scroll_msg", 1);
                            }
                            mLastFirstTop = nextTop;
                        }
                        // Saved on every pass that has a first child, so the next call compares
                        // against this one.
                        mLastFirstPostion = firstVisibleItem;
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs getSliderInfo once the host activity exists; the cached slider pictures were
        // already applied in onCreateView.
        getSliderInfo();
    }

    /**
     * "up" restarts at page 1 and replaces the list; any other value fetches the next page and
     * appends it. Example: with pages 1 and 2 shown, a load-more sets pageIndex to 3.
     */
    private void getData(String direct){
        if (direct.equals("up")){
            pageIndex=1;
            getList(true);
        }else {
            pageIndex++;
            getList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the slider's automatic paging whenever the fragment resumes.
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts automatic paging once the fragment stops.
        slider.stopAutoCycle();
    }

    private void restoreSliderData(){
        // Reads the slider data last stored as JSON under slider_pics; an empty or absent value
        // leaves the slider unchanged.
        String slider_pics=spUtils.getString("slider_pics","");
        if (!StringUtils.isEmpty(slider_pics)) {
            try {
                SliderPicResult result = new Gson().fromJson(slider_pics, SliderPicResult.class);
                updateSlideView(result);
            } catch (Exception e) {
                // A copy that fails to parse, or that updateSlideView throws on, is logged and
                // ignored, so the screen still opens.
                Logger.d(e);
            }
        }
    }

    private void getList(final boolean isRefresh){
        apiService.star(pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<StarResult>() {
                    @Override
                    public void call(StarResult starResult) {
                        if (starResult.getStatus()==0) {
                            //刷新或加载成功
                            if (isRefresh) {
                                // A refresh clears the old rows first, so page 1 replaces the
                                // list.
                                starAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            starAdapter.addAll(starResult.getData().getStar_plan_list());
                            starAdapter.notifyDataSetChanged();//刷新UI
                            // Recomputed from the server's total on each successful page.
                            totalPage= Constants.getPageCount(starResult.getData().getTotalcount());

                            // The second loadMoreFinish argument tells the container whether more
                            // pages remain. Example: pageIndex 4 with totalPage 4 stops load-more,
                            // while pageIndex 2 with totalPage 4 keeps it going.
                            if (pageIndex>=totalPage){
                                //无更多数据
                                loadMoreListViewContainer.loadMoreFinish(false,false);
                            }else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false,true);//还原状态
                            }
                        }else {
                            // A refusal ends the refresh or load-more as a failed request does.
                            if (isRefresh) {
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                // Undoes getData's increment, so the next load-more retries the
                                // same page: a refused page 3 leaves pageIndex at 2.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            //错误信息反馈
                            ((BaseActivity)getActivity()).doError(starResult.getStatus(),starResult.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                        // Recovers as for a refused response, then shows a short toast.
                        if (isRefresh) {
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        }else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false,true);//还原状态
                        }
                        Toast.makeText(getContext(),"数据加载出错",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the delayed refresh runnable checks for.
        ButterKnife.unbind(this);
    }
}
