/*
 * Tests the video list on MainActivity's fifth tab and MyVideoPlayerActivity as a logged-in user.
 * The list test taps the first video and checks the player intent's url and picUrl against the
 * server.url system property. It then starts the player with that same intent, plays the video,
 * shares it and reads the sheet's content from OnekeyShare.lastShown. A separate test checks that
 * the player, given no url, warns and finishes.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MyVideoPlayerActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The videos: the list under MainActivity's fifth tab, a tapped video in the player, which plays and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        // Every test here runs logged in with the same account, set up after the server reset.
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void listedVideoPlaysInThePlayerAndIsShared() {
        // The fifth tab, 视频.
        MainActivity main = (MainActivity) TestSupport.openTab(4).getActivity();
        final ListView list = (ListView) main.findViewById(R.id.circle_list_view);
        // getChildAt(0) is used later, so the wait requires laid-out list children as well as
        // adapter items.
        TestSupport.waitFor("the videos", () -> list.getAdapter().getCount() > 3 && list.getChildCount() > 0);
        // The list's refresh has ended and its header has stopped moving: starting the player
        // runs the shared main looper until nothing is due.
        final PtrFrameLayout pullView = (PtrFrameLayout) main.findViewById(R.id.pull_update_view);
        TestSupport.waitFor("the refresh to end", () -> !pullView.isRefreshing() && shadowOf(Looper.getMainLooper()).isIdle());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Expected urls are built from the server.url system property, so the checks hold whatever
        // address the test server gets.
        String base = System.getProperty("server.url");
        assertEquals(base + "video/1.mp4", intent.getStringExtra("url"));
        assertEquals(base + "img/video1.png", intent.getStringExtra("picUrl"));

        // The player is started here with the captured intent, because the shadow only records the
        // start and launches nothing.
        MyVideoPlayerActivity player = TestSupport.start(MyVideoPlayerActivity.class, intent);
        TestSupport.click(player.findViewById(R.id.play_btn));
        SuperVideoPlayer video = (SuperVideoPlayer) player.findViewById(R.id.video_player_item_1);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Reading the url back from the player view shows that the intent's url reached the
        // player.
        assertEquals(base + "video/1.mp4", ((TextView) video.getChildAt(0)).getText().toString());

        // The share carries the app's link, which MainActivity fetched, and the video's picture.
        TestSupport.waitFor("the share link", () -> (base + "share/app.html").equals(Constants.SHARE_URL));
        TestSupport.click(player.findViewById(R.id.btn_share));
        // lastShown holds the content of the most recent sheet shown, so it reflects only this
        // tap's share.
        Map<String, String> shown = OnekeyShare.lastShown();
        assertEquals("氧气星空", shown.get("title"));
        assertEquals(base + "share/app.html", shown.get("titleUrl"));
        assertEquals(base + "share/app.html", shown.get("url"));
        assertEquals(base + "img/video1.png", shown.get("imageUrl"));
    }

    @Test
    public void playerWithoutAddressCloses() {
        // Only picUrl is given; the missing url extra is what makes the player show its toast and
        // finish.
        MyVideoPlayerActivity player = TestSupport.start(MyVideoPlayerActivity.class, new Intent().putExtra("picUrl", "x"));
        assertEquals("播放地址不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    /** A refused refresh ends its spinner; the one page of videos leaves no load-more to refuse. */
    @Test
    public void aRefusedRefreshEndsItsSpinner() {
        MainActivity main = (MainActivity) TestSupport.openTab(4).getActivity();
        ListView list = (ListView) main.findViewById(R.id.circle_list_view);
        // Only rows are awaited here, since no item is tapped.
        TestSupport.waitFor("the videos", () -> TestSupport.rowCount(list) > 0);
        PtrFrameLayout pull = (PtrFrameLayout) main.findViewById(R.id.pull_update_view);
        TestSupport.refusedRefresh(pull, "/staro2/video/video_list/");
    }
}
