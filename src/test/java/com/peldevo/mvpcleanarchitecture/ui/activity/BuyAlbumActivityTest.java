/*
 * Robolectric tests for BuyAlbumActivity run against a StubServer that is reset before each test.
 * open passes a page id, an album name and a unit price of 37.5. pay clears the toast record, taps
 * pay and waits for the outcome toast. PayTask and WXAPIFactory hold static paid flags that the
 * tests switch on, and @After puts both back to unpaid so no payment leaks into the next test. One
 * test replaces the IO scheduler with a TestScheduler through RxJavaHooks, so it can hold back the
 * server's answer to the order.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.staro.oxygen.beauty.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.StubServer;

/**
 * Buying an album: the delivery address, the amount, the pay type and the payment's outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyAlbumActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void unpaid() {
        // These flags are static and outlive the test that set them.
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private BuyAlbumActivity open() {
        // The price arrives as a string extra. The total shown on the screen is derived from it.
        return TestSupport.start(BuyAlbumActivity.class, new Intent().putExtra(Constants.PAGE_ID, "1")
                .putExtra(Constants.ANCHOR_NAME, "夏日写真集").putExtra(Constants.PRICE, "37.5"));
    }

    private void pay(BuyAlbumActivity buy, String toast) {
        ShadowToast.reset();
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        TestSupport.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderWithTheSavedAddressIsPaidByAlipayOrWechat() {
        // This account has a saved delivery address on the stub server.
        TestSupport.login("13800000003", "123456");
        BuyAlbumActivity buy = open();
        final EditText address = (EditText) buy.findViewById(R.id.address_view);
        // The saved address arrives asynchronously, so the test waits until the field has text.
        TestSupport.waitFor("the saved address", () -> address.getText().length() > 0);
        // The single address field joins the region and the street into one line.
        assertEquals("北京市北京市朝阳区建国路1号", address.getText().toString());
        assertEquals("王先生", ((EditText) buy.findViewById(R.id.person_view)).getText().toString());
        assertEquals("13800000003", ((EditText) buy.findViewById(R.id.tel_phone_view)).getText().toString());
        assertEquals("夏日写真集", ((TextView) buy.findViewById(R.id.title_view)).getText().toString());

        // "+" twice: three albums.
        ViewGroup amount = (ViewGroup) buy.findViewById(R.id.amount_view);
        // Child 2 of the amount view is "+". Starting from one album, two taps make three, so the
        // total is 3 × 37.5 = 112.5, shown as "¥112.5元".
        TestSupport.click(amount.getChildAt(2));
        TestSupport.click(amount.getChildAt(2));
        assertEquals("¥112.5元", ((TextView) buy.findViewById(R.id.money_text_view)).getText().toString());

        // Alipay by default: the stand-in answers unpaid, then paid once the test says so.
        pay(buy, "支付失败");
        // After a failed payment the screen stays open so the user can pay again.
        assertFalse(buy.isFinishing());
        PayTask.setPaid(true);
        pay(buy, "支付成功");
        assertTrue(buy.isFinishing());

        // WeChat answers through its entry activity.
        buy = open();
        final EditText addressAgain = (EditText) buy.findViewById(R.id.address_view);
        TestSupport.waitFor("the saved address", () -> addressAgain.getText().length() > 0);
        // Choosing WeChat clears the Alipay box, so only one pay type is ever selected.
        TestSupport.click(buy.findViewById(R.id.wechatpay_btn));
        assertFalse(((CheckBox) buy.findViewById(R.id.check_alipay)).isChecked());
        WXAPIFactory.setPaid(true);
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        // buy is reassigned, so the lambda needs an effectively final copy.
        final BuyAlbumActivity wechat = buy;
        // peek leaves the intent in the queue, so getNextStartedActivity below can still take it.
        TestSupport.waitFor("WeChat's answer", () -> shadowOf(wechat).peekNextStartedActivity() != null);
        Intent answer = shadowOf(buy).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Starting the entry activity with that intent delivers WeChat's answer. The buy screen
        // then shows "支付成功" and finishes.
        TestSupport.start(WXPayEntryActivity.class, answer);
        TestSupport.runMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void anOrderIsPaidByThePayTypeItWasMadeWithWhenTheBoxChangesMeanwhile() {
        TestSupport.login("13800000003", "123456");
        BuyAlbumActivity buy = open();
        final EditText address = (EditText) buy.findViewById(R.id.address_view);
        TestSupport.waitFor("the saved address", () -> address.getText().length() > 0);
        // The order goes out as Alipay and its answer is held back while the user closes the wait
        // and picks WeChat.
        TestScheduler network = new TestScheduler();
        // While this hook is set, work sent to the IO scheduler runs on network and waits until
        // triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        // The hook is reset right after the click, so only the order request is held back and
        // later work uses the normal scheduler.
        RxJavaHooks.reset();
        // This cancels the wait dialog shown while the order is pending.
        ShadowDialog.getLatestDialog().cancel();
        TestSupport.click(buy.findViewById(R.id.wechatpay_btn));
        // The held answer is released now. The payment must use Alipay, the type the order was
        // made with, so the result is "支付失败" and WeChat is never started.
        network.triggerActions();
        TestSupport.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the activity started no other activity, so WeChat's entry was never asked.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void anOrderNeedsAPriceAPhoneAnAddressAndAReceiver() {
        // This user has saved no address.
        TestSupport.login("13800000001", "123456");
        // Without the PRICE extra the screen closes at once with "参数错误".
        BuyAlbumActivity noPrice = TestSupport.start(BuyAlbumActivity.class, new Intent()
                .putExtra(Constants.PAGE_ID, "1"));
        assertTrue(noPrice.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        BuyAlbumActivity buy = open();
        // The loading dialog closes once the address request has been answered, even though that
        // answer is empty.
        TestSupport.waitFor("the address answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((EditText) buy.findViewById(R.id.address_view)).getText().toString());

        // The fields are checked in a fixed order: phone, then address, then receiver. Filling
        // each one moves the refusal on to the next.
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.tel_phone_view)).setText("13800000001");
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.address_view)).setText("上海市黄浦区南京路1号");
        TestSupport.click(buy.findViewById(R.id.pay_btn));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
    }
}
