/*
 * Tests MyBuyActivity, which needs the logged-in user's detail as the user_info extra. Its single
 * list serves two tabs: photo sets bought with the balance, shown two to a row, and album orders,
 * which follow a tip row. rows() unwraps the HeaderViewListAdapter so that counts and positions
 * cover only data rows. The tests make a purchase, check the ordering and detail intents in both
 * tabs, check refused refreshes, and check that the screen closes without its extra.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import server.StubServer;

/**
 * My purchases: the photo sets bought with the balance and the album orders, each opening its
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBuyActivityTest {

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
     * Unwrapping skips the header and footer views, so position 0 is the first data row.
     */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void boughtPhotoSetsAndAlbumOrdersAreListedAndOpenTheirDetail() {
        TestSupport.login("13800000003", "123456");
        // The purchase must succeed before the screen opens, so that it appears as the newest
        // entry.
        assertEquals(0, MvpCleanApplication.getApplicationComponent().getApiService()
                .buy("3", "5", 1).toBlocking().single().getStatus());
        // The user_info extra is required; withoutUserInfoTheScreenCloses shows the screen
        // finishes without it.
        Intent intent = new Intent().putExtra("user_info", TestSupport.userDetail());
        MyBuyActivity myBuy = TestSupport.start(MyBuyActivity.class, intent);
        final ListView list = (ListView) myBuy.findViewById(R.id.circle_list_view);
        TestSupport.waitFor("the bought photo sets", () -> rows(list).getCount() > 0);
        // The latest purchase comes first, beside the seed's one.
        View row = rows(list).getView(0, null, list);
        assertEquals("复古胶片", ((TextView) row.findViewById(R.id.left_name_view)).getText().toString());
        assertEquals("城市夜色", ((TextView) row.findViewById(R.id.right_name_view)).getText().toString());
        TestSupport.click(row.findViewById(R.id.left_view));
        Intent detail = shadowOf(myBuy).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The photo_id matches the second argument given to buy above.
        assertEquals("5", detail.getStringExtra("photo_id"));
        assertEquals("复古胶片", detail.getStringExtra("photo_name"));

        ViewGroup tabs = (ViewGroup) myBuy.findViewById(R.id.category_tab_view);
        TestSupport.letTimePass(1500);
        // Child 1 of the tab strip is the album tab.
        TestSupport.click(tabs.getChildAt(1));
        // The album tab starts with its tip row, then the orders.
        TestSupport.waitFor("the album orders", () -> rows(list).getCount() == 2);
        View order = rows(list).getView(1, null, list);
        assertEquals("夏日写真集", ((TextView) order.findViewById(R.id.name_view)).getText().toString());
        assertEquals("物流状态：已发货", ((TextView) order.findViewById(R.id.state_view)).getText().toString());
        // Tapping lalala_view opens the album detail, with the order's page id as the extra.
        TestSupport.click(order.findViewById(R.id.lalala_view));
        detail = shadowOf(myBuy).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("page_id"));
    }

    @Test
    public void aRefusedRefreshOfEitherTabEndsItsSpinner() {
        // The stand-in's purchases fit one page in both tabs, so only the refresh can be refused.
        TestSupport.login("13800000003", "123456");
        Intent intent = new Intent().putExtra("user_info", TestSupport.userDetail());
        MyBuyActivity myBuy = TestSupport.start(MyBuyActivity.class, intent);
        final ListView list = (ListView) myBuy.findViewById(R.id.circle_list_view);
        TestSupport.waitFor("the bought photo sets", () -> rows(list).getCount() > 0);
        PtrFrameLayout pull = (PtrFrameLayout) myBuy.findViewById(R.id.pull_update_view);
        // The photo-set tab's refresh path ends in 1, and the album tab's path below ends in 2.
        TestSupport.refusedRefresh(pull, "/staro2/user/my_buy/3/1/");

        TestSupport.click(((ViewGroup) myBuy.findViewById(R.id.category_tab_view)).getChildAt(1));
        TestSupport.waitFor("the album orders", () -> rows(list).getCount() == 2);
        TestSupport.refusedRefresh(pull, "/staro2/user/my_buy/3/2/");
    }

    @Test
    public void withoutUserInfoTheScreenCloses() {
        TestSupport.login("13800000003", "123456");
        // A null intent carries no user_info, so the screen is already finishing when start
        // returns, with the parameter-error toast shown.
        assertTrue(TestSupport.start(MyBuyActivity.class, null).isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
