/*
 * Shows a paged list of comments for one topic and lets the user post a comment or a reply.
 * onCreate reads the topic id, wires the pull-to-refresh frame, the load-more container and the
 * list, then starts an automatic refresh. Refresh and load-more both go through
 * requestCommentList, which shares pageIndex with its response callback: a refresh restarts at
 * page 1 and clears the adapter, while load-more appends the next page. Tapping the bottom bar or
 * a list row opens an input dialog whose publish button sends the comment and then refreshes the
 * list.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.responseBody.CommentData;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.CommentListAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.CommentInfo;
import com.trello.rxlifecycle.android.ActivityEvent;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListActivity extends BaseActivity {

    @Bind(R.id.listView)
    protected ListView listView;
    @Bind(R.id.pullClassicFrameLayout)
    protected PtrClassicFrameLayout pullClassicFrameLayout;
    @Bind(R.id.loadMoreListViewContainer)
    protected LoadMoreListViewContainer loadMoreListViewContainer;

    private CommentListAdapter commentListAdapter;
    /**
     * Key under which the pull frame records its last update time.
     */
    private String tag = "CommentListActivity";
    /**
     * Page number sent with the next list request. A refresh resets it to 1, and onFinish
     * increments it only when totalPage >= 0.
     */
    private int pageIndex = 1;
    /**
     * Topic whose comments are listed and commented on. It is read once from the "topicId" intent
     * extra and sent unchanged with every list and publish request, null included.
     */
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);

        topicId = getIntent().getStringExtra("topicId");
        initPullView();
        initLoadMoreView();
        initListView();
        // autoRefresh comes last because the refresh it triggers writes into the adapter created
        // by initListView.
        autoRefresh();
    }

    private void initListView() {
        commentListAdapter = new CommentListAdapter(this);
        listView.setAdapter(commentListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row holds a CommentInfo; clicking a row opens the dialog as a reply to that
                // comment.
                CommentInfo commentInfo = (CommentInfo) commentListAdapter.getItem(position);
                showCommentDialog(commentInfo);
            }
        });
    }

    private void initPullView() {
        // The refresh header stays visible for at least 1000 ms, even when the response arrives
        // sooner.
        pullClassicFrameLayout.setLoadingMinTime(1000);
        pullClassicFrameLayout.setLastUpdateTimeKey(tag);
        pullClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is checked against listView rather than the passed content view, so a
                // refresh can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The frame stays disabled until onFinish re-enables it on both the success and
                // the failure path, so another pull cannot start a second page-1 request in the
                // meantime.
                pullClassicFrameLayout.setEnabled(false);
                requestCommentList(true);
            }
        });
    }

    public void autoRefresh() {
        // Runs after a 150 ms delay on the frame. autoRefresh(false) starts the refresh header,
        // which calls onRefreshBegin and so requestCommentList(true).
        pullClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullClassicFrameLayout.autoRefresh(false);
            }
        }, 150);
    }

    private void initLoadMoreView() {
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more requests the current pageIndex without resetting it.
                requestCommentList(false);
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
    }

    public void requestCommentList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // The call runs on the io scheduler and delivers on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback touches its views afterwards.
        apiService.getCommentList(pageIndex, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(CommentListActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<CommentData>>(CommentListActivity.this) {

                    @Override
                    public void onSuccess(BaseResponse<CommentData> baseResponse) {
                        super.onSuccess(baseResponse);
                        CommentData commentData = baseResponse.getData();
                        // A null data object leaves the adapter untouched, even on a refresh.
                        // Otherwise a refresh clears the old rows first and a load-more appends
                        // after them; rows are added only when the list is non-null.
                        if (commentData != null) {
                            if (isRefresh) {
                                commentListAdapter.clear();
                            }
                            if (commentData.getList() != null) {
                                commentListAdapter.addAll(commentData.getList());
                                commentListAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onFinish(BaseResponse<CommentData> baseResponse, int totalPage) {
                        super.onFinish(baseResponse, totalPage);
                        // A failed request (totalPage -1) ends the refresh or load-more and
                        // leaves pageIndex, so the same page is asked for again.
                        if (totalPage >= 0) {
                            // Success first closes whichever indicator started the request; the
                            // checks below then decide whether more pages remain.
                            if (isRefresh) {
                                pullClassicFrameLayout.setEnabled(true);
                                pullClassicFrameLayout.refreshComplete();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }

                            // Example: with totalPage 3 and pageIndex 1, auto load-more stays on,
                            // more data is signalled and pageIndex becomes 2. At pageIndex 3 the
                            // container is told no more pages remain and pageIndex becomes 4. For
                            // a load-more, this call overrides the loadMoreFinish made just above.
                            if (pageIndex >= totalPage) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            } else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            pageIndex++;
                        } else if (isRefresh) {
                            pullClassicFrameLayout.setEnabled(true);
                            pullClassicFrameLayout.refreshComplete();
                        } else {
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    //评论或回复评论
    private void requestPublishComment(String content, CommentInfo commentInfo,final Dialog dialog) {
        // commentId stays null when the dialog was opened from the bottom bar, so the request
        // posts a top-level comment. When opened from a list row, it carries that comment's id as
        // the reply target.
        String commentId = null;
        if(commentInfo!=null){
            commentId= commentInfo.getCommentId();
        }
        // Uses the same threading and destroy binding as the list request; this subscriber is
        // built without the activity argument.
        apiService.sendComment(topicId,content, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(CommentListActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse, Object targetObj) {
                        super.onSuccess(stringBaseResponse, targetObj);
                        // A successful publish reloads from page 1 so the new comment shows, then
                        // closes the input dialog, whose dismiss listener hides the keyboard.
                        requestCommentList(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFinish(BaseResponse<String> stringBaseResponse, int totalPage) {
                        super.onFinish(stringBaseResponse, totalPage);
                        // Closes the progress dialog opened by the publish click; the input dialog
                        // is dismissed only in onSuccess.
                        dismissProgresDialog();
                    }
                });
    }

    /**
     * Builds a new dialog on every call. A null commentInfo means a new comment, otherwise a reply
     * to that comment; it is passed unchanged to requestPublishComment.
     */
    public void showCommentDialog(CommentInfo commentInfo) {
        final Dialog dialog = new Dialog(this, R.style.DialogNoAnimStyle);
        dialog.setContentView(R.layout.dialog_comment_layout);
        // The width is set on the window's attributes to the full screen width before show().
        dialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(this);
        //软键盘弹出时调整布局大小
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View bgView = dialog.findViewById(R.id.bgView);
        final TextView publishTxtView = (TextView) dialog.findViewById(R.id.publishTxtView);
        final EditText contentEditTxt = (EditText) dialog.findViewById(R.id.contentEditTxt);

        //监听输入框内容，控制发布按钮是否可以点击
        contentEditTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including text of only spaces, enables publishing; clearing
                // the field disables the button again and greys it.
                if (s.length() > 0) {
                    publishTxtView.setEnabled(true);
                    publishTxtView.setBackgroundColor(Color.parseColor("#422f43"));
                } else {
                    publishTxtView.setEnabled(false);
                    publishTxtView.setBackgroundColor(Color.parseColor("#cecece"));
                }
            }
        });
        // Tapping bgView dismisses the dialog.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        publishTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only while the button is enabled, that is, while the field is non-empty.
                // The progress dialog opens before the request and closes in its onFinish.
                if(v.isEnabled()) {
                    showProgressDialog(null, null, false);
                    String content = contentEditTxt.getText().toString();
                    requestPublishComment(content, commentInfo,dialog);
                }
            }
        });

        // The keyboard is raised only once the dialog is showing, and the dismiss listener below
        // hides it on every way of closing: publish success, background tap, back, or an outside
        // touch.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.showSoftInput(CommentListActivity.this, contentEditTxt);//弹出软键盘
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(CommentListActivity.this, contentEditTxt);//关闭键盘
            }
        });
        dialog.show();
    }

    /**
     * Bottom-bar click handler: opens the dialog with no target comment, so the post is a
     * top-level comment.
     */
    @OnClick(R.id.bottomLinLay)
    public void showCommentDialog() {
        showCommentDialog(null);
    }

    @OnClick(R.id.backImgView)
    public void back(){
        finish();
    }
}
