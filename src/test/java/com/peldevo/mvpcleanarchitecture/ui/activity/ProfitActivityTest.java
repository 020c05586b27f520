/*
 * Tests ProfitActivity for two logged-in users: an anchor, who sees the gifts received and
 * withdraws them, and a normal user, who is refused. open() starts the screen and waits until
 * either a toast appears or the count view fills. The description it is given names which of the
 * two outcomes is expected. After the withdrawal a second screen is opened to confirm the profit
 * is now zero and that the button refuses locally.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
 * An anchor account's profit and its withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /**
     * Either condition ends the wait, because a refusal shows only a toast while a success shows
     * only the figures.
     */
    private static ProfitActivity open(String shown) {
        final ProfitActivity profit = TestSupport.start(ProfitActivity.class, null);
        TestSupport.waitFor(shown, () -> ShadowToast.shownToastCount() > 0
                || ((TextView) profit.findViewById(R.id.beike_count_view)).getText().length() > 0);
        return profit;
    }

    private static String text(ProfitActivity profit, int id) {
        return ((TextView) profit.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorSeesItsProfitAndWithdrawsItAll() {
        TestSupport.login("13800000002", "123456");
        ProfitActivity profit = open("the profit");
        assertEquals("亲爱的小伙伴林小夏 :", text(profit, R.id.name_view));
        // The gifts that the VIP user gave the anchor.
        assertEquals("520", text(profit, R.id.beike_count_view));
        // 520 divided by 10 gives 52.00, so the money text uses a ten-to-one rate.
        assertEquals("折合人民币：52.00元整", text(profit, R.id.money_text_view));
        TestSupport.click(profit.findViewById(R.id.tixian_btn));
        // The withdrawal goes through the server, so its toast must be waited for.
        TestSupport.waitFor("the withdrawal", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing is left to withdraw, and the screen says so without asking.
        // The withdrawal's toast is already counted, so wait for the figure itself.
        final ProfitActivity reopened = TestSupport.start(ProfitActivity.class, null);
        TestSupport.waitFor("the profit after the withdrawal", () -> !text(reopened, R.id.beike_count_view).isEmpty());
        assertEquals("0", text(reopened, R.id.beike_count_view));
        TestSupport.click(reopened.findViewById(R.id.tixian_btn));
        // Asserted with no wait, so the zero balance is rejected on the screen without a request.
        assertEquals("提现金额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonAnchorIsRefusedAndCannotWithdraw() {
        TestSupport.login("13800000001", "123456");
        ProfitActivity profit = open("the refusal");
        // The refusal toast is the one that ended the wait in open().
        assertEquals("仅合作主播可查看收益", ShadowToast.getTextOfLatestToast());
        TestSupport.click(profit.findViewById(R.id.tixian_btn));
        // showedToast searches every toast shown. The profit never loaded, so the button answers
        // with its still-loading toast.
        assertTrue(ShadowToast.showedToast("信息获取中,请稍等"));
        assertTrue(text(profit, R.id.beike_count_view).isEmpty());
    }
}
