/*
 * Lists album search results for the text held by the host SearchActivity, one page at a time,
 * with pull-to-refresh and load-more. keyChange runs on each "search_text_action" bus event and
 * once from onCreateView. When the activity's text is not empty, it schedules an auto-refresh,
 * which calls getData("up") through the refresh handler. getData sets pageIndex and calls getList,
 * which requests that page with the activity's current text and, on the main thread, fills
 * albumAdapter and sets whether more pages exist. The host must be a SearchActivity, since the
 * text is read by casting getActivity().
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAlbumResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AlbumDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.BeautyDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.SearchActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.SearchAlbumAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAlbumInfo;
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

public class SearchAlbumFragment extends BaseFragment {

    private String tag = SearchAlbumFragment.class.getSimpleName();
    private SearchAlbumAdapter albumAdapter;

    @Bind(R.id.circle_list_view)
    ListView circleListView;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;

    /**
     * Page last requested. getList steps it back when a load-more fails.
     */
    private int pageIndex = 1;
    private int totalPage = 1;

    /**
     * Text last read from the activity in keyChange. getList reads the activity again rather than
     * this field.
     */
    private String searchText;


    @Subscribe(
             tags = {
                    @Tag("search_text_action")
            }
    )
    public void keyChange(String keyword) {


        // The text is read from the activity when the event arrives. An empty text starts no
        // refresh, so the list keeps what it already shows.
        searchText = ((SearchActivity) getActivity()).getSearchText();
        if(!TextUtils.isEmpty(searchText)) {
            // Going through autoRefresh makes each search use the same page-1 path and header as a
            // manual pull.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_album, container, false);
        ButterKnife.bind(this, view);


        pullUpdateView.setLoadingMinTime(1000);
        pullUpdateView.setLastUpdateTimeKey(tag);


        // Pulling down runs getData("up"). The frame stays disabled until a response or an error
        // re-enables it.
        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                pullUpdateView.setEnabled(false);
                getData("up");
            }
        });


        // Reaching the list end requests the next page.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {

                getData("down");
            }
        });

        loadMoreListViewContainer.useDefaultHeader();




        albumAdapter = new SearchAlbumAdapter(getContext());
        circleListView.setAdapter(albumAdapter);

        // Runs the first search once the views and adapter exist. It must come after
        // ButterKnife.bind, since keyChange posts on pullUpdateView.
        keyChange("");

        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // No header view is added to this list, so the clicked position indexes the
                // adapter directly.
                SearchAlbumInfo info = (SearchAlbumInfo) albumAdapter.getItem(position);

                Intent intent = null;
                // Type "1" opens BeautyDetailActivity with photo_id and photo_name. Every other
                // type opens AlbumDetailActivity with page_id.
                if (info.getType().equals("1")) {

                    intent = new Intent(getActivity(), BeautyDetailActivity.class);

                    intent.putExtra("photo_id", info.getTypeId());
                    intent.putExtra("photo_name", info.getName());
                } else {
                    intent = new Intent(getActivity(), AlbumDetailActivity.class);

                    intent.putExtra("page_id", info.getTypeId());
                }


                startActivity(intent);


            }
        });



        return view;
    }



    /**
     * Any value other than "up" means load-more, so from page 1 it requests page 2.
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


        // The search text is read again at request time, so a refresh after the text changes
        // searches the new text. Binding until DESTROY_VIEW drops results once the view's fields
        // are null.
        apiService.searchPics("2", pageIndex, ((SearchActivity) getActivity()).getSearchText()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<SearchAlbumResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<SearchAlbumResult>() {
                    @Override
                    public void call(SearchAlbumResult searchAlbumResult) {


                        if (searchAlbumResult.getStatus() == 0) {

                            if (isRefresh) {
                                // A refresh clears the old results before page 1 is added.
                                albumAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }

                            albumAdapter.addAll(searchAlbumResult.getData().getSearchList());
                            albumAdapter.notifyDataSetChanged();


                            totalPage = Constants.getPageCount(searchAlbumResult.getData().getTotalcount());

                            // Load-more closes when the page just loaded is the last. With
                            // totalPage 2, loading page 2 gives 2 >= 2.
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
                                // Undoes getData's increment, so the next load-more retries the
                                // same page.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                            }
                            ((BaseActivity) getActivity()).doError(searchAlbumResult.getStatus(), searchAlbumResult.getMsg(), true);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every thrown error ends the running refresh or load-more the same way
                        // and then shows a short toast.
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

        // Unbinding nulls the bound views, and the delayed auto-refresh in keyChange checks for
        // that.
        ButterKnife.unbind(this);

    }
}
