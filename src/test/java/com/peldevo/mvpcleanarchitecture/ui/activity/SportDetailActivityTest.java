/*
 * Opens SportDetailActivity with the literal activity_id extra as user 13800000003, then waits for
 * its sportDetailResult field, which marks the detail as loaded. Checks the shown title, date,
 * price, detail sentence and picture count, and the extras the join button passes to
 * TouziActivity. Also checks that activity 3 leaves joining disabled, and that a missing id shows
 * a toast and finishes.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * An activity's detail (activity_id) and the way on to joining it.
 */
@RunWith(RobolectricTestRunner.class)
public class SportDetailActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000003", "123456");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static SportDetailActivity open(String activityId) {
        final SportDetailActivity detail = TestSupport.start(SportDetailActivity.class,
                new Intent().putExtra("activity_id", activityId));
        // Waiting on the result field rather than on a view means every view below is checked
        // after the load.
        TestSupport.waitFor("the detail", () -> detail.sportDetailResult != null);
        return detail;
    }

    private static String text(SportDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheActivityAndLeadsToJoining() {
        SportDetailActivity detail = open("1");
        assertEquals("海边外拍活动", text(detail, R.id.title_view));
        assertEquals("2017-07-01", text(detail, R.id.create_time_view));
        assertEquals("99", text(detail, R.id.price_text_view));
        // The sentence carries the joined count, 1, and the number still needed, 9.
        assertEquals("已有 1 位用户投资此次活动，离活动成行还差 9 位，如未达到投资人数，平台赠送50枚贝壳。", text(detail, R.id.detail_view));
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.pic_parent_view)).getChildCount());

        TestSupport.click(detail.findViewById(R.id.btn_touzi));
        Intent join = shadowOf(detail).getNextStartedActivity();
        assertEquals(TouziActivity.class.getName(), join.getComponent().getClassName());
        // sport_id, sport_name and sport_price are the keys TouziActivityTest opens TouziActivity
        // with, filled here from the loaded detail.
        assertEquals("1", join.getStringExtra("sport_id"));
        assertEquals("海边外拍活动", join.getStringExtra("sport_name"));
        assertEquals("99", join.getStringExtra("sport_price"));
    }

    @Test
    public void expiredActivityCannotBeJoinedAndAMissingIdIsRefused() {
        // Activity 3, which TouziActivityTest shows being refused as expired, loads with the join
        // button disabled.
        assertFalse(open("3").findViewById(R.id.btn_touzi).isEnabled());

        // Without the extra, the toast and finishing are checked with no wait, so the refusal
        // happens while the screen starts.
        SportDetailActivity none = TestSupport.start(SportDetailActivity.class, new Intent());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
