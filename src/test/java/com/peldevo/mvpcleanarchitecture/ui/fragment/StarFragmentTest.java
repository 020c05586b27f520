/*
 * Tests the star plans page, the third home page, and provides the static helpers that
 * RankFragmentTest reuses. openHomePage lets 300 ms pass so the first home pages have started
 * their delayed loads, then taps a title and finds the page by its pager tag. rowCount, list, row
 * and text then read that page's list, always skipping its one header. The like test reads the
 * counts back from the API service as well as from the rows, so both the views and StubServer's
 * stored state are checked.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.StarPlanDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.StarInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import server.StubServer;

/**
 * The star plans page of the home tab: the plans, two a row, and liking one.
 */
@RunWith(RobolectricTestRunner.class)
public class StarFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /**
     * Taps the home tab's title at this position, once the first pages have started their delayed
     * loads, and returns its page when its list shows rows.
     */
    static Fragment openHomePage(MainActivity main, int position) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        TestSupport.letTimePass(300);
        TestSupport.click(((ViewGroup) home.getView().findViewById(R.id.first_tablayout)).getChildAt(position));
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<item id>, and the item
        // id equals the position unless the adapter overrides getItemId.
        final Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        TestSupport.waitFor("the rows of home page " + position, () -> rowCount(page) > 0);
        return page;
    }

    /**
     * Lets the clock run until the page's pull-to-refresh header has closed: it stays at least a
     * second, and a new refresh starts only once it is back.
     */
    static void waitForRefreshEnd(Fragment page) {
        final PtrFrameLayout ptr = (PtrFrameLayout) page.getView().findViewById(R.id.pull_update_view);
        TestSupport.waitFor("the end of the refresh", () -> {
            // Each poll moves the clock 200 ms toward the header's close. A content top of 0 shows
            // the header has fully retracted, which can come after isRefreshing already turns
            // false.
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            return !ptr.isRefreshing() && ptr.getContentView().getTop() == 0;
        });
    }

    static int rowCount(Fragment page) {
        // Counting the wrapped adapter leaves out the header and the load-more footer: three
        // plans, two a row, give 2.
        return ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter().getCount();
    }

    static ListView list(Fragment page) {
        return (ListView) page.getView().findViewById(R.id.circle_list_view);
    }

    /** The row at this position under the list's header, bound afresh. */
    static View row(Fragment page, int position) {
        return list(page).getAdapter().getView(position + 1, null, list(page));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void starPlansShowTheirLikeCountAndALikeTogglesIt() {
        TestSupport.login("13800000003", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        final Fragment page = openHomePage(main, 2);
        // Three plans, two a row; the VIP user likes the first, so it counts one like.
        assertEquals(2, rowCount(page));
        assertEquals("小夏的海岛计划", text(row(page, 0), R.id.left_name_view));
        assertEquals("1", text(row(page, 0), R.id.left_star_view));
        assertEquals("晴晴的城市计划", text(row(page, 0), R.id.right_name_view));
        assertEquals("0", text(row(page, 0), R.id.right_star_view));
        // With three plans the second row has only a left plan, so its right half is hidden but
        // keeps its space.
        assertEquals(View.INVISIBLE, row(page, 1).findViewById(R.id.right_view).getVisibility());
        // The list ends on its only page.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(page).getAdapter();
        // The footer is the last adapter position: one header, two rows and the footer give a
        // count of 4, so the footer is position 3.
        View footer = adapter.getView(adapter.getCount() - 1, null, list(page));
        assertEquals(main.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more),
                text(footer, in.srain.cube.R.id.cube_views_load_more_default_footer_text_view));

        // Unlike the first, like the second: each count follows and reads back from the stand-in.
        TestSupport.click(row(page, 0).findViewById(R.id.left_is_star_view));
        // The left count drops from 1 to 0 for the plan the user had liked; the right one then
        // rises from 0 to 1.
        TestSupport.waitFor("the unlike", () -> text(row(page, 0), R.id.left_star_view).equals("0"));
        TestSupport.click(row(page, 0).findViewById(R.id.right_is_star_view));
        TestSupport.waitFor("the like", () -> text(row(page, 0), R.id.right_star_view).equals("1"));
        // Reading the plans straight from the API service, blocking on its single answer, proves
        // that StubServer kept both changes, not just the views.
        List<StarInfo> stored = MvpCleanApplication.getApplicationComponent().getApiService().star(1)
                .toBlocking().single().getData().getStar_plan_list();
        assertEquals("0", stored.get(0).getIs_like());
        assertEquals("1", stored.get(1).getIs_like());
        assertEquals("1", stored.get(1).getLike_count());

        // right_thmb_view opens the plan on the row's right, which has id 2.
        TestSupport.click(row(page, 0).findViewById(R.id.right_thmb_view));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StarPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("star_id"));
    }

    /** A refused refresh ends its spinner; the one page of plans leaves no load-more to refuse. */
    @Test
    public void aRefusedRefreshEndsItsSpinner() {
        TestSupport.login("13800000003", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        Fragment page = openHomePage(main, 2);
        PtrFrameLayout pull = (PtrFrameLayout) page.getView().findViewById(R.id.pull_update_view);
        TestSupport.refusedRefresh(pull, "/staro2/home/star_plan/");
    }
}
