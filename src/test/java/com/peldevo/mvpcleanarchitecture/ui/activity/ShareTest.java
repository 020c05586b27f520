/*
 * Checks what each share button hands to OnekeyShare. The test opens a star plan and an activity
 * by id, then the dynamics feed on the main screen's second tab. It taps share once each has
 * loaded and compares the map from OnekeyShare.lastShown with the expected title, link and image.
 * Image urls are built from the server.url system property, so they follow whatever address the
 * server was started on.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Sharing a star plan, an activity and a dynamic: what the share sheet is handed (the video:
 * VideoFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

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

    /** The sheet last shown was handed this title, this link (as title link and page link) and this picture. */
    private static void assertShared(String title, String link, String image) {
        // Reads the fields of the sheet shown last, so each check must follow its own tap.
        Map<String, String> shown = OnekeyShare.lastShown();
        assertEquals(title, shown.get("title"));
        assertEquals(link, shown.get("titleUrl"));
        assertEquals(link, shown.get("url"));
        // The picture is expected as server.url followed by the relative path; for plan 1 that is
        // server.url plus img/star1_1.png.
        assertEquals(System.getProperty("server.url") + image, shown.get("imageUrl"));
    }

    @Test
    public void starPlanActivityAndDynamicAreShared() {
        StarPlanDetailActivity star = TestSupport.start(StarPlanDetailActivity.class, new Intent().putExtra(Constants.STAR_ID, "1"));
        final ViewGroup pictures = (ViewGroup) star.findViewById(R.id.pic_parent_view);
        // Share is tapped only once the detail has loaded, so the sheet is checked against loaded
        // data.
        TestSupport.waitFor("the plan's pictures", () -> pictures.getChildCount() > 0);
        TestSupport.click(star.findViewById(R.id.btn_share));
        // The app gives a star plan's share its own name for a title, not the plan's.
        assertShared("示例应用", "http://www.share.example/dist/index.html?starid=1", "img/star1_1.png");

        final SportDetailActivity sport = TestSupport.start(SportDetailActivity.class, new Intent().putExtra(Constants.ACTIVITY_ID, "1"));
        // The activity's sportDetailResult field being set marks its detail as loaded.
        TestSupport.waitFor("the activity", () -> sport.sportDetailResult != null);
        TestSupport.click(sport.findViewById(R.id.btn_share));
        assertShared("海边外拍活动", "http://www.app-site.example/dist/activity.html?activityId=1", "img/act1_1.png");

        // The dynamics feed is the main screen's second tab; the newest dynamic comes first.
        TestSupport.closeAll();
        // openTab returns the tab's fragment, whose view holds the dynamics list.
        final ListView list = (ListView) TestSupport.openTab(1).getView().findViewById(R.id.listView);
        TestSupport.waitFor("the dynamics", () -> TestSupport.rowCount(list) > 0);
        // The row view is built from the adapter at position 0 rather than taken from the laid-out
        // list, so its share frame's click listener is reached even before the list lays out.
        TestSupport.click(list.getAdapter().getView(0, null, list).findViewById(R.id.shareFrameLay));
        assertShared("午后的花园，阳光正好", "http://www.dynamics-share.example/dist/dynamics.html?topicId=3", "img/dyn3.png");
    }
}
