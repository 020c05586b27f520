/*
 * Drives TouziActivity, opened with the sport_id, sport_name and sport_price extras that
 * SportDetailActivity passes, through both payment routes. PayTask and WXAPIFactory each hold a
 * static paid flag that tests set; unpay clears both after each test, so a paid result does not
 * carry into the next. confirm taps the confirm button and waits until a toast appears or an
 * activity starts. It returns the started intent, or null, so tests tell failure from success by
 * null.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.staro.oxygen.beauty.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Joining an activity (TouziActivity, opened from the detail): the join order goes out and the
 * payment's answer decides between the failure toast and BuySportSuccessActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TouziActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void unpay() {
        TestSupport.closeAll();
        // The flags are static, so they outlive the closed screens and must be cleared here.
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    private static TouziActivity open(String id, String name, String price) {
        return TestSupport.start(TouziActivity.class, new Intent().putExtra("sport_id", id)
                .putExtra("sport_name", name).putExtra("sport_price", price));
    }

    /** Taps the confirm button and waits for the toast it ends with, or for the screen it opens. */
    private static Intent confirm(final TouziActivity join) {
        // Clearing toasts first keeps an earlier toast, such as the one from a previous confirm,
        // from satisfying the wait below.
        ShadowToast.reset();
        TestSupport.click(join.findViewById(R.id.confirm_btn));
        TestSupport.waitFor("the payment's answer",
                () -> ShadowToast.getTextOfLatestToast() != null || shadowOf(join).peekNextStartedActivity() != null);
        // Returns null when the wait ended on a toast alone; otherwise it consumes and returns the
        // started intent.
        return shadowOf(join).getNextStartedActivity();
    }

    @Test
    public void alipayUnpaidFailsAndPaidReachesTheSuccessScreen() {
        TouziActivity join = open("1", "海边外拍活动", "99");
        assertEquals("我要投资", ((TextView) join.findViewById(R.id.title_view)).getText().toString());
        assertEquals("99", ((TextView) join.findViewById(R.id.money_text_view)).getText().toString());
        // The paid flags start false, so the first confirm fails with a toast and starts no
        // screen.
        assertNull(confirm(join));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // The same screen is confirmed again, now with PayTask set to paid.
        PayTask.setPaid(true);
        Intent success = confirm(join);
        assertEquals(BuySportSuccessActivity.class.getName(), success.getComponent().getClassName());
        BuySportSuccessActivity done = TestSupport.start(BuySportSuccessActivity.class, success);
        assertEquals("你已成功投资海边外拍活动", ((TextView) done.findViewById(R.id.success_view)).getText().toString());
    }

    @Test
    public void wechatPaidReachesTheSuccessScreen() {
        // The flag is set before the screen opens.
        WXAPIFactory.setPaid(true);
        TouziActivity join = open("2", "登山摄影之旅", "199");
        // Chooses the WXAPIFactory route before confirming; confirm then returns
        // WXPayEntryActivity's intent instead of the success screen.
        TestSupport.click(join.findViewById(R.id.wechatpay_btn));
        Intent wechat = confirm(join);
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // Starting WXPayEntryActivity with that intent delivers the payment answer, which ends
        // with the join screen starting the success screen.
        TestSupport.start(WXPayEntryActivity.class, wechat);
        Intent success = shadowOf(join).getNextStartedActivity();
        assertEquals(BuySportSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("登山摄影之旅", success.getStringExtra("sport_name"));
    }

    @Test
    public void missingExtrasAndAnExpiredActivityAreRefused() {
        // An empty price counts as a missing extra: the screen finishes while starting and shows
        // the parameter toast.
        assertTrue(open("1", "海边外拍活动", "").isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // Activity 3 is refused as expired when confirmed, so confirm returns null.
        assertNull(confirm(open("3", "春日花园派对", "59")));
        assertEquals("活动已过期", ShadowToast.getTextOfLatestToast());
    }
}
