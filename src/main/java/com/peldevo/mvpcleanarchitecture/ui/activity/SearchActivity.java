/*
 * Hosts a search box above four tabbed result pages and announces each new query on the shared
 * event bus. ContentAdapter supplies the pager's pages, and the tab strip labels them with
 * mTitles. When the keyboard's search action is pressed, non-empty text that differs from the last
 * query is remembered in searchText, posted, and the keyboard is hidden. Empty text only shows a
 * prompt toast.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.fragment.SearchAnchorFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.SearchPhotoFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.SearchSportFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.SearchVipFragment;
import com.flyco.tablayout.SlidingTabLayout;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.search_text_view)
    EditText searchTextView;
    @Bind(R.id.first_tablayout)
    SlidingTabLayout firstTablayout;
    @Bind(R.id.view_pager)
    ViewPager contentViewpage;
    /**
     * Tab labels in page order. Their count is also the adapter's page count, so the labels and
     * pages always match in number.
     */
    private String[] mTitles = {
            "人物",
            "作品名",
            "线下活动",
            "VIP用户"
    };
    /**
     * The last query posted. It starts empty, so the first non-empty submission always posts.
     */
    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        contentViewpage.setAdapter(new ContentAdapter(getSupportFragmentManager()));
        firstTablayout.setDividerColor(getResources().getColor(android.R.color.white));
        firstTablayout.setDividerWidth(1);
        firstTablayout.setDividerPadding(0);
        // This runs after setAdapter because the strip reads its pages from the pager's adapter.
        firstTablayout.setViewPager(contentViewpage, mTitles);
        searchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions do nothing here, yet they are still reported as handled
                // because the listener always returns true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchTextView.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        showToast("输入搜索关键词");
                    } else {
                        // Submitting "abc" twice posts only once. Changing it to "abd" posts
                        // again, and the keyboard is hidden only on such a new post.
                        if (!text.equals(searchText)) {
                            searchText = searchTextView.getText().toString();
                            BusProvider.getInstance().post("search_text_action", searchText);
                            KeyboardUtils.hideSoftInput(SearchActivity.this);
                        }
                    }

                }
                return true;
            }
        });
    }

    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0, 1 and 2 each get their own fragment type, and any other position, which
            // with four titles is only 3, gets SearchVipFragment. FragmentPagerAdapter calls this
            // only when it holds no fragment for that position.
            return position == 0 ? new SearchAnchorFragment()
                    : (position == 1 ? new SearchPhotoFragment()
                    : (position == 2 ? new SearchSportFragment() : new SearchVipFragment()));
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    /**
     * Returns the last posted query, or empty before any search. Text that has been typed but not
     * submitted is not reflected.
     */
    public String getSearchText() {
        return searchText;
    }
}
