/*
 * Tests MySportActivity, the list of activities the logged-in user has joined. The first test
 * reaches it from the Me tab button, takes the started intent from MainActivity and starts the
 * screen with it. It then checks a full first page of ten and a second page of one, the state
 * shown on each row, and the detail intent that an item tap sends. The second test starts the
 * screen directly and checks that a refused page is asked for again and that a refused refresh
 * ends its spinner.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import server.StubServer;

/**
 * My joined activities, opened from the Me tab: page by page, and a tap opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MySportActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void joinedActivitiesPageByPageAndATapOpensTheDetail() {
        TestSupport.login("13800000003", "123456");
        // openMeTab hands back a fragment; its host activity is the MainActivity whose button is
        // clicked next.
        MainActivity main = (MainActivity) TestSupport.openMeTab().getActivity();
        TestSupport.click(main.findViewById(R.id.my_activity_btn));
        // Robolectric records started intents rather than launching them, so the intent is taken
        // here and started by hand below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MySportActivity.class.getName(), intent.getComponent().getClassName());

        MySportActivity mine = TestSupport.start(MySportActivity.class, intent);
        final ListView list = (ListView) mine.findViewById(R.id.content_list);
        TestSupport.waitFor("my activities", () -> TestSupport.rowCount(list) > 0);
        // Exactly ten means the first page was full, so load-more can ask for a second page.
        assertEquals(10, TestSupport.rowCount(list));
        TestSupport.loadMore(list);
        // The second page brings a single activity, giving eleven in all.
        assertEquals(11, TestSupport.rowCount(list));

        // The latest joined first: 瑜伽晨练 is over, 古镇漫步 is on.
        View over = list.getAdapter().getView(0, null, list);
        assertEquals("瑜伽晨练", ((TextView) over.findViewById(R.id.title_view)).getText().toString());
        assertEquals("已完成", ((TextView) over.findViewById(R.id.state_view)).getText().toString());
        View on = list.getAdapter().getView(1, null, list);
        assertEquals("进行中", ((TextView) on.findViewById(R.id.state_view)).getText().toString());

        // Position 1 is the ongoing activity, and its id travels to the detail as activity_id
        // "10".
        list.performItemClick(on, 1, 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("activity_id"));
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        TestSupport.login("13800000003", "123456");
        // No intent is passed here, so unlike MyBuyActivity and MyStarActivity this screen needs
        // no extras.
        MySportActivity mine = TestSupport.start(MySportActivity.class, null);
        final ListView list = (ListView) mine.findViewById(R.id.content_list);
        TestSupport.waitFor("the first page", () -> TestSupport.rowCount(list) == 10);
        // Only after the full first page can the refused request be the one for page two.
        TestSupport.refusedLoadMore(list, "/staro2/user/getMyActivity/");
        TestSupport.loadMore(list);            // the same page 2 is asked for again
        assertEquals(11, TestSupport.rowCount(list));
        PtrFrameLayout pull = (PtrFrameLayout) mine.findViewById(R.id.pull_update_view);
        // The refresh is refused on the same path, and the pull spinner must still end.
        TestSupport.refusedRefresh(pull, "/staro2/user/getMyActivity/");
    }
}
