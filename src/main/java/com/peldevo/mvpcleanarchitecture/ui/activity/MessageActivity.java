/*
 * Shows paged comments for the anchor given by the "anchor_id" extra, with pull-to-refresh and
 * load-more. A refresh resets pageIndex to 1 and clears the list once a response succeeds. A
 * load-more increments pageIndex before fetching, and a failure or a non-zero status undoes that
 * increment. Each success recomputes totalPage from the reported total count, and tells the
 * load-more container whether more pages remain. A missing anchor id closes the screen before any
 * view setup. A VIP click opens VIPInfoActivity with that user's id.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.MessageResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.MessageAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.MessageInfo;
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
 * 评论页
 */
public class MessageActivity extends BaseActivity {

    @Bind(R.id.circle_list_view)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    /**
     * Also serves as the key under which the refresh header keeps its last-update time.
     */
    private String tag = "MessageActivity";
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;
    private int totalPage = 1;
    private String anchorId;
    private String anchorName;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        anchorId = getIntent().getStringExtra("anchor_id");
        anchorName = getIntent().getStringExtra("anchor_name");
        // A null name becomes "", so the adapter never receives null.
        if (TextUtils.isEmpty(anchorName)) anchorName = "";
        if (TextUtils.isEmpty(anchorId)) {
            showToast("参数错误");
            // Finishing here skips all listener and adapter setup, so getData can never run
            // without an anchor id.
            finish();
        } else {
            //设置刷新加载事件
            pullUpdateView.setLoadingMinTime(1000);
            pullUpdateView.setLastUpdateTimeKey(tag);
            pullUpdateView.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the list is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Disabled while loading, and re-enabled by every outcome of getList.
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
            // Opens the header automatically, which calls onRefreshBegin and loads page 1 without
            // a user pull.
            pullUpdateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullUpdateView.autoRefresh(false);
                }
            }, 150);
            messageAdapter = new MessageAdapter(this);
            circleListView.setAdapter(messageAdapter);
            messageAdapter.setOnVipClick(new MessageAdapter.OnVipClick() {
                @Override
                public void onClick(MessageInfo info) {
                    Intent intent = new Intent(MessageActivity.this, VIPInfoActivity.class);
                    intent.putExtra("vip_id", info.getUserId());
                    startActivity(intent);
                }
            });
            messageAdapter.setAnchorName(anchorName);
        }
    }

    /**
     * "up" reloads from page 1; any other value fetches the next page, so pageIndex 2 becomes 3
     * before the request.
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
        apiService.getComment(anchorId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<MessageResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<MessageResult>() {
                    @Override
                    public void call(MessageResult result) {
                        if (result.getStatus() == 0) {
                            if (isRefresh) {
                                // Only a refresh clears the adapter; a load-more appends to what
                                // is already shown.
                                messageAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            messageAdapter.addAll(result.getData().getCommentList());
                            messageAdapter.notifyDataSetChanged();
                            totalPage = Constants.getPageCount(Integer.parseInt(result.getData().getTotalcount()));
                            // For example, if getPageCount returns 3 and pageIndex is 3, load-more
                            // stops; at pageIndex 2 it stays on and fetches page 3 next.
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
                                // Undoes the increment in getData, so a failed fetch of page 3
                                // goes back to 2 and the next load-more asks for page 3 again.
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
                            // Same rollback as for a non-zero status, so a network error does not
                            // skip a page.
                            pageIndex--;
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                        showToast("数据加载出错");
                    }
                });
    }

    /**
     * Bound to the back button's debounced listener; closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
