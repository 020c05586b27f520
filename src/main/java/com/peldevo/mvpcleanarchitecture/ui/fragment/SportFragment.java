/*
 * Shows a paged list of sport activities, with pull-to-refresh at the top and load-more at the
 * bottom, and lets the user open an activity or toggle a like on it. onCreateView binds the views,
 * wires the handlers and schedules an automatic first refresh. Both gestures go through getData,
 * which sets pageIndex, and then getList, which fetches that page from apiService. pageIndex and
 * totalPage are shared across requests: a refresh resets to page 1 and clears the adapter, and a
 * load-more advances one page and steps back if it fails. Every request is tied to the view's
 * lifetime and delivers its result on the main thread.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SportResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.SportDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.SportAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.SportInfo;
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

public class SportFragment extends BaseFragment{

    @Bind(R.id.circle_list_view)
    ListView circleListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.pull_update_view)
    PtrClassicFrameLayout pullUpdateView;
    SliderLayout slider;

    private SportAdapter sportAdapter;
    private String tag="SportFragment";
    /**
     * Page last requested. It starts at 1, is reset to 1 by each refresh, is raised by each
     * load-more and is lowered again when that load fails.
     */
    private int pageIndex=1;
    /**
     * Page count from the latest successful response; getList compares pageIndex against it to
     * decide whether more pages remain.
     */
    private int totalPage=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sport,container,false);
        ButterKnife.bind(this,view);
        // Keeps the refresh header visible for at least 1000 ms, even when the response arrives
        // sooner.
        pullUpdateView.setLoadingMinTime(1000);
        // Key under which the header stores its last-update time, kept apart from other screens by
        // using this fragment's tag.
        pullUpdateView.setLastUpdateTimeKey(tag);

        pullUpdateView.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Tests the list rather than the content argument, so a pull starts a refresh only
                // when the list is scrolled to its top.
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
                // Fired by the container when the user reaches the end of the list; getData
                // advances pageIndex before fetching.
                getData("down");
            }
        });
        //等同于按照默认的头部样式进行展示
        loadMoreListViewContainer.useDefaultHeader();
        // Starts the first load: after 150 ms the header refreshes by itself, which calls
        // onRefreshBegin and so fetches page 1.
        pullUpdateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A view destroyed within the delay has had this field set to null by unbind.
                if (pullUpdateView != null) {
                    pullUpdateView.autoRefresh(false);
                }
            }
        },150);
        sportAdapter=new SportAdapter(getContext());
        circleListView.setAdapter(sportAdapter);

        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header view, so the ListView position indexes the adapter
                // directly.
                SportInfo sportInfo = (SportInfo) sportAdapter.getItem(position);
                Intent intent=new Intent(getActivity(), SportDetailActivity.class);
                // SportDetailActivity receives the activity id under the extra key activity_id.
                intent.putExtra("activity_id",sportInfo.getActivityId());
                startActivity(intent);
            }
        });

        sportAdapter.setOnLikeClick(new SportAdapter.OnLikeClick() {
            @Override
            public void onClick(final SportInfo sportInfo) {
                // The request asks for the opposite of the current state: is_like "1" sends type
                // "0", and any other value sends "1".
                final String type=sportInfo.getIs_like().equals("1")?"0":"1";

                apiService.likeActivity(sportInfo.getActivityId(),type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))

                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                if (networkResult.getStatus()==0) {
                                    // The local item changes only after the server reports status
                                    // 0. Example: like_count "5" with type "1" becomes "6"; with
                                    // type "0" it becomes "4".
                                    sportInfo.setIs_like(type);
                                    if (type.equals("1")){
                                        sportInfo.setLike_count(""+(Integer.parseInt(sportInfo.getLike_count())+1));
                                    }else {
                                        sportInfo.setLike_count(""+(Integer.parseInt(sportInfo.getLike_count())-1));
                                    }
                                    // Redraws the rows so the new like state and count appear.
                                    sportAdapter.notifyDataSetChanged();
                                }else {
                                    ((MainActivity)getActivity()).doError(networkResult.getStatus(),networkResult.getMsg(),true);
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.d(throwable);
                                // A failed request leaves the item as it was; the error is only
                                // logged and a short toast shown.
                                Toast.makeText(getContext(),"网络请求出错",Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        return view;
    }

    /**
     * Maps a gesture to a page: "up" restarts at page 1 and replaces the list, and any other value
     * requests the next page and appends it. Example: with pages 1 and 2 shown, a load-more sets
     * pageIndex to 3.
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
    private void getList(final boolean isRefresh){
        apiService.sport(pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<SportResult>() {
                    @Override
                    public void call(SportResult sportResult) {
                        if (sportResult.getStatus()==0) {
                            //刷新或加载成功
                            if (isRefresh) {
                                // A refresh clears the old rows before the new page is added, so
                                // page 1 replaces the list instead of extending it.
                                sportAdapter.clear();
                                pullUpdateView.setEnabled(true);
                                pullUpdateView.refreshComplete();
                            }else {
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            sportAdapter.addAll(sportResult.getData().getActivity_list());
                            sportAdapter.notifyDataSetChanged();//刷新UI
                            // Total pages are recomputed on every successful page;
                            // Constants.getPageCount turns the server's item count into a page
                            // count.
                            totalPage= Constants.getPageCount(Integer.parseInt(sportResult.getData().getTotalcount()));

                            // The second loadMoreFinish argument tells the container whether more
                            // pages remain. Example: pageIndex 3 with totalPage 3 stops load-more,
                            // while pageIndex 2 with totalPage 3 keeps it on.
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
                                // Undoes the increment from getData, so the next load-more asks
                                // for the same page again. Example: a refused page 3 sets
                                // pageIndex back to 2.
                                pageIndex--;
                                loadMoreListViewContainer.loadMoreFinish(false,true);
                            }
                            //错误信息反馈
                            ((BaseActivity)getActivity()).doError(sportResult.getStatus(),sportResult.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d(throwable);
                        // Recovers as for a refused response: re-enable pulling and end the
                        // header, or roll back pageIndex and reset the load-more footer.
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
        // Calls the binder's unbind, which nulls the bound view fields; the delayed refresh
        // runnable checks for this.
        ButterKnife.unbind(this);
    }
}
