/*
 * Tests MyStarActivity, the anchors the logged-in user follows. Login happens in @Before, so every
 * test runs under the same account. Two follows fill a single row, left and right, and that lone
 * row is also the last page, so the footer shows the no-more text straight away. Tapping either
 * half opens AnchorActivity. The other tests check that a refused refresh ends its spinner and
 * that the screen closes when user_info is missing.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import server.StubServer;

/**
 * The anchors I follow, two to a row, paged by the stand-in; a tap opens the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStarActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        // Because this runs for every test, withoutUserInfoTheScreenCloses is logged in too; only
        // the missing extra makes that screen close.
        TestSupport.login("13800000003", "123456");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void followedAnchorsFillOneLastPageAndOpenTheAnchor() {
        Intent intent = new Intent().putExtra("user_info", TestSupport.userDetail());
        MyStarActivity myStar = TestSupport.start(MyStarActivity.class, intent);
        final ListView list = (ListView) myStar.findViewById(R.id.content_list);
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        TestSupport.waitFor("the followed anchors", () -> adapter.getWrappedAdapter().getCount() > 0);
        // Read from the activity's own view rather than from a list row, once the list has loaded.
        assertEquals("星空老司机", ((TextView) myStar.findViewById(R.id.name_view)).getText().toString());
        // Two follows make one row, the latest first.
        assertEquals(1, adapter.getWrappedAdapter().getCount());
        // The wrapped adapter's position 0 is the only data row, without header or footer.
        View row = adapter.getWrappedAdapter().getView(0, null, list);
        assertEquals("可可", ((TextView) row.findViewById(R.id.left_name_view)).getText().toString());
        assertEquals("小夏", ((TextView) row.findViewById(R.id.right_name_view)).getText().toString());
        // The first page is the last: load-more stops.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        // The footer shows the cube library's no-more text after the first load, so no second page
        // is requested.
        assertEquals(myStar.getString(R.string.cube_views_load_more_loaded_no_more),
                ((TextView) footer.findViewById(R.id.cube_views_load_more_default_footer_text_view)).getText().toString());

        // The right half is the older follow, and it opens anchor "1".
        TestSupport.click(row.findViewById(R.id.right_view));
        Intent anchor = shadowOf(myStar).getNextStartedActivity();
        assertEquals(AnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("1", anchor.getStringExtra("anchor_id"));
    }

    @Test
    public void aRefusedRefreshEndsItsSpinner() {
        // Two follows fit one page, so only the refresh can be refused here.
        Intent intent = new Intent().putExtra("user_info", TestSupport.userDetail());
        MyStarActivity myStar = TestSupport.start(MyStarActivity.class, intent);
        final ListView list = (ListView) myStar.findViewById(R.id.content_list);
        TestSupport.waitFor("the followed anchors", () -> TestSupport.rowCount(list) > 0);
        PtrFrameLayout pull = (PtrFrameLayout) myStar.findViewById(R.id.pull_update_view);
        // The refresh is the only request the server can refuse here, since there is no second
        // page.
        TestSupport.refusedRefresh(pull, "/staro2/user/my_focus/");
    }

    @Test
    public void withoutUserInfoTheScreenCloses() {
        // Without an intent there is no user_info, so the screen finishes at once and shows the
        // parameter-error toast.
        assertTrue(TestSupport.start(MyStarActivity.class, null).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
