/*
 * Drives the VIP purchase flow under Robolectric against the StubServer. Each test starts the
 * server fresh and logs in, then opens VipActivity with a user_info extra and waits for the prices
 * before tapping a buy button. The intent that tap queues is replayed by hand into BuyVIPActivity,
 * whose confirm button pays through PayTask. The static PayTask.setPaid flag decides whether that
 * payment succeeds, so the after-hook puts it back to false. A last test checks that both screens
 * close themselves when their extras are missing.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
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
 * Buying VIP: the stand-in's prices, the chosen card, the payment and the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // Reset after start so every test sees the server's initial data, whatever an earlier test
        // posted or changed.
        StubServer.reset();
    }

    @After
    public void closeScreensAndResetPayment() {
        TestSupport.closeAll();
        // PayTask's paid flag is static and outlives the test; the unpaid test never sets it and
        // relies on it being false here.
        PayTask.setPaid(false);
    }

    private static VipActivity openVip() {
        Intent intent = new Intent().putExtra("user_info", TestSupport.userDetail());
        final VipActivity vip = TestSupport.start(VipActivity.class, intent);
        // The year price view stays empty until the price request is answered, so a non-empty text
        // is the sign the screen can be used.
        TestSupport.waitFor("the VIP prices", () -> ((TextView) vip.findViewById(R.id.year_money_view)).getText().length() > 0);
        return vip;
    }

    private static BuyVIPActivity buy(VipActivity vip, int button) {
        TestSupport.click(vip.findViewById(button));
        // Robolectric only records a started activity, so the intent VipActivity queued is taken
        // from its shadow and started by hand; getNextStartedActivity also removes it from the
        // queue.
        return TestSupport.start(BuyVIPActivity.class, shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void paidHalfYearCardReachesTheSuccessScreen() {
        TestSupport.login("13800000001", "123456");
        VipActivity vip = openVip();
        assertEquals("¥198", ((TextView) vip.findViewById(R.id.year_money_view)).getText().toString());
        assertEquals("¥108", ((TextView) vip.findViewById(R.id.half_year_money_view)).getText().toString());
        final BuyVIPActivity buy = buy(vip, R.id.btn_buy_half_year);
        assertEquals("星空氧气VIP半年卡", ((TextView) buy.findViewById(R.id.buy_type_name)).getText().toString());
        // The buy screen shows the bare amount, 108, where the VIP screen showed it with the
        // currency sign.
        assertEquals("108", ((TextView) buy.findViewById(R.id.money_text_view)).getText().toString());

        // Set before the confirm tap, because that tap is what runs the payment.
        PayTask.setPaid(true);
        TestSupport.click(buy.findViewById(R.id.confirm_btn));
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        TestSupport.waitFor("the success screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
        BuyVipSuccessActivity success = TestSupport.start(BuyVipSuccessActivity.class, shadowOf(buy).getNextStartedActivity());
        assertEquals("恭喜你成功开通星空氧气VIP半年卡", ((TextView) success.findViewById(R.id.success_view)).getText().toString());
    }

    @Test
    public void unpaidYearCardFailsAndStays() {
        TestSupport.login("13800000001", "123456");
        final BuyVIPActivity buy = buy(openVip(), R.id.btn_buy_year);
        assertEquals("星空氧气VIP一年卡", ((TextView) buy.findViewById(R.id.buy_type_name)).getText().toString());
        TestSupport.click(buy.findViewById(R.id.confirm_btn));
        // With the paid flag false, the failure is only reported as a toast: the screen starts
        // nothing and stays open, as the two asserts below check.
        TestSupport.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void vipUserCannotBuyAgain() {
        TestSupport.login("13800000003", "123456");
        VipActivity vip = openVip();
        // This account is already VIP, so the buy tap is refused with a toast and no purchase
        // screen is queued.
        TestSupport.click(vip.findViewById(R.id.btn_buy_year));
        assertEquals("你已经是VIP会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void missingExtrasCloseBothScreens() {
        // A null intent carries no user_info, so VipActivity finishes at once.
        assertTrue(TestSupport.start(VipActivity.class, null).isFinishing());
        // buy_vip_type alone is not enough: BuyVIPActivity also finishes and shows the error toast
        // checked on the next line.
        assertTrue(TestSupport.start(BuyVIPActivity.class, new Intent().putExtra("buy_vip_type", 1)).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
