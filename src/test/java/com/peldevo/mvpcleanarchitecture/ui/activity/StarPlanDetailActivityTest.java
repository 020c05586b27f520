/*
 * Opens StarPlanDetailActivity for star_id 3 as a logged-in user, waits for its pictures, and
 * checks the picture count and the plan, anchor and live names. It then taps follow and confirms
 * the follow twice: on the button's label and on the anchor info the API service returns directly.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * A star plan's pictures, and following its anchor from there.
 */
@RunWith(RobolectricTestRunner.class)
public class StarPlanDetailActivityTest {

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
    public void detailShowsThePlansPicturesAndFollowsItsAnchor() {
        // Login happens in the test rather than in setUp.
        TestSupport.login("13800000001", "123456");
        StarPlanDetailActivity detail = TestSupport.start(StarPlanDetailActivity.class,
                new Intent().putExtra("star_id", "3"));
        final ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.pic_parent_view);
        TestSupport.waitFor("the plan's pictures", () -> pictures.getChildCount() > 0);
        // Once any picture is shown, exactly two must be there.
        assertEquals(2, pictures.getChildCount());
        assertEquals("糖糖的甜品计划", ((TextView) detail.findViewById(R.id.title_view)).getText().toString());
        assertEquals("2017-05-02 15:00:00", ((TextView) detail.findViewById(R.id.create_time_view)).getText().toString());
        assertEquals("糖糖", ((TextView) detail.findViewById(R.id.anchor_name_view)).getText().toString());
        assertEquals("糖糖甜品", ((TextView) detail.findViewById(R.id.live_name_view)).getText().toString());

        // The plan's anchor is 糖糖 (anchor 6), whom the user does not follow yet.
        final TextView focus = (TextView) detail.findViewById(R.id.focus_btn);
        TestSupport.click(focus);
        // The button's label changes only after the follow request succeeds.
        TestSupport.waitFor("the follow", () -> focus.getText().toString().equals("+已关注"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Checks server state rather than the label: anchor 6's info, fetched directly, must
        // report followed as "1".
        assertEquals("1", MvpCleanApplication.getApplicationComponent().getApiService().anchorInfo("6")
                .toBlocking().single().getData().getFollowed());
    }
}
