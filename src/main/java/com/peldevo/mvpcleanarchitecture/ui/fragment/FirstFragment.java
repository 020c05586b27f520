/*
 * Builds the home screen tab. It inflates the layout, binds the views, sets a pager adapter, then
 * hands the pager and the four titles to the tab strip, which keeps tab and page selection in
 * step. The search button opens SearchActivity. onDestroyView unbinds the views so that no stale
 * references survive between view lifecycles.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.SearchActivity;

/**
 * The home tab: albums, photo sets, star plans and the ranking as pages under a tab strip, with
 * the way into the search.
 */
public class FirstFragment extends BaseFragment {
    @Bind(R.id.first_tablayout)
    SlidingTabLayout firstTablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order must match the positions in ContentAdapter.getItem.
     */
    private String[] mTitles = {
            "专辑",
            "画报",
            "星计划",
            "排行榜"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ButterKnife.bind(this, view);
        // The pages are children of this fragment, so their host activity stays MainActivity.
        viewPager.setAdapter(new ContentAdapter(getChildFragmentManager()));
        // Must follow setAdapter: the tab strip rejects a pager that has no adapter, and also a
        // title array whose length differs from the page count.
        firstTablayout.setViewPager(viewPager, mTitles);
        return view;
    }

    @OnClick(R.id.search_btn)
    public void onClick() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the binder clears the view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position above 2 gives RankFragment; with four titles that is position 3 only.
            // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
            // each page is created once per fragment manager.
            return position == 0 ? new AlbumFragment()
                    : (position == 1 ? new BeautityFragment()
                    : (position == 2 ? new StarFragment() : new RankFragment()));
        }

        @Override
        public int getCount() {
            // The page count follows the titles, so a new title needs a matching branch in
            // getItem, or it shows another RankFragment.
            return mTitles.length;
        }
    }
}
