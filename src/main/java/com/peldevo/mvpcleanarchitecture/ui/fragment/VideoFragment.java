/*
 * Shows a paged list of videos with pull-to-refresh and load-more, and opens a player when an item
 * with a video URL is tapped. A pull calls getData("up"), which resets pageIndex to 1, and
 * reaching the list end calls getData("down"), which advances it; both go through getList. getList
 * fetches that page off the main thread and delivers the result on it, dropping the subscription
 * when the view is destroyed. On success a refresh replaces the items, a load-more appends them,
 * and totalPage decides whether more pages may load. A rejection or error restores the refresh
 * header or rolls pageIndex back.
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
import com.peldevo.mvpcleanarchitecture.app.responseBody.VideoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.MyVideoPlayerActivity;
import com.peldevo.mvpcleanarchitecture.ui.adapter.VideoAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.VideoInfo;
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

public class VideoFragment extends BaseFragment {
  @Bind(R.id.circle_list_view) ListView circleListView;
  @Bind(R.id.load_more_list_view_container) LoadMoreListViewContainer loadMoreListViewContainer;
  @Bind(R.id.pull_update_view) PtrClassicFrameLayout pullUpdateView;
  /**
   * Also serves as the key under which the pull header keeps its last-update time.
   */
  private String tag = "VideoFragment";
  private VideoAdapter videoAdapter;
  /**
   * 当前页码
   */
  private int pageIndex = 1;
  /**
   * 总的页码
   */
  private int totalPage = 1;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video, container, false);
    ButterKnife.bind(this, view);
    /**
     * 设置加载的时间
     */
    pullUpdateView.setLoadingMinTime(1000);
    pullUpdateView.setLastUpdateTimeKey(tag);
    pullUpdateView.setPtrHandler(new PtrHandler() {
      // Checks circleListView rather than the passed content view, so a pull starts only when the
      // list is scrolled to its top.
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, circleListView, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Disabled for the duration of the request; every refresh outcome in getList enables it
        // again.
        pullUpdateView.setEnabled(false);
        getData("up");
      }
    });
    loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
      @Override public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        getData("down");
      }
    });
    loadMoreListViewContainer.useDefaultHeader();
    pullUpdateView.postDelayed(new Runnable() {
      @Override public void run() {
        // Runs the first load through onRefreshBegin, so page 1 is fetched by getData("up"). A
        // view destroyed within the delay has had this field set to null by unbind.
        if (pullUpdateView != null) {
          pullUpdateView.autoRefresh(false);
        }
      }
    }, 150);
    // Created before the delayed auto-refresh runs, so the first result always has an adapter to
    // fill.
    videoAdapter = new VideoAdapter(getContext());
    circleListView.setAdapter(videoAdapter);
    circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items without a video URL are ignored on tap.
        VideoInfo videoInfo = (VideoInfo) videoAdapter.getItem(position);
        if (!TextUtils.isEmpty(videoInfo.getVideo_url())) {
          Intent intent = new Intent(getActivity(), MyVideoPlayerActivity.class);
          Logger.d(videoInfo.getVideo_url());
          intent.putExtra("url", videoInfo.getVideo_url());
          intent.putExtra("picUrl", videoInfo.getPic_url());
          startActivity(intent);
        }
      }
    });
    return view;
  }

  /**
   * 获取视频
   *
   * @param type
   */
  private void getData(String type) {
    // Any type other than "up" is treated as a load-more.
    if (type.equals("up")) {
      pageIndex = 1;
      getList(true);
    } else {
      // Advanced before the request; both failure paths in getList step it back so the page stays
      // the last one loaded.
      pageIndex++;
      getList(false);
    }
  }

  private void getList(final boolean isRefresh) {
    // Requests run on the IO scheduler and callbacks on the main thread. Binding to DESTROY_VIEW
    // drops results that arrive after unbind has nulled the views.
    apiService.video(pageIndex).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new Action1<VideoResult>() {
          @Override public void call(VideoResult videoResult) {
            // Status 0 is handled as success; any other value goes to the activity's error
            // handling below.
            if (videoResult.getStatus() == 0) {
              if (isRefresh) {
                // Clearing before addAll makes a refresh replace the list instead of appending
                // page 1 again.
                videoAdapter.clear();
                pullUpdateView.setEnabled(true);
                pullUpdateView.refreshComplete();
              } else {
                loadMoreListViewContainer.loadMoreFinish(false, true);
              }
              videoAdapter.addAll(videoResult.getData().getVideo_list());
              videoAdapter.notifyDataSetChanged();
              totalPage = Constants.getPageCount(Integer.parseInt(videoResult.getData().getTotalcount()));
              // Example: with pageIndex 3 and totalPage 3, load-more is finished with no more
              // data, so onLoadMore stops firing. With pageIndex 1 of 3, auto load-more stays on.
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
                // Example: pageIndex 2 went to 3 in getData; rolling back to 2 makes the next
                // load-more ask for page 3 again.
                pageIndex--;
                loadMoreListViewContainer.loadMoreFinish(false, true);
              }
              ((BaseActivity)getActivity()).doError(videoResult.getStatus(), videoResult.getMsg(), true);
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Logger.d(throwable);
            if (isRefresh) {
              pullUpdateView.setEnabled(true);
              pullUpdateView.refreshComplete();
            } else {
              pageIndex--;
              loadMoreListViewContainer.loadMoreFinish(false, true);
            }
            // Shown for both refresh and load-more failures.
            Toast.makeText(getContext(), "数据加载出错", Toast.LENGTH_SHORT).show();
          }
        });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Runs the generated unbind, nulling the view fields.
    ButterKnife.unbind(this);
  }
}
