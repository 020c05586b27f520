/*
 * Shows a paged list of dynamics entries with pull-to-refresh and load-more, and switches between
 * all entries and followed ones. onCreateView binds the views, sets up the pull header, the
 * load-more footer and the adapter, then schedules an automatic refresh. Both pull and load-more
 * call requestDynamicsList, which asks apiService for page pageIndex. On the main thread,
 * onSuccess fills the adapter and onFinish settles the pull or load-more state and pageIndex. The
 * tab clicks flip the shared isMyFollow flag and refresh, and every refresh starts again at page
 * 1. A publish button, shown depending on the user's type, opens PublishActivity.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.responseBody.DynamicsData;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.PublishActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.LiveStarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;
import com.trello.rxlifecycle.android.FragmentEvent;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播星
 */
public class LiveStarFragment extends BaseFragment {


    @Bind(R.id.listView)
    protected ListView listView;
    @Bind(R.id.pullClassicFrameLayout)
    protected PtrClassicFrameLayout pullClassicFrameLayout;
    @Bind(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.noDataTxtView)
    protected TextView noDataTxtView;
    @Bind(R.id.publishBtn)
    protected Button publishBtn;

    private LiveStarAdapter liveStarAdapter;

    /**
     * Also serves as the key under which the pull header keeps its last-update time.
     */
    private String tag = "LiveStarFragment";
    /**
     * Page to request next. A refresh resets it to 1; onFinish advances it when totalPage > 0.
     */
    private int pageIndex = 1;
    private boolean isMyFollow = false; //是否是我的关注

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_star, container, false);
        // Binding must come before the init calls below, which all touch bound fields.
        ButterKnife.bind(this, view);

        //區別主播用戶则显示发布按钮
        UserInfo userInfo = MvpCleanApplication.getApplicationComponent().getApplication().getUserInfo();
        // A null user, or one whose type is "0", gets no publish button; any other type shows it.
        if (userInfo != null && !"0".equals(userInfo.getUserType())) {
            publishBtn.setVisibility(View.VISIBLE);
        } else {
            publishBtn.setVisibility(View.GONE);
        }

        initPullView();
        initLoadMoreView();
        initListView();
        autoRefresh();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the delayed refresh checks before it runs.
        ButterKnife.unbind(this);
    }

    private void initListView() {
        liveStarAdapter = new LiveStarAdapter(this);
        liveStarAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The empty-text view follows every notifyDataSetChanged. For example, a refresh
                // that returns an empty list clears the adapter, the count drops to 0, and the
                // text is shown.
                if (liveStarAdapter.getCount() > 0) {
                    noDataTxtView.setVisibility(View.GONE);
                } else {
                    noDataTxtView.setVisibility(View.VISIBLE);
                }
            }
        });

        listView.setAdapter(liveStarAdapter);
    }

    private void initPullView() {
        // The header stays in its refreshing state for at least 1000 ms, even when the answer
        // arrives sooner.
        pullClassicFrameLayout.setLoadingMinTime(1000);
        pullClassicFrameLayout.setLastUpdateTimeKey(tag);
        pullClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //listView滚动到顶部时才允许下拉刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新期间禁用下拉，请求完成后恢复
                pullClassicFrameLayout.setEnabled(false);
                requestDynamicsList(true);
            }
        });
    }

    private void autoRefresh() {
        // The refresh is delayed 150 ms and posted on the view. autoRefresh(false) moves the
        // header into refreshing, which calls onRefreshBegin and so requestDynamicsList(true).
        pullClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullClassicFrameLayout != null) {
                    pullClassicFrameLayout.autoRefresh(false);
                }
            }
        }, 150);
    }

    private void initLoadMoreView() {
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                //加载下一页
                requestDynamicsList(false);
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
    }

    public void requestDynamicsList(final boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh rewinds to page 1; a load-more uses whatever page onFinish advanced
            // to.
            pageIndex = 1;
        }

        Map<String, String> paramMap = new HashMap<>();
        // The follow flag is sent only for the followed tab; the all tab sends an empty map.
        if (isMyFollow) {
            paramMap.put("follow", "1"); //请求我的关注数据
        }

        //调用接口
        apiService.getDynamics(pageIndex, paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<DynamicsData>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<DynamicsData>>((BaseActivity) getActivity()) {
                    // Callbacks run on the main thread because of observeOn, so they may touch
                    // views. The subscriber needs the host activity to be a BaseActivity, since
                    // getActivity() is cast to it.
                    @Override
                    public void onSuccess(BaseResponse<DynamicsData> baseResponse) {
                        super.onSuccess(baseResponse);
                        DynamicsData dynamicsData = baseResponse.getData();
                        // A null data object changes nothing, so a refresh with no data keeps the
                        // old rows on screen.
                        if (dynamicsData != null) {
                            if (isRefresh) {
                                // Clearing only after a successful answer keeps the previous list
                                // visible while the refresh is in flight.
                                liveStarAdapter.clear();
                            }

                            if (dynamicsData.getDynamicsList() != null && dynamicsData.getDynamicsList().size() > 0) {
                                liveStarAdapter.addAll(dynamicsData.getDynamicsList());
                            }

                            liveStarAdapter.notifyDataSetChanged();
                        }
                    }

                    //endCallBack 请求完成调用
                    @Override
                    public void onFinish(BaseResponse<DynamicsData> dynamicsDataBaseResponse, int totalPage) {
                        super.onFinish(dynamicsDataBaseResponse, totalPage);
                        // The pull and load-more states are finished on every answer, also a
                        // failed (totalPage -1) or empty (0) one, which leaves pageIndex as it is.
                        if (isRefresh) {
                            //恢复PtrClassicFrameLayout
                            pullClassicFrameLayout.setEnabled(true);
                            pullClassicFrameLayout.refreshComplete();
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }

                        // Worked example with totalPage 3: after a refresh pageIndex is 1, and 1 <
                        // 3, so auto load-more stays on and pageIndex becomes 2. The load of page
                        // 3 meets 3 >= 3, so when rows exist load-more ends with a second argument
                        // of false, and pageIndex becomes 4.
                        if (totalPage > 0) {
                            if (pageIndex >= totalPage) {
                                if (liveStarAdapter.getCount() > 0) {
                                    loadMoreListViewContainer.loadMoreFinish(false, false);
                                } else {
                                    // An empty list on its last page keeps the second argument
                                    // true rather than ending load-more.
                                    loadMoreListViewContainer.loadMoreFinish(false, true);
                                }
                            } else {
                                //还是使用自动加载更多方式
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            pageIndex++;
                        }
                    }
                });
    }

    //全部动态
    @OnClick(R.id.allDynamicsTxtView)
    public void allDynamicsClick() {
        // Switching tabs refreshes from page 1, so the rows of the other tab are replaced once the
        // answer arrives.
        isMyFollow = false;
        autoRefresh();
    }

    //我的关注
    @OnClick(R.id.myFollowTxtView)
    public void myFollowClick() {
        isMyFollow = true;
        autoRefresh();
    }

    //发布
    @OnClick(R.id.publishBtn)
    public void publishClick() {
        // Opens PublishActivity from the fragment's own activity; nothing here waits for a result.
        Intent intent = new Intent(getActivity(), PublishActivity.class);
        startActivity(intent);
    }

}
