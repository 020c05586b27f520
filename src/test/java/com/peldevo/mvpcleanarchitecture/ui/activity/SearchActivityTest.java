/*
 * Tests SearchActivity for a logged-in user, reached from MainActivity's search button. A query
 * typed into the search field and sent with the keyboard's search action is run by the tabs of a
 * ViewPager; each tab is a fragment holding a PtrFrameLayout around a ListView. Helpers find tabs
 * by their pager tag and wait for rows. They also wait for every refresh to settle before a new
 * query, because a tab still refreshing, or with its header open, does not start another. Tests
 * open each kind of result and cover empty, repeated and unmatched queries, the last page, refused
 * searches, and closing the screen before the delayed search runs.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The search: a query sent from the keyboard reaches the four tabs, whose rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** Enters the search as the user does: the home tab's search button. */
    private void openSearch() {
        // The search is started from the intent MainActivity actually fired, so it carries
        // whatever extras the button puts in it.
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.search_btn));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = TestSupport.start(SearchActivity.class, intent);
    }

    /** Types the query and sends it with the keyboard's search action. */
    private void searchFor(String text) {
        EditText field = (EditText) search.findViewById(R.id.search_text_view);
        field.setText(text);
        // Sends the action the keyboard's search key sends; runMainLooper then lets the listener's
        // posted work run.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.runMainLooper();
    }

    /**
     * The tag follows FragmentPagerAdapter's pattern of pager id plus position, as in
     * android:switcher:<id>:0 for the first tab. A page the pager has not created yet gives null.
     */
    private View tab(int position) {
        Fragment page = search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page == null ? null : page.getView();
    }

    /** Waits until the tab lists rows and returns its first row, laid out. */
    private View firstRow(final int position) {
        // Requires the adapter to count more than one item and the ListView to have at least one
        // laid-out child, so getChildAt(0) below returns a real row view.
        TestSupport.waitFor("results on tab " + position, () -> {
            ListView list = (ListView) tab(position).findViewById(R.id.circle_list_view);
            return list.getAdapter().getCount() > 1 && list.getChildCount() > 0;
        });
        return ((ListView) tab(position).findViewById(R.id.circle_list_view)).getChildAt(0);
    }

    private PtrFrameLayout pullView(int position) {
        return (PtrFrameLayout) tab(position).findViewById(R.id.pull_update_view);
    }

    /** A tab refreshes only once its last refresh has ended and its header has closed. */
    private void waitForRest() {
        // Tabs never created are skipped. A created tab rests once it is not refreshing and its
        // content view is back at top 0, meaning the pull header has fully closed.
        TestSupport.waitFor("the refreshes to end", () -> {
            for (int position = 0; position < 4; position++) {
                if (tab(position) != null && (pullView(position).isRefreshing() || pullView(position).getContentView().getTop() != 0)) {
                    return false;
                }
            }
            return true;
        });
    }

    private void assertOpened(Class<?> screen, String extra, String value) {
        // getNextStartedActivity consumes the intent, so each call checks the next screen started
        // from the search, and the following call sees the one after it.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    @Test
    public void queryReachesTheFourTabsWhoseRowsOpenTheirScreens() {
        openSearch();
        searchFor("夏");
        View anchor = firstRow(0);
        assertEquals("小夏", ((TextView) anchor.findViewById(R.id.name_view)).getText().toString());
        ListView anchors = (ListView) tab(0).findViewById(R.id.circle_list_view);
        // performItemClick at position 0 calls the list's item listener directly, without a touch
        // event.
        anchors.performItemClick(anchor, 0, 0);
        assertOpened(AnchorActivity.class, Constants.ANCHOR_ID, "1");

        View work = firstRow(1);
        assertEquals("夏日写真集", ((TextView) work.findViewById(R.id.left_name_view)).getText().toString());
        // In the works tab the first row's left cell is the click target.
        TestSupport.click(work.findViewById(R.id.left_view));
        assertOpened(AlbumDetailActivity.class, Constants.PAGE_ID, "1");

        // A photo set opens its own screen; the other tabs are made as the user swipes to them.
        waitForRest();
        // The earlier row stays on screen until the new results arrive, so the wait below re-reads
        // firstRow each time until the title changes.
        searchFor("海");
        TestSupport.waitFor("the photo set found", () -> ((TextView) firstRow(1).findViewById(R.id.left_name_view))
                .getText().toString().equals("海边清晨"));
        TestSupport.click(firstRow(1).findViewById(R.id.left_view));
        assertOpened(BeautyDetailActivity.class, Constants.PHOTO_NAME, "海边清晨");

        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(2);
        // After the swipe, firstRow waits until the tab 2 fragment exists and lists rows.
        TestSupport.click(firstRow(2).findViewById(R.id.left_view));
        assertOpened(SportDetailActivity.class, Constants.ACTIVITY_ID, "1");

        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Tab 3's fragment exists only once the pager creates it, so the test waits for it before
        // touching that tab.
        TestSupport.waitFor("the VIP tab", () -> search.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3") != null);
        waitForRest();
        // The search is repeated once tab 3 exists and every tab rests, so the VIP list fills with
        // the match.
        searchFor("星空");
        View vip = firstRow(3);
        assertEquals("星空老司机", ((TextView) vip.findViewById(R.id.name_view)).getText().toString());
        ((ListView) tab(3).findViewById(R.id.circle_list_view)).performItemClick(vip, 0, 0);
        assertOpened(VIPInfoActivity.class, Constants.VIP_ID, "3");
    }

    @Test
    public void emptyRepeatedAndUnmatchedQueriesAndTheLastPage() {
        openSearch();
        // An empty query only shows a toast.
        searchFor("");
        assertEquals("输入搜索关键词", ShadowToast.getTextOfLatestToast());

        searchFor("无此人");
        TestSupport.waitFor("the no-result notice", () -> ShadowToast.showedToast("未搜索到'无此人'相关信息"));

        // The same query again starts no search.
        waitForRest();
        // The same text as the last query: after 320 ms, longer than the tabs' 150 ms delay, tab 0
        // must still not be refreshing.
        searchFor("无此人");
        TestSupport.letTimePass(320);
        assertFalse(pullView(0).isRefreshing());

        // Results that fit one page: loading more stops at once.
        searchFor("夏");
        // Waits for the results before looking for the list footer.
        firstRow(0);
        TestSupport.waitFor("the end of the list", () -> {
            ListView list = (ListView) tab(0).findViewById(R.id.circle_list_view);
            // The footer comes from the load-more library's default layout. Its text turning into
            // the library's no-more string shows that one page held every match.
            TextView footer = (TextView) list.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view);
            return footer != null && footer.getText().toString().equals(
                    search.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more));
        });
    }

    @Test
    public void aRefusedSearchEndsTheRefreshOfEachTab() {
        openSearch();
        searchFor("夏");
        // The path segment for each tab position: tab 0 searches /staro2/home/search/1/ and tab 3
        // searches /staro2/home/search/5/.
        String[] types = {"1", "2", "4", "5"};
        for (int position = 0; position < 4; position++) {
            ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(position);
            // 300 ms lets the newly selected tab pass its delayed search before the wait for rest.
            TestSupport.letTimePass(300);
            waitForRest();
            // Each tab's refresh must end when its own path answers with a refusal.
            TestSupport.refusedRefresh(pullView(position), "/staro2/home/search/" + types[position] + "/");
        }
    }

    @Test
    public void leavingTheSearchAtOnceLeavesNoCrashBehind() {
        openSearch();
        // Time passes before the query, so the tabs are set up by the time the query reaches them.
        TestSupport.letTimePass(300);
        searchFor("夏");
        // Closed within the tabs' 150 ms delay before they search.
        TestSupport.closeAll();
        // Running past the delay after closing lets any posted search fire; the test passes only
        // if nothing throws and the activity ends up destroyed.
        TestSupport.letTimePass(300);
        assertTrue(search.isDestroyed());
    }
}
