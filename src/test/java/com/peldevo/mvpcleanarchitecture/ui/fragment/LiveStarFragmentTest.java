/*
 * Checks the dynamics feed on MainActivity's tab 1. openFeed logs in and opens the tab, waits for
 * rows, then lets three seconds pass so the refresh header closes before further taps. Rows are
 * rebuilt through the adapter on every read, so the values shown are always current. Some tests
 * first publish dynamics through the app's API service as one account and read the feed as another
 * to get a second page. Comments and replies go through the comment dialog that send fills in.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.ui.activity.AnchorActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.CommentListActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.DynamicsInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The dynamics feed (MainActivity's tab 1): paging, the follow filter, likes, and comments and
 * replies sent from the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStarFragmentTest {

    /**
     * Set by openFeed, or by hand in the tests that do not call it.
     */
    private MainActivity main;
    /**
     * The feed's list, read after openFeed; it is null until openFeed runs.
     */
    private ListView list;

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** Logs in, opens the feed tab and waits for its first page. */
    private void openFeed(String account) {
        TestSupport.login(account, "123456");
        // openTab returns the tab's fragment; its activity is the MainActivity the feed lives in.
        main = (MainActivity) TestSupport.openTab(1).getActivity();
        list = (ListView) main.findViewById(R.id.listView);
        TestSupport.waitFor("the feed", () -> TestSupport.rowCount(list) > 0);
        // A pause, as a user's: the refresh header closes before a tap can refresh again.
        TestSupport.letTimePass(3000);
    }

    /** Row `position` as the list draws it now. */
    private View row(int position) {
        // A null convertView builds a fresh view, so each call reflects the adapter's data as it
        // is now; views taken earlier are not updated.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the first comment shown under the row. */
    private String firstComment(int position) {
        // The first comment sits in its own frame, and its text view reuses the id that a row
        // gives its main text.
        return text(row(position).findViewById(R.id.firstCommentFrameLay), R.id.contentTxtView);
    }

    /** Types into the open comment dialog, sends it and waits until the dialog closes. */
    private static void send(String content) {
        // The latest dialog is the one the preceding tap opened.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        TextView publish = (TextView) dialog.findViewById(R.id.publishTxtView);
        ((EditText) dialog.findViewById(R.id.contentEditTxt)).setText(content);
        // Publishing is enabled only once the text field holds content.
        assertTrue(publish.isEnabled());
        TestSupport.click(publish);
        // The dialog closes once the comment has been sent, which is what the wait watches for.
        TestSupport.waitFor("the comment sent", () -> !dialog.isShowing());
    }

    @Test
    public void feedPagesAndFiltersTheFollowedAnchors() {
        TestSupport.login("13800000002", "123456");
        // Eight dynamics published by this other account, blocking until each is stored, so the
        // feed is read only after they exist.
        for (int i = 1; i <= 8; i++) {
            MvpCleanApplication.getApplicationComponent().getApiService()
                    .publishDynamics(Collections.singletonMap("content", "海边日记" + i)).toBlocking().single();
        }
        openFeed("13800000003");
        // A page holds ten rows: the eight new dynamics come first, the newest on top.
        assertEquals(10, TestSupport.rowCount(list));
        assertEquals("海边日记8", text(row(0), R.id.contentTxtView));
        TestSupport.loadMore(list);
        // Page 2 adds one more dynamic, making 11.
        assertEquals(11, TestSupport.rowCount(list));
        assertEquals("清晨的海边，早安", text(row(10), R.id.contentTxtView));

        // The VIP follows anchors 1 and 3: the dynamic of anchor 2 is left out.
        TestSupport.click(main.findViewById(R.id.myFollowTxtView));
        // The filter reloads the list; ten rows remain once anchor 2's dynamic is left out.
        TestSupport.waitFor("the followed dynamics", () -> TestSupport.rowCount(list) == 10);
        for (int i = 0; i < 10; i++) {
            assertFalse("夜色里的西湖".equals(text(row(i), R.id.contentTxtView)));
        }

        // Row 8 belongs to anchor 3, whose id travels in the anchor_id extra.
        TestSupport.click(row(8).findViewById(R.id.avatarImgView));
        Intent anchor = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("3", anchor.getStringExtra("anchor_id"));
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        TestSupport.login("13800000002", "123456");
        for (int i = 1; i <= 8; i++) {
            MvpCleanApplication.getApplicationComponent().getApiService()
                    .publishDynamics(Collections.singletonMap("content", "海边日记" + i)).toBlocking().single();
        }
        openFeed("13800000003");
        TestSupport.refusedLoadMore(list, "/staro2/dynamics/getDynamics");
        TestSupport.loadMore(list);            // the same page 2 is asked for again
        // The retried page 2 still brings one row, giving 11.
        assertEquals(11, TestSupport.rowCount(list));
        PtrFrameLayout pull = (PtrFrameLayout) main.findViewById(R.id.pullClassicFrameLayout);
        TestSupport.refusedRefresh(pull, "/staro2/dynamics/getDynamics");
    }

    @Test
    public void leavingTheFeedAtOnceLeavesNoCrashBehind() {
        TestSupport.login("13800000003", "123456");
        main = (MainActivity) TestSupport.openTab(1).getActivity();
        // The Me tab within the feed's 150 ms delay before its first load.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        TestSupport.letTimePass(300);
        // The Me tab replaced the feed, so its list is no longer in the activity.
        assertNull(main.findViewById(R.id.listView));
    }

    @Test
    public void aVipsDynamicOpensNoAnchorScreen() {
        TestSupport.login("13800000003", "123456");
        // Published by the VIP account itself, the account that reads the feed below.
        MvpCleanApplication.getApplicationComponent().getApiService()
                .publishDynamics(Collections.singletonMap("content", "会员的日记")).toBlocking().single();
        openFeed("13800000003");
        assertEquals("会员的日记", text(row(0), R.id.contentTxtView));
        TestSupport.click(row(0).findViewById(R.id.avatarImgView));
        // The tap still queues AnchorActivity, but its extras do not name an anchor, so the screen
        // shows the error toast and finishes.
        AnchorActivity anchor = TestSupport.start(AnchorActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(anchor.isFinishing());
    }

    @Test
    public void likeAndUnlikeADynamic() {
        openFeed("13800000003");
        ImageView like = (ImageView) row(0).findViewById(R.id.likeImgView);
        assertEquals(R.drawable.icon_like_white, shadowOf(like.getDrawable()).getCreatedFromResId());

        TestSupport.click(row(0).findViewById(R.id.likeFrameLay));
        // The wait reads the adapter's data item, where the like is marked as "1", not a drawn
        // view.
        TestSupport.waitFor("the like", () -> "1".equals(((DynamicsInfo) list.getAdapter().getItem(0)).getIs_like()));
        // A reload shows the like that the server keeps.
        final Object shown = list.getAdapter().getItem(0);
        TestSupport.click(main.findViewById(R.id.allDynamicsTxtView));
        // The first item becomes a new object only after the list reloads from the server.
        TestSupport.waitFor("the reload", () -> list.getAdapter().getItem(0) != shown);
        like = (ImageView) row(0).findViewById(R.id.likeImgView);
        // Drawn again from the reloaded data, the heart is red.
        assertEquals(R.drawable.icon_like_red, shadowOf(like.getDrawable()).getCreatedFromResId());

        TestSupport.click(row(0).findViewById(R.id.likeFrameLay));
        // A second tap clears the like, which shows as "0".
        TestSupport.waitFor("the unlike", () -> "0".equals(((DynamicsInfo) list.getAdapter().getItem(0)).getIs_like()));
    }

    @Test
    public void commentAndReplyFromTheFeedShowUnderTheDynamic() {
        openFeed("13800000003");
        // With no comments the first-comment frame is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.firstCommentFrameLay).getVisibility());

        TestSupport.click(row(0).findViewById(R.id.commentFrameLay));
        // Publishing stays off until there is text.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.publishTxtView).isEnabled());
        send("花开得真好");
        // A comment shows as the sender's name, a colon and the text.
        TestSupport.waitFor("the comment under the dynamic", () -> "星空老司机: 花开得真好".equals(firstComment(0)));

        // Tapping a comment answers it.
        TestSupport.click(row(1).findViewById(R.id.firstCommentFrameLay));
        send("同感");
        // A reply shows the sender, the reply word and the comment's author before the text.
        TestSupport.waitFor("the reply under the dynamic", () -> "星空老司机 回复 普通用户: 同感".equals(firstComment(1)));

        // With more than three comments the feed offers them all.
        View many = row(2);
        // The like and comment bar shows for this third row, which has four comments.
        assertEquals(View.VISIBLE, many.findViewById(R.id.likeCommentLinLay).getVisibility());
        assertEquals("4条评论", text(many, R.id.commentCountTxtView));
        TestSupport.click(many.findViewById(R.id.lookAllTxtView));
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
        // The comment list opens for the dynamic's topic id, 1.
        assertEquals("1", all.getStringExtra("topicId"));
    }
}
