/*
 * Robolectric tests for BuyBeiKeActivity, the recharge screen. setUp starts and resets the
 * StubServer and logs the same account in before each test. open passes the balance under the
 * literal key "balance". The payment outcome comes from the static paid flags of PayTask and
 * WXAPIFactory, which @After sets back to unpaid after closing every screen. One test enters
 * through the Me tab, so the refreshed profile shows that a paid recharge reaches that tab.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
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
 * Recharging 贝壳 from the Me tab: the amount, the pay type and the payment's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyBeiKeActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        // Because login happens here, every test runs as this account, and the Me tab shows its
        // profile.
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void closeScreensAndResetPayment() {
        TestSupport.closeAll();
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    private static BuyBeiKeActivity open(String balance) {
        // A null balance puts a null extra on the intent. withoutBalanceTheScreenCloses leaves out
        // the intent entirely.
        return TestSupport.start(BuyBeiKeActivity.class, new Intent().putExtra("balance", balance));
    }

    @Test
    public void paidWechatRechargeOfAPresetRefreshesTheMeTab() {
        Fragment me = TestSupport.openMeTab();
        final TextView name = (TextView) me.getView().findViewById(R.id.name_view);
        // The tab fills the profile asynchronously, so the test waits for it before tapping
        // charge.
        TestSupport.waitFor("the profile", () -> name.getText().length() > 0);
        TestSupport.click(me.getView().findViewById(R.id.charge_btn));
        // The intent built by the Me tab is used to start the screen, so the balance it shows,
        // "100", comes from the tab.
        Intent charge = shadowOf(me.getActivity()).getNextStartedActivity();
        BuyBeiKeActivity buy = TestSupport.start(BuyBeiKeActivity.class, charge);
        assertEquals("100", ((TextView) buy.findViewById(R.id.beike_count_view)).getText().toString());

        // The 10 元 preset (right of the first row) empties the typed amount.
        ListView presets = (ListView) buy.findViewById(R.id.info_list_view);
        TestSupport.click(presets.getChildAt(0).findViewById(R.id.right_view));
        // Choosing a preset clears the typed amount, so only one amount is in play.
        assertEquals("", ((EditText) buy.findViewById(R.id.money_view)).getText().toString());
        TestSupport.click(buy.findViewById(R.id.wechatpay_btn));
        // Paid is set after WeChat has been chosen and before confirm is tapped.
        WXAPIFactory.setPaid(true);
        // A change made elsewhere shows once the paid recharge asks the Me tab to refresh.
        UserInfoBody body = new UserInfoBody();
        body.setNickName("充值后");
        // The nickname is changed directly on the server. The name view can show it only if the Me
        // tab loads the profile again.
        MvpCleanApplication.getApplicationComponent().getApiService().updateInfo(body).toBlocking().single();
        TestSupport.click(buy.findViewById(R.id.confirm_btn));
        // The request to WeChat shows up as a started activity, so the test waits for that.
        TestSupport.waitFor("WeChat to be asked", () -> shadowOf(buy).peekNextStartedActivity() != null);
        TestSupport.start(WXPayEntryActivity.class, shadowOf(buy).getNextStartedActivity());
        TestSupport.waitFor("the paid answer", buy::isFinishing);
        // showedToast looks through every toast shown, not just the latest one.
        assertTrue(ShadowToast.showedToast("充值成功"));
        TestSupport.waitFor("the refreshed profile", () -> name.getText().toString().equals("充值后"));
    }

    @Test
    public void unpaidAlipayRechargeFailsAndStays() {
        BuyBeiKeActivity buy = open("100");
        // Alipay is the default pay type, and PayTask answers unpaid, so the recharge fails.
        TestSupport.click(buy.findViewById(R.id.confirm_btn));
        TestSupport.waitFor("the unpaid answer", () -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void amountMustBeAWholeNumberAndNotEmpty() {
        BuyBeiKeActivity buy = open("100");
        EditText money = (EditText) buy.findViewById(R.id.money_view);
        TextView tip = (TextView) buy.findViewById(R.id.tip_view);
        // Before anything is typed the tip reads 50. Typing 12 makes it 120, which is ten 贝壳 per
        // unit typed.
        assertEquals("获得 50 贝壳", tip.getText().toString());
        money.setText("12");
        assertEquals("获得 120 贝壳", tip.getText().toString());
        // A decimal is refused: a toast is shown, the field is cleared and the tip drops to 0.
        money.setText("1.5");
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        assertEquals("", money.getText().toString());
        assertEquals("获得 0 贝壳", tip.getText().toString());
        // Confirming with an empty field is refused before any payment starts.
        TestSupport.click(buy.findViewById(R.id.confirm_btn));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutBalanceTheScreenCloses() {
        // With no intent there is no balance, so the screen closes with "参数错误".
        BuyBeiKeActivity buy = TestSupport.start(BuyBeiKeActivity.class, null);
        assertTrue(buy.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
