/*
 * Robolectric tests open BeautyDetailActivity by photo id against a StubServer that is started and
 * reset before each test, usually after logging a user in. Each test waits until the title reads
 * "1/N", which shows the set's pages have loaded. The helpers find the pager and the fragment
 * tagged "buyDialog". lockedAt keeps swiping to a locked page until that dialog shows. tap clears
 * the toast record before it clicks, so only a toast from that click can end the wait. The two
 * @After methods clear the forced share outcome and close every screen, so no static state carries
 * into the next test.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * A photo set: its free preview, unlocking it with the balance or a share, and liking it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyDetailActivityTest {

    @Before
    public void setUp() {
        // The server must be running before it is reset. The reset restores the stub's data, so
        // likes, purchases and balance changes made by an earlier test are gone.
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void sharesCancelled() {
        // Forcing no share platform brings back the default outcome, a cancelled share, which is
        // what the first tap in onlyAShareToMomentsUnlocksTheSet expects. Without this, a test
        // that sets WechatMoments would leave later shares succeeding.
        ShareSDK.setShareCompletedOn(null);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static BeautyDetailActivity open(String photoId, String pages) {
        // The photo id chooses which of the stub server's sets is loaded. The name extra is always
        // the same.
        final BeautyDetailActivity detail = TestSupport.start(BeautyDetailActivity.class, new Intent()
                .putExtra(Constants.PHOTO_ID, photoId).putExtra(Constants.PHOTO_NAME, "画报"));
        // The title reads "page/total", so for pages "6" this waits for "1/6".
        TestSupport.waitFor("the set's pages", () -> ("1/" + pages).equals(text(detail, R.id.title_view)));
        return detail;
    }

    private static String text(Object owner, int id) {
        // A Dialog is not an Activity, so each kind needs its own findViewById. Any owner that is
        // not a Dialog is cast to BeautyDetailActivity.
        View view = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((BeautyDetailActivity) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static ViewPager pager(BeautyDetailActivity detail) {
        return (ViewPager) detail.findViewById(R.id.pic_view_pager);
    }

    private static DialogFragment buyDialog(BeautyDetailActivity detail) {
        // This returns null until the activity has added the fragment under the tag "buyDialog".
        // Callers check for null before they call getDialog.
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("buyDialog");
    }

    /**
     * Swipes to the page and returns the buy dialog that it opens. The dialog waits for the
     * user's balance, so the swipe is repeated until it has come.
     */
    private static Dialog lockedAt(BeautyDetailActivity detail, int page) {
        TestSupport.waitFor("the buy dialog", () -> {
            // Moving to page 0 first makes every retry a real page change. ViewPager sends no
            // page-selected callback when the current item is set to the page already shown, and
            // the activity may have sent the pager back to that page. Passing false jumps straight
            // to the page with no scroll animation.
            pager(detail).setCurrentItem(0, false);
            pager(detail).setCurrentItem(page, false);
            // This runs the work posted to the main looper, so the activity can react to the swipe
            // and show its dialog before the check.
            TestSupport.runMainLooper();
            return buyDialog(detail) != null && buyDialog(detail).getDialog().isShowing();
        });
        return buyDialog(detail).getDialog();
    }

    /** Taps a button of the buy dialog and waits for the toast it leads to. */
    private static void tap(Dialog dialog, int id, String toast) {
        // The reset means a toast with the same text left by an earlier tap cannot end the wait.
        ShadowToast.reset();
        TestSupport.click(dialog.findViewById(id));
        TestSupport.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ApiService api() {
        // This is the same ApiService the app uses, so tests can read back the server state that
        // the screens changed.
        return MvpCleanApplication.getApplicationComponent().getApiService();
    }

    @Test
    public void pastTheFreePagesTheDialogOffersTheSetAsItsTypeSays() {
        TestSupport.login("13800000001", "123456");
        // Sold for 贝壳, three pages free: the fifth page falls back to the third.
        BeautyDetailActivity sold = open("5", "6");
        // Index 4 is the fifth page. The activity sends the pager back to index 2, the last of the
        // three free pages.
        Dialog dialog = lockedAt(sold, 4);
        assertEquals(2, pager(sold).getCurrentItem());
        assertEquals("星空摄影工作室", text(dialog, R.id.pai_view));
        // The price is 50 and the balance is 100. buyingWithTheBalanceUnlocksTheWholeSet later
        // reads 100 − 50 = 50.
        assertEquals("50", text(dialog, R.id.beike_view));
        assertEquals("100贝壳", text(dialog, R.id.balace_view));
        assertEquals("露露", text(dialog, R.id.star_text_view));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.two_parent_view).getVisibility());

        // Bought or shared; its video stands second and counts as free.
        dialog = lockedAt(open("3", "6"), 2);
        assertEquals("购买和分享可以欣赏全部内容", text(dialog, R.id.title_view));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.two_parent_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_buy).getVisibility());

        // Given by a sponsor: thanks, and browsing goes on.
        BeautyDetailActivity sponsored = open("4", "4");
        dialog = lockedAt(sponsored, 1);
        assertEquals("感谢本组照片由星空户外提供!", text(dialog, R.id.title_view));
        assertEquals(View.GONE, dialog.findViewById(R.id.beike_info_view).getVisibility());
        assertEquals("继续浏览", text(dialog, R.id.btn_buy));
        // Tapping "continue browsing" lifts the lock, so page index 3 of this four-page set stays
        // selected.
        TestSupport.click(dialog.findViewById(R.id.btn_buy));
        pager(sponsored).setCurrentItem(3, false);
        TestSupport.runMainLooper();
        assertEquals(3, pager(sponsored).getCurrentItem());

        // Free: every page shows.
        BeautyDetailActivity free = open("1", "5");
        pager(free).setCurrentItem(4, false);
        TestSupport.runMainLooper();
        assertEquals(4, pager(free).getCurrentItem());
        // For a free set the dialog fragment is never added.
        assertNull(buyDialog(free));
    }

    @Test
    public void aFreeSetOfOnlyAVideoShowsIt() {
        TestSupport.login("13800000001", "123456");
        // Opening is the check itself: the title must reach "1/1" for this set, which holds only a
        // video.
        open("6", "1");
    }

    @Test
    public void pagingOnBeforeTheProfileHasComeOffersTheSetOnceItComes() {
        TestSupport.login("13800000001", "123456");
        // The first profile request is refused, so the balance is not known when the swipe
        // happens.
        StubServer.refuseNext("/staro2/user/getUserMessage");
        BeautyDetailActivity detail = open("5", "6");
        // Unlike lockedAt, this swipes only once. The dialog must open by itself when a later
        // profile answer arrives.
        pager(detail).setCurrentItem(4, false);
        TestSupport.waitFor("the buy dialog", () -> buyDialog(detail) != null && buyDialog(detail).getDialog() != null
                && buyDialog(detail).getDialog().isShowing());
        assertEquals("100贝壳", text(buyDialog(detail).getDialog(), R.id.balace_view));
    }

    @Test
    public void aBuyDialogRecreatedWithTheScreenClosesAndTheSetLoadsAgain() {
        TestSupport.login("13800000001", "123456");
        // The activity is built with a controller rather than TestSupport.start so that it can be
        // recreated.
        ActivityController<BeautyDetailActivity> controller = Robolectric.buildActivity(BeautyDetailActivity.class, new Intent()
                .putExtra(Constants.PHOTO_ID, "5")).setup();
        TestSupport.waitFor("the set's pages", () -> "1/6".equals(text(controller.get(), R.id.title_view)));
        lockedAt(controller.get(), 4);
        // Recreation destroys the activity and builds it again. The fragment manager could restore
        // the buy dialog fragment, but the test needs it gone and the set loaded again from the
        // start.
        controller.recreate();
        TestSupport.waitFor("the set's pages again", () -> "1/6".equals(text(controller.get(), R.id.title_view)));
        assertNull(buyDialog(controller.get()));
        // This ends the lifecycle of the activity that the test built itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void buyingWithTheBalanceUnlocksTheWholeSet() {
        // The user id returned by login is needed later for the list of bought photos.
        String userId = TestSupport.login("13800000001", "123456").getUserId();
        BeautyDetailActivity detail = open("5", "6");
        // Index 3 is past the three free pages, so it opens the dialog.
        tap(lockedAt(detail, 3), R.id.btn_buy, "购买成功");
        pager(detail).setCurrentItem(5, false);
        TestSupport.runMainLooper();
        assertEquals(5, pager(detail).getCurrentItem());

        // The balance is read back from the server: 100 − 50 = 50.
        assertEquals("50", api().userMessage().toBlocking().single().getData().getBalance());
        // The first entry on page 1 of this user's purchases must be set 5.
        assertEquals("5", api().myBuyPhoto(userId, 1).toBlocking().single().getData().getO2_beauty_list().get(0).getPhotoId());
    }

    @Test
    public void tooSmallABalanceIsRefusedAndRechargeOpensWithTheBalance() {
        TestSupport.login("13800000002", "123456");
        BeautyDetailActivity detail = open("5", "6");
        tap(lockedAt(detail, 3), R.id.btn_buy, "贝壳余额不足，请先充值");

        // lockedAt opens the dialog again on the same locked page, and then its recharge button is
        // tapped.
        TestSupport.click(lockedAt(detail, 3).findViewById(R.id.btn_charge));
        Intent charge = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyBeiKeActivity.class.getName(), charge.getComponent().getClassName());
        // The recharge screen receives the balance as a string extra. For this account it is "0",
        // below the price of 50.
        assertEquals("0", charge.getStringExtra(Constants.BALANCE));
    }

    @Test
    public void onlyAShareToMomentsUnlocksTheSet() {
        TestSupport.login("13800000001", "123456");
        BeautyDetailActivity detail = open("3", "6");
        // With no platform forced, the share reports "cancelled".
        tap(lockedAt(detail, 2), R.id.btn_two_share, "分享取消");
        // A share that completes to WeChat friends is refused. Only a share to Moments unlocks the
        // set.
        ShareSDK.setShareCompletedOn(Wechat.NAME);
        tap(lockedAt(detail, 2), R.id.btn_two_share, "需要分享到朋友圈才能查看");
        tap(lockedAt(detail, 2), R.id.btn_two_share, "需要分享到朋友圈才能查看");
        // The rejected shares leave the lock where it was: the fourth page falls back to the third.
        lockedAt(detail, 3);
        assertEquals(2, pager(detail).getCurrentItem());
        ShareSDK.setShareCompletedOn(WechatMoments.NAME);
        // Page index 3 is still locked, so lockedAt opens the dialog there for the share that
        // finally succeeds.
        tap(lockedAt(detail, 3), R.id.btn_two_share, "分享成功");
        pager(detail).setCurrentItem(5, false);
        TestSupport.runMainLooper();
        assertEquals(5, pager(detail).getCurrentItem());
    }

    @Test
    public void aLikeAndAnUnlikeReadBackFromTheServer() {
        TestSupport.login("13800000001", "123456");
        BeautyDetailActivity detail = open("2", "7");
        ImageView zan = (ImageView) detail.findViewById(R.id.btn_zan);
        ShadowToast.reset();
        TestSupport.click(zan);
        TestSupport.waitFor("the like", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shadow records which resource the button's drawable was made from, so the liked icon
        // can be checked.
        assertEquals(R.mipmap.ic_like, shadowOf(zan.getDrawable()).getCreatedFromResId());
        // The like is read back from the server rather than trusted from the screen.
        assertEquals("1", api().beautyDetail("1", "2").toBlocking().single().getData().getIs_like());
        // The set's entry at index 1 of the list must now show a like count of "1".
        assertEquals("1", api().beautity(1, 1).toBlocking().single().getData().getO2_beauty_list().get(1).getLike_count());

        ShadowToast.reset();
        TestSupport.click(zan);
        TestSupport.waitFor("the unlike", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_zan_normal, shadowOf(zan.getDrawable()).getCreatedFromResId());
        assertEquals("0", api().beautyDetail("1", "2").toBlocking().single().getData().getIs_like());
    }

    @Test
    public void aSetTheServerDoesNotHoldGivesItsMessageAndTheLikeWaits() {
        // With no user logged in and no PHOTO_NAME extra, the activity finishes at once and shows
        // "参数错误".
        assertTrue(TestSupport.start(BeautyDetailActivity.class, new Intent()
                .putExtra(Constants.PHOTO_ID, "5")).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        TestSupport.login("13800000001", "123456");
        BeautyDetailActivity detail = TestSupport.start(BeautyDetailActivity.class, new Intent()
                .putExtra(Constants.PHOTO_ID, "99"));
        TestSupport.waitFor("the refusal", () -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // A like tapped before the set has loaded is answered at once with "数据加载中", without
        // waiting for any request.
        TestSupport.click(detail.findViewById(R.id.btn_zan));
        assertTrue(ShadowToast.showedToast("数据加载中"));
    }
}
