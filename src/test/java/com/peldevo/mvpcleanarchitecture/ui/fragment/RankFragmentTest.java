/*
 * Tests the ranking page, the fourth home page, reusing StarFragmentTest's helpers to open it and
 * read its rows. The ranking tabs sit in the list's header view at adapter position 0, while
 * row(page, n) reads position n + 1. Switching tab reloads the rows from StubServer, and a tap on
 * a row's left half starts AnchorActivity with that anchor's id.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.ui.activity.AnchorActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The ranking page of the home tab: one tab per ranking type, each listing its anchors.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void eachCategoryTabListsItsRankingAndATapOpensTheAnchor() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // Position 3 selects the ranking page; openHomePage also waits until the page shows rows.
        final Fragment page = StarFragmentTest.openHomePage(main, 3);
        // Binding adapter position 0 gives the header view, which holds the category tabs.
        ViewGroup tabs = (ViewGroup) StarFragmentTest.list(page).getAdapter().getView(0, null, StarFragmentTest.list(page))
                .findViewById(R.id.category_tab_view);
        // One tab for each of the four ranking types.
        assertEquals(4, tabs.getChildCount());

        // Type 1: the anchor's shown name and how many follow her.
        assertEquals(1, StarFragmentTest.rowCount(page));
        assertEquals("小夏", StarFragmentTest.text(StarFragmentTest.row(page, 0), R.id.left_name_view));
        assertEquals("被1用户关注", StarFragmentTest.text(StarFragmentTest.row(page, 0), R.id.left_tip_view));

        // Type 2 names the anchor above the user name.
        StarFragmentTest.waitForRefreshEnd(page);
        // The first refresh has already closed before this tap; otherwise the tab's reload could
        // not start and the rows would stay on type 1.
        TestSupport.click(tabs.getChildAt(1));
        TestSupport.waitFor("the second ranking", () -> "苏晴".equals(StarFragmentTest.text(StarFragmentTest.row(page, 0), R.id.left_name_view)));
        assertEquals("晴晴", StarFragmentTest.text(StarFragmentTest.row(page, 0), R.id.left_tip_view));

        // left_view is the row's left half; for this ranking its anchor id is 2, as the extra
        // check confirms.
        TestSupport.click(StarFragmentTest.row(page, 0).findViewById(R.id.left_view));
        Intent anchor = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("2", anchor.getStringExtra("anchor_id"));
    }

    /** A refused refresh ends its spinner; the one page of each ranking leaves no load-more to refuse. */
    @Test
    public void aRefusedRefreshEndsItsSpinner() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        Fragment page = StarFragmentTest.openHomePage(main, 3);
        PtrFrameLayout pull = (PtrFrameLayout) page.getView().findViewById(R.id.pull_update_view);
        TestSupport.refusedRefresh(pull, "/staro2/home/ranking/");
    }
}
