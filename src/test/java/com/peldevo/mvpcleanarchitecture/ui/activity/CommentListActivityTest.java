/*
 * Robolectric tests for CommentListActivity, which opens on the topic given by the "topicId"
 * extra. open sets the shared fields screen and list and waits for the first rows, so it must run
 * before comment or send. comment builds a row from the adapter and joins its nickname label and
 * content. send fills the latest dialog, publishes, waits until the new comment is the first row
 * and checks that the dialog has closed. Some tests first add comments through the ApiService so
 * that the list runs past one page.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import server.StubServer;

/**
 * All comments of a dynamic, page by page, and a comment or reply sent from there.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    private CommentListActivity screen;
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

    private void open(String topicId) {
        screen = TestSupport.start(CommentListActivity.class, new Intent().putExtra("topicId", topicId));
        list = (ListView) screen.findViewById(R.id.listView);
        // Any row at all means the first page has arrived.
        TestSupport.waitFor("the comments", () -> TestSupport.rowCount(list) > 0);
    }

    /** The "name: " label and the content of row `position`. */
    private String comment(int position) {
        // A new row is built from the adapter instead of reading the one on screen, so rows
        // outside the visible part of the list can be read too.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.nickNameTxtView)).getText() + ""
                + ((TextView) row.findViewById(R.id.contentTxtView)).getText();
    }

    private void send(final String content, final String firstRow) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.contentEditTxt)).setText(content);
        TestSupport.click(dialog.findViewById(R.id.publishTxtView));
        TestSupport.waitFor("the comment listed", () -> firstRow.equals(comment(0)));
        // A sent comment closes its dialog.
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void commentsPageByPageAndACommentOrReplySentIsListed() {
        TestSupport.login("13800000003", "123456");
        // Seven comments are added to topic 1 before the screen opens. Together with the stub's
        // four, that makes 11.
        for (int i = 1; i <= 7; i++) {
            MvpCleanApplication.getApplicationComponent().getApiService()
                    .sendComment("1", "第" + i + "条", null).toBlocking().single();
        }
        open("1");
        // The first page holds 10 rows, newest first, so "第7条" is on top.
        assertEquals(10, TestSupport.rowCount(list));
        assertEquals("星空老司机: 第7条", comment(0));
        assertEquals("小夏 回复 星空老司机: 谢谢喜欢", comment(7));
        // The second page holds the one comment left over: 10 + 1 = 11 rows.
        TestSupport.loadMore(list);
        assertEquals(11, TestSupport.rowCount(list));
        assertEquals("星空老司机: 沙发", comment(10));

        // Tapping the bottom bar opens the comment dialog that send then fills.
        TestSupport.click(screen.findViewById(R.id.bottomLinLay));
        send("新图集什么时候出", "星空老司机: 新图集什么时候出");
        // After a send the list is loaded again from page one, so it holds 10 rows rather than 12.
        assertEquals(10, TestSupport.rowCount(list));

        // The new comment pushed the reply that was at row 7 down to row 8. Clicking it opens a
        // reply to that comment's author.
        list.performItemClick(null, 8, 0);
        TestSupport.runMainLooper();
        send("一起等", "星空老司机 回复 小夏: 一起等");
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        TestSupport.login("13800000003", "123456");
        for (int i = 1; i <= 7; i++) {
            MvpCleanApplication.getApplicationComponent().getApiService()
                    .sendComment("1", "第" + i + "条", null).toBlocking().single();
        }
        open("1");
        // A refused load-more must end its spinner without losing the page number.
        TestSupport.refusedLoadMore(list, "/staro2/dynamics/getComment");
        // Page 2 is requested again and brings the total to 11 rows.
        TestSupport.loadMore(list);            // the same page 2 is asked for again
        assertEquals(11, TestSupport.rowCount(list));
        PtrFrameLayout pull = (PtrFrameLayout) screen.findViewById(R.id.pullClassicFrameLayout);
        // A refused pull-to-refresh must also end its spinner.
        TestSupport.refusedRefresh(pull, "/staro2/dynamics/getComment");
    }

    @Test
    public void vipAvatarOpensTheVipAndPlainUsersHaveNoBadge() {
        TestSupport.login("13800000001", "123456");
        // Nothing is added here, so the list holds only the stub's four comments.
        open("1");
        // Rows: 小夏 (anchor account), 星空老司机 (VIP), 普通用户, 星空老司机.
        View anchorRow = list.getAdapter().getView(0, null, list);
        // The row from the anchor account shows no VIP badge.
        assertEquals(View.GONE, anchorRow.findViewById(R.id.vipImgView).getVisibility());
        View vipRow = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, vipRow.findViewById(R.id.vipImgView).getVisibility());
        TestSupport.click(vipRow.findViewById(R.id.avatarImgView));
        Intent vip = shadowOf(screen).getNextStartedActivity();
        assertEquals(VIPInfoActivity.class.getName(), vip.getComponent().getClassName());
        // The VIP screen receives the commenter's id as the string extra "vip_id".
        assertEquals("3", vip.getStringExtra("vip_id"));
    }
}
