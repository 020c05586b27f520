/*
 * Shows the current user's activities as a paged list with pull-to-refresh and load-more. Both
 * gestures go through getData, which resets or advances pageIndex and then calls getList. getList
 * requests that page from apiService off the main thread. Back on the main thread it fills the
 * adapter, ends the gesture and uses the total count to decide whether more pages remain. A failed
 * load-more undoes its increment so the same page is retried, and tapping a row opens
 * SportDetailActivity with that row's activity id.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MySportResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MySportAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.MySportInfo;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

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
 * 描述:我的活动
 */
public class MySportActivity extends BaseActivity {
    /**
     * Key under which the pull-to-refresh header stores its last update time.
     */
    private String tag="MySportActivity";
    @Bind(R.id.content_list)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    /**
     * 1-based number of the page last requested, shared by getData and the callbacks in getList.
     */
    private int pageIndex=1;
    private int totalPage=1;
    private MySportAdapter sportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sport);
        ButterKnife.bind(this);
        // Keeps the refresh header visible for at least one second, even when the reply comes back
        // sooner.
        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);
        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Stays disabled until getList's callback re-enables it in every outcome, so a
                // second refresh cannot start mid-request.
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
        // Starts the first load 150 ms after creation through the same refresh path, so
        // onRefreshBegin fetches page 1.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullUpdateView.autoRefresh(false);
            }
        }, 150);
        sportAdapter=new MySportAdapter(this);
        circleListView.setAdapter(sportAdapter);
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header view, so position indexes the adapter directly.
                MySportInfo info= sportAdapter.getItem(position);
                Intent intent=new Intent(MySportActivity.this,SportDetailActivity.class);
                intent.putExtra("activity_id",info.getActivityId());
                startActivity(intent);
            }
        });
    }

    /**
     * Any value other than "up" counts as load-more; for example, at pageIndex 2 "down" requests
     * page 3 and "up" requests page 1.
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
        apiService.getMyActivity(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<MySportResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<MySportResult>() {
                    @Override
                    public void call(MySportResult result) {
                        if (result.getStatus()==0){ // 请求成功
                            if (isRefresh){
                                // Cleared before addAll so a refresh replaces the list instead of
                                // appending page 1 to it.
                                sportAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            sportAdapter.addAll(result.getData().getActivity_list());
                            sportAdapter.notifyDataSetChanged();
                            // Example: if the count gives totalPage 3, pageIndex 3 ends load-more
                            // with hasMore false, while pageIndex 2 keeps auto load-more on.
                            totalPage= Constants.getPageCount(result.getData().getTotalcount());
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
                                // Undoes the increment from getData so the next load-more asks for
                                // the same page again; a failed page 3 leaves pageIndex at 2.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            doError(result.getStatus(),result.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport error gets the same gesture cleanup as a non-zero status,
                        // but only a toast instead of doError.
                        Logger.d(throwable);
                        if (isRefresh){
                            pullUpdateView.setEnabled(true);
                            pullUpdateView.refreshComplete();
                        }else {
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        showToast("数据加载出错");
                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
