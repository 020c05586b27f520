/*
 * Tests the message board of anchor "1". openBoardOfThirteen logs in as a normal user, posts
 * eleven comments through ApiService and opens MessageActivity with the anchor's id and name as
 * extras. With the two seeded messages that makes thirteen, which the board shows as a full first
 * page of ten and a second page of three. Rows are read through the HeaderViewListAdapter: its
 * wrapped adapter holds only the messages, while the outer adapter adds the load-more footer at
 * the end.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.CommentBody;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * An anchor's message board, page by page, with the anchor's replies and the VIP profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Eleven new messages of the normal user above the two of the seed (two pages), and the board. */
    private static MessageActivity openBoardOfThirteen() {
        // The login comes first so the comment calls below go out under that user's session.
        TestSupport.login("13800000001", "123456");
        for (int i = 1; i <= 11; i++) {
            CommentBody body = new CommentBody();
            body.setAnchor_id("1");
            body.setContent("留言" + i);
            body.setUser_id("1");
            // Every post must succeed with status 0, or the ten-plus-three page counts below no
            // longer hold.
            assertEquals(0, MvpCleanApplication.getApplicationComponent().getApiService().comment(body).toBlocking().single().getStatus());
        }
        return TestSupport.start(MessageActivity.class,
                new Intent().putExtra("anchor_id", "1").putExtra("anchor_name", "林小夏"));
    }

    @Test
    public void boardListsTheMessagesPageByPageAndAVipAvatarOpensItsProfile() {
        MessageActivity board = openBoardOfThirteen();
        final ListView list = (ListView) board.findViewById(R.id.circle_list_view);
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The wrapped count excludes the footer; ten is one full page.
        TestSupport.waitFor("the first page", () -> adapter.getWrappedAdapter().getCount() == 10);
        // Position 0 is the newest message, the eleventh one posted. It was sent moments ago, so
        // it shows the relative-time text.
        View newest = adapter.getView(0, null, list);
        assertEquals("留言11", text(newest, R.id.message_view));
        assertEquals("刚刚", text(newest, R.id.send_time_view));
        assertEquals(View.GONE, newest.findViewById(R.id.vip_tip_view).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.reply_parent_view).getVisibility());

        // The last position of the outer adapter is the footer; clicking it asks for the next
        // page.
        TestSupport.click(adapter.getView(adapter.getCount() - 1, null, list));
        // 10 + 3 = 13. Once the second page is shorter than a page, the footer switches to the
        // library's no-more text.
        TestSupport.waitFor("the second page", () -> adapter.getWrappedAdapter().getCount() == 13);
        assertEquals(board.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more),
                text(adapter.getView(adapter.getCount() - 1, null, list), in.srain.cube.R.id.cube_views_load_more_default_footer_text_view));

        // The VIP's message, with the anchor's reply.
        View vip = adapter.getView(11, null, list);
        // Position 11 is one of the two seeded messages, written by the VIP and answered by the
        // anchor.
        assertEquals("星空老司机", text(vip, R.id.name_view));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_tip_view).getVisibility());
        // The reply label begins with the anchor_name passed in the intent.
        assertEquals("林小夏回复", text(vip, R.id.wanghong_view));
        assertEquals("谢谢支持", text(vip, R.id.reply_view));

        // A normal user's avatar opens nothing; the VIP's opens the VIP profile.
        TestSupport.click(newest.findViewById(R.id.user_photo));
        // A normal user's avatar starts no activity at all.
        assertNull(shadowOf(board).getNextStartedActivity());
        TestSupport.click(vip.findViewById(R.id.user_photo));
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(VIPInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("3", profile.getStringExtra("vip_id"));
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        MessageActivity board = openBoardOfThirteen();
        ListView list = (ListView) board.findViewById(R.id.circle_list_view);
        // Waits for a full first page, so the refused request below is the one for page two.
        TestSupport.waitFor("the first page", () -> TestSupport.rowCount(list) == 10);
        TestSupport.refusedLoadMore(list, "/staro2/home/getComment/");
        TestSupport.loadMore(list);
        // After the refused attempt, the next load-more has to fetch the same second page again,
        // which brings the count to 13.
        assertEquals(13, TestSupport.rowCount(list));

        PtrFrameLayout pull = (PtrFrameLayout) board.findViewById(R.id.pull_update_view);
        // The same request path is refused again, this time for a pull-to-refresh.
        TestSupport.refusedRefresh(pull, "/staro2/home/getComment/");
    }
}
