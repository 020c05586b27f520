/*
 * Lists paged VIP search results with pull-to-refresh and load-more, inside a SearchActivity whose
 * search text it reads. A search_text_action bus event, or view creation, schedules a refresh when
 * the text is non-empty. A refresh fetches page 1 and replaces the list, and load-more fetches the
 * following page and appends it. Both paths run through getData, which adjusts pageIndex, and then
 * getList, which calls apiService.searchVIP and ends the matching loading indicator whether the
 * response succeeds, is refused or errors.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchVIPResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.SearchActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.VIPInfoActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.SearchVIPAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchVIPInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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

public class SearchVipFragment extends BaseFragment {
    @Bind(R.id.circle_list_view)
    ListView circleListView;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;

    /**
     * Last-update-time key for the refresh header.
     */
    private String tag = "SearchVipFragment";
    private SearchVIPAdapter vipAdapter;
    private String searchText;

    /**
     * Page last requested. It is reset to 1 on refresh, incremented before a load-more and
     * decremented again when that load-more is refused or errors.
     */
    private int pageIndex = 1;//默认加载的页码
    /**
     * Set from each successful response; load-more stays enabled only while pageIndex is below it.
     */
    private int totalPage = 1;//总的页码

    /**
     * Triggered by the search_text_action event and once from onCreateView. The argument is unused
     * and the text comes from the host, which must be a SearchActivity. Blank text sends nothing.
     * Otherwise autoRefresh runs 150 ms later, and the refresh it starts loads page 1 through
     * onRefreshBegin.
     */
    @Subscribe(
            tags = {@Tag("search_text_action")}
    )
    public void keyChange(String key) {
        searchText = ((SearchActivity)getActivity()).getSearchText();
        if (!TextUtils.isEmpty(searchText)) {
            pullUpdateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A view destroyed within the delay has had this field set to null by unbind.
                    if (pullUpdateView != null) {
                        pullUpdateView.autoRefresh(false);
                    }
                }
            },150);
        }
    }

    /**
     * The views are bound first because everything below configures them. keyChange is called once
     * the list has its adapter, so any text already entered gets loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_photo, container, false);
        ButterKnife.bind(this, view);
        // Keeps the refresh header shown for at least 1000 ms.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);
        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself, so pulling refreshes only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-enabled by getList's callbacks on success, refusal or error.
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
        // The adapter starts empty; refresh and load-more fill it.
        vipAdapter = new SearchVIPAdapter(getContext());
        circleListView.setAdapter(vipAdapter);
        keyChange("");
        // A click takes the SearchVIPInfo at the clicked position from the adapter and opens
        // VIPInfoActivity with its user id under vip_id. keyChange's refresh is posted with a
        // delay, so this listener is in place before any data arrives.
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchVIPInfo info = (SearchVIPInfo) vipAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), VIPInfoActivity.class);
                intent.putExtra("vip_id", info.getUserId());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Any value but "up" is load-more. For example, at pageIndex 1 load-more requests page 2, and
     * if that fails pageIndex returns to 1.
     */
    private void getData(String direct) {
        if (direct.equals("up")) {//下拉刷新
            pageIndex = 1;
            getList(true);
        } else {//加载更多
            pageIndex++;
            getList(false);
        }
    }

    private void getList(final boolean isRefresh) {
        // Reads the host's search text at request time. Network work runs on io and callbacks run
        // on the main thread. Delivery ends at the view's destruction, so the callbacks never
        // reach views that unbind has nulled.
        apiService.searchVIP(pageIndex,((SearchActivity)getActivity()).getSearchText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<SearchVIPResult>() {
                               @Override
                               public void call(SearchVIPResult searchVipResult) {
                                   // On status 0 a refresh empties the adapter before adding page
                                   // 1, while load-more appends to the current rows.
                                   if (searchVipResult.getStatus() == 0) {
                                       if (isRefresh) {
                                           vipAdapter.clear();
                                           pullUpdateView.setEnabled(true);
                                           pullUpdateView.refreshComplete();
                                       } else {
                                           loadMoreListViewContainer.loadMoreFinish(false, true);
                                       }
                                       vipAdapter.addAll(searchVipResult.getData().getSearchList());
                                       vipAdapter.notifyDataSetChanged();
                                       totalPage = Constants.getPageCount(searchVipResult.getData().getTotalcount());

                                       // Reaching the last page ends load-more with no more pages;
                                       // otherwise auto load-more is turned on. For example, with
                                       // totalPage 2, page 1 leaves more available and page 2 ends
                                       // it.
                                       if (pageIndex >= totalPage) {
                                           loadMoreListViewContainer.loadMoreFinish(false, false);
                                       } else {
                                           loadMoreListViewContainer.setAutoLoadMore(true);
                                           loadMoreListViewContainer.loadMoreFinish(false, true);
                                       }
                                       // Zero pages means nothing matched. The toast quotes the
                                       // searchText field.
                                       if (totalPage == 0) {
                                           Toast.makeText(getContext(), "未搜索到'"+searchText+"'相关信息", Toast.LENGTH_SHORT).show();
                                       }
                                   } else {
                                       // A refusal ends the refresh or load-more as a failed request does.
                                       if (isRefresh) {
                                           pullUpdateView.setEnabled(true);
                                           pullUpdateView.refreshComplete();
                                       } else {
                                           pageIndex--;
                                           loadMoreListViewContainer.loadMoreFinish(false, true);
                                       }
                                       ((BaseActivity) getActivity()).doError(searchVipResult.getStatus(), searchVipResult.getMsg(), true);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any request error is logged and rolled back as a refused
                                // response is, then a load-error toast appears.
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
                        }
                );
    }

    /**
     * ButterKnife.unbind nulls the bound view fields after the superclass's teardown.
     */
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
