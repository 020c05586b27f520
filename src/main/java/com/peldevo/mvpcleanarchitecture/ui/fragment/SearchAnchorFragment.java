/*
 * Shows paged results of apiService.searchAnchor in a list with pull-to-refresh and load-more, and
 * opens AnchorActivity for a tapped row. A refresh, whether pulled by hand or started by keyChange
 * when the host's search text is non-empty, resets pageIndex to 1 and replaces the list; a
 * load-more advances pageIndex and appends. getData sets pageIndex before getList reads it, and
 * the result callbacks read and sometimes undo it, so the two fields pageIndex and totalPage are
 * the state shared across these steps. Each request runs on the io scheduler, delivers on the main
 * thread and is cut off at DESTROY_VIEW. The host must be a SearchActivity, since every
 * search-text read casts getActivity() to that class.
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAnchorResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AnchorActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.SearchActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.SearchAnchorAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAnchor;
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

public class SearchAnchorFragment extends BaseFragment {
    /**
     * Filled by the generated ViewBinder in onCreateView and null again after onDestroyView.
     */
    @Bind(R.id.circle_list_view)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;

    private SearchAnchorAdapter anchorAdapter;
    private String tag = "SearchAnchorFragment";
    /**
     * 1-based number of the page last requested; a failed or refused load-more steps it back so
     * the same page is asked for next time.
     */
    private int pageIndex = 1;
    /**
     * Recomputed from the total count on each successful response and compared with pageIndex to
     * decide whether load-more stays available.
     */
    private int totalPage = 1;
    /**
     * Copy of the host's text at the last keyChange; read only by the no-results toast.
     */
    private String searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_anchor, container, false);
        ButterKnife.bind(this, view);

        // Holds the refresh header on screen for at least 1000 ms even when the response comes
        // back sooner.
        pullUpdateView.setLoadingMinTime(1000);
        // Keys the stored last-update time by this fragment's tag, so each fragment shows its own
        // time.
        pullUpdateView.setLastUpdateTimeKey(tag);
        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself, not the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Disabled while loading; every branch of both callbacks in getList enables it
                // again before refreshComplete.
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
        anchorAdapter = new SearchAnchorAdapter(getContext());
        circleListView.setAdapter(anchorAdapter);
        // The argument is ignored; this reads the host's current text and, if it is non-empty,
        // starts the first load after the adapter is in place.
        keyChange("");

        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the tapped position supplies the id passed as "anchor_id".
                SearchAnchor searchAnchor = (SearchAnchor) anchorAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), AnchorActivity.class);
                intent.putExtra("anchor_id", searchAnchor.getAnchorId());
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Runs for each RxBus event tagged "search_text_action"; the event's string is not used, the
     * text comes from SearchActivity. With empty text nothing is loaded and the current list
     * stays.
     */
    @Subscribe(tags = {
            @Tag("search_text_action")
    })
    public void keyChange(String searchText) {
        this.searchText = ((SearchActivity) getActivity()).getSearchText();

        if (!TextUtils.isEmpty(this.searchText)) {
            // After 150 ms, autoRefresh shows the header and calls onRefreshBegin, which loads
            // page 1 through getData("up").
            pullUpdateView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A view destroyed within the delay has had this field set to null by unbind.
                    if (pullUpdateView != null) {
                        pullUpdateView.autoRefresh(false);
                    }
                }
            }, 150);
        }
    }

    /**
     * "up" restarts from page 1 and replaces the list; any other value asks for the next page,
     * e.g. pageIndex 3 becomes 4, and appends.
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
        // The text is read again here, so the request uses the host's latest text rather than the
        // searchText field.
        apiService.searchAnchor(pageIndex, ((SearchActivity) getActivity()).getSearchText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<SearchAnchorResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<SearchAnchorResult>() {
                    @Override
                    public void call(SearchAnchorResult searchAnchorResult) {
                        // Status 0 means success; any other status ends the loading state and goes
                        // to the host's doError with the server message.
                        if (searchAnchorResult.getStatus() == 0) {
                            if (isRefresh) {
                                // Only a refresh clears, so results from a load-more are added
                                // after the rows already shown.
                                anchorAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // Ends the load-more state; the call further down, made once
                                // totalPage is known, sets whether more pages remain.
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            anchorAdapter.addAll(searchAnchorResult.getData().getSearchList());
                            anchorAdapter.notifyDataSetChanged();
                            totalPage = Constants.getPageCount(searchAnchorResult.getData().getTotalcount());

                            // E.g. with totalPage 3, page 2 keeps load-more on and page 3 reports
                            // no more; an empty result gives totalPage 0, so page 1 also reports
                            // no more.
                            if (pageIndex >= totalPage) {
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            } else {
                                loadMoreListViewContainer.setAutoLoadMore(true);
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }

                            // Zero pages means the search matched nothing, so the user is told
                            // which text found no results.
                            if (totalPage == 0) {
                                Toast.makeText(getContext(), "未搜索到'" + searchText + "'相关信息", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A refusal ends the refresh or load-more as a failed request does.
                            if (isRefresh) {
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                // Undoes the increment from getData so the next load-more retries
                                // the same page.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            ((BaseActivity)getActivity()).doError(searchAnchorResult.getStatus(), searchAnchorResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request ends refresh or load-more the same way a refusal does,
                        // then shows a generic load-error toast.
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
        // Clears the bound views, which the delayed task in keyChange checks before it touches
        // pullUpdateView.
        ButterKnife.unbind(this);
    }
}
