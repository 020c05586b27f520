/*
 * Drives AnchorActivity for anchor 1 against the StubServer. It covers the header fields, the
 * works and dynamics lists that share one ListView, following, messages, and the gift popup with
 * its balance and ranking. Each test logs in as a seed account first, and openXiaoXia also waits
 * for the works so the list is filled. What the screen sends is read back from the server through
 * the same ApiService in blocking calls, so these checks do not depend on what the screen shows.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.ui.adapter.LiveStarAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.MessageInfo;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The anchor's profile: info, works and dynamics, following, messages and gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorActivityTest {

    /**
     * Set by openXiaoXia and read by the text and row helpers; a test that starts the screen by
     * itself sets anchor but not list.
     */
    private AnchorActivity anchor;
    private ListView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** Opens the profile of anchor 1, 小夏, for the normal user, once her works show. */
    private void openXiaoXia() {
        TestSupport.login("13800000001", "123456");
        anchor = TestSupport.start(AnchorActivity.class, new Intent().putExtra("anchor_id", "1"));
        list = (ListView) anchor.findViewById(R.id.info_list_view);
        // More than one row in the outer adapter means at least one work besides the load-more
        // footer.
        TestSupport.waitFor("the works", () -> list.getAdapter().getCount() > 1);
    }

    private String text(int id) {
        return ((TextView) anchor.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Builds a fresh view for the position instead of reading the child on screen, so it works
        // whether or not the row has been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void profileShowsTheAnchorHerWorksAndHerDynamicsPageByPage() {
        // Eight more dynamics of the anchor account beside the three of the seed: two pages.
        TestSupport.login("13800000002", "123456");
        for (int i = 1; i <= 8; i++) {
            // Each post must be accepted with status 0. Eight posts plus the three seeded make
            // eleven, which pages of ten split into 10 and 1.
            assertEquals(0, MvpCleanApplication.getApplicationComponent().getApiService()
                    .publishDynamics(Collections.singletonMap("content", "动态" + i)).toBlocking().single().getStatus());
        }
        // openXiaoXia logs in again as the normal user, replacing the anchor session stored above.
        openXiaoXia();
        assertEquals("林小夏", text(R.id.name_view));
        assertEquals("小夏", text(R.id.auth_name_view));
        assertEquals("星空传媒", text(R.id.live_name_view));
        assertEquals("小夏的直播间", text(R.id.anchor_name_view));
        assertEquals("1人已关注她", text(R.id.had_focus_person_view));
        assertEquals("所在城市 上海", text(R.id.city_view));

        // Two albums and a photo set; each opens its own detail.
        assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals("夏日写真集", ((TextView) row(0).findViewById(R.id.introduce_view)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.ca_view).getVisibility());
        TestSupport.click(row(0).findViewById(R.id.thum_view));
        // getNextStartedActivity consumes the intent it returns, so the photo check below reads
        // its own intent and not the album's.
        Intent album = shadowOf(anchor).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("page_id"));
        assertEquals("氧气美女 专辑", ((TextView) row(2).findViewById(R.id.type_name_view)).getText().toString());
        TestSupport.click(row(2).findViewById(R.id.thum_view));
        Intent photo = shadowOf(anchor).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("1", photo.getStringExtra("photo_id"));

        // The works come whole: their footer has nothing more to load.
        TestSupport.click(row(list.getAdapter().getCount() - 1));
        // The footer row is rebuilt after the click, so the text read is the footer's new state,
        // not the view that was clicked.
        assertEquals(anchor.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more), ((TextView) row(list.getAdapter().getCount() - 1)
                .findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view)).getText().toString());

        // The live tab lists the dynamics and hides the message bar.
        TestSupport.click(anchor.findViewById(R.id.liveLinLay));
        // The adapter type is checked as well as the count, because the works adapter already has
        // more than one row and would pass on the count alone.
        TestSupport.waitFor("the dynamics", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof LiveStarAdapter
                && list.getAdapter().getCount() > 1);
        // Newest first: the last of the eight posts heads the list.
        assertEquals("动态8", ((TextView) row(0).findViewById(R.id.contentTxtView)).getText().toString());
        assertEquals(View.GONE, anchor.findViewById(R.id.leaveMsgLinLay).getVisibility());
        final HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // A page holds ten, so the eleventh dynamic is still on the server.
        assertEquals(10, adapter.getWrappedAdapter().getCount());
        // A refused second page is asked for again.
        TestSupport.refusedLoadMore(list, "/staro2/dynamics/getDynamics");
        // After the refusal the footer is clicked again by hand, and the adapter captured above is
        // polled for the new row.
        TestSupport.click(row(adapter.getCount() - 1));
        TestSupport.waitFor("the second page of dynamics", () -> adapter.getWrappedAdapter().getCount() == 11);
        // Index 10 is the single row of the second page.
        assertEquals("清晨的海边，早安", ((TextView) row(10).findViewById(R.id.contentTxtView)).getText().toString());
    }

    @Test
    public void withoutItsInfoTheProfileStillFollowsSendsAndOpensTheBoard() {
        TestSupport.login("13800000001", "123456");
        // Only the info request is refused; the message, follow and board actions below still
        // reach the server.
        StubServer.refuseNext("/staro2/home/anchor/");
        anchor = TestSupport.start(AnchorActivity.class, new Intent().putExtra("anchor_id", "1"));
        TestSupport.waitFor("the refusal", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(anchor.findViewById(R.id.look_msg_btn));
        Intent board = shadowOf(anchor).getNextStartedActivity();
        assertEquals("1", board.getStringExtra("anchor_id"));
        // With no info loaded, the name handed on is empty, while the id comes from the intent.
        assertEquals("", board.getStringExtra("anchor_name"));
        ((EditText) anchor.findViewById(R.id.msg_view)).setText("你好");
        TestSupport.click(anchor.findViewById(R.id.send_btn));
        TestSupport.waitFor("the message", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.click(anchor.findViewById(R.id.focus_btn));
        // The follow is read back from the server, since the screen never loaded the info that its
        // button state depends on.
        TestSupport.waitFor("the follow", () -> "1".equals(MvpCleanApplication.getApplicationComponent().getApiService()
                .anchorInfo("1").toBlocking().single().getData().getFollowed()));
    }

    @Test
    public void followAndUnfollowChangeTheButtonAndTheFollowerCount() {
        openXiaoXia();
        // The normal user does not follow anchor 1 at the start; the first click follows, the
        // second unfollows.
        assertEquals("+关注她", text(R.id.focus_btn));
        TestSupport.click(anchor.findViewById(R.id.focus_btn));
        // The follower count goes from 1 to 2 and back, and each wait ends only once the text
        // shows the new count.
        TestSupport.waitFor("the follow", () -> text(R.id.had_focus_person_view).equals("2人已关注她"));
        assertEquals("已关注", text(R.id.focus_btn));

        TestSupport.click(anchor.findViewById(R.id.focus_btn));
        TestSupport.waitFor("the unfollow", () -> text(R.id.had_focus_person_view).equals("1人已关注她"));
        assertEquals("+关注她", text(R.id.focus_btn));
        // The server must agree: followed reads 0 after the unfollow.
        assertEquals("0", MvpCleanApplication.getApplicationComponent().getApiService().anchorInfo("1")
                .toBlocking().single().getData().getFollowed());
    }

    @Test
    public void aMessageIsSentOnlyWithTextAndTheBoardOpensForTheAnchor() {
        openXiaoXia();
        final EditText box = (EditText) anchor.findViewById(R.id.msg_view);
        TestSupport.click(anchor.findViewById(R.id.send_btn));
        // An empty box is caught before any request is sent, so the toast is there without a wait.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        box.setText("期待新的写真");
        TestSupport.click(anchor.findViewById(R.id.send_btn));
        // An emptied box marks the send as done; the comment is then read back as the newest on
        // page 1.
        TestSupport.waitFor("the message", () -> box.getText().length() == 0);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        MessageInfo newest = MvpCleanApplication.getApplicationComponent().getApiService().getComment("1", 1)
                .toBlocking().single().getData().getCommentList().get(0);
        assertEquals("期待新的写真", newest.getComment());
        // The comment carries the logged-in user's name, not the anchor's.
        assertEquals("普通用户", newest.getUserName());

        TestSupport.click(anchor.findViewById(R.id.look_msg_btn));
        Intent board = shadowOf(anchor).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("1", board.getStringExtra("anchor_id"));
        // Unlike the test where the info request is refused, the board now receives the anchor's
        // real name.
        assertEquals("林小夏", board.getStringExtra("anchor_name"));
    }

    @Test
    public void aGiftCostsItsPriceTimesTheCountAndTheRankingShowsTheSender() {
        openXiaoXia();
        TestSupport.click(anchor.findViewById(R.id.gift_btn));
        // The gift picker is a PopupWindow, reached through the application's shadow rather than
        // the activity's views.
        final View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final ListView gifts = (ListView) popup.findViewById(R.id.send_gift_list);
        final TextView balance = (TextView) popup.findViewById(R.id.balace_view);
        // Four gifts and a balance of 100 come from the server.
        TestSupport.waitFor("the gifts", () -> gifts.getAdapter().getCount() == 4);
        assertEquals("100", balance.getText().toString());
        // Index 1 is the gift priced at 50.
        assertEquals("50贝壳", ((TextView) gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.money_text_view)).getText().toString());

        TestSupport.click(popup.findViewById(R.id.send_gift_btn));
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());

        // Each tap on the chosen gift adds one, up to 9, then 99; another gift starts again at 1.
        for (int i = 0; i < 10; i++) {
            // Ten taps on gift 0: the first nine count 1 to 9, and the tenth jumps to 99.
            gifts.performItemClick(null, 0, 0);
        }
        assertEquals("X99", ((TextView) gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.count_view)).getText().toString());
        // Choosing gift 1 clears gift 0's count, and the second tap raises gift 1 to 2.
        gifts.performItemClick(null, 1, 1);
        gifts.performItemClick(null, 1, 1);
        assertEquals(View.GONE, gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.count_view).getVisibility());
        assertEquals("X2", ((TextView) gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.count_view)).getText().toString());

        // Two bottles of perfume at 50 take the whole balance of 100; the next gift is refused.
        TestSupport.click(popup.findViewById(R.id.send_gift_btn));
        // 100 minus 2 × 50 leaves 0, which is what the wait looks for.
        TestSupport.waitFor("the gift", () -> balance.getText().toString().equals("0"));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // Reset so the wait below sees only the refusal's toast, not the earlier success.
        ShadowToast.reset();
        TestSupport.click(popup.findViewById(R.id.send_gift_btn));
        TestSupport.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("贝壳余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // The ranking puts the VIP's 520 first and the sender's 100 second.
        TestSupport.click(popup.findViewById(R.id.right_gift_btn));
        final ListView ranking = (ListView) popup.findViewById(R.id.has_gift_listview);
        // Two senders make two rows: the seed VIP and the normal user.
        TestSupport.waitFor("the gift ranking", () -> ranking.getAdapter().getCount() == 2);
        View second = ranking.getAdapter().getView(1, null, ranking);
        assertEquals("2.", ((TextView) second.findViewById(R.id.position_view)).getText().toString());
        assertEquals("普通用户", ((TextView) second.findViewById(R.id.name_view)).getText().toString());
        assertEquals("100", ((TextView) second.findViewById(R.id.beike_view)).getText().toString());

        // Topping up opens the 贝壳 purchase with the balance.
        TestSupport.click(popup.findViewById(R.id.charge_btn));
        Intent buy = shadowOf(anchor).getNextStartedActivity();
        assertEquals(BuyBeiKeActivity.class.getName(), buy.getComponent().getClassName());
        // The balance handed over is the popup's current one, 0 after the two gifts.
        assertEquals("0", buy.getStringExtra("balance"));
    }

    @Test
    public void anchorScreensWithoutTheirIdSayParameterErrorAndClose() {
        TestSupport.login("13800000001", "123456");
        // Each of these screens needs an anchor id in its intent; a null intent leaves it out.
        Class<?>[] screens = {AnchorActivity.class, StarPlanDetailActivity.class, VIPInfoActivity.class, MessageActivity.class};
        for (Class<?> screen : screens) {
            ShadowToast.reset();
            // asSubclass lets start() take the Class<?> from the array.
            android.app.Activity activity = TestSupport.start(screen.asSubclass(android.app.Activity.class), null);
            // The screen's name is the assertion message, so a failure says which screen broke.
            assertEquals(screen.getSimpleName(), "参数错误", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            // Closing must not start any further screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
