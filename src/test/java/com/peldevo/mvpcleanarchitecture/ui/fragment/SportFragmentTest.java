/*
 * Tests the activities list on MainActivity's third tab as a logged-in user. The setup resets
 * StubServer, logs in, opens the tab and waits for rows, so every test starts on a loaded first
 * page held in the shared main and list fields. Rows are bound afresh through the adapter (row).
 * The likes helper turns a row into its count plus whether its star icon was created from the
 * pressed drawable.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.ui.activity.LoginActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.SportDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The offline activities (MainActivity's tab 2): page by page, like and unlike, a tap opens the
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000003", "123456");
        main = (MainActivity) TestSupport.openTab(2).getActivity();
        list = (ListView) main.findViewById(R.id.circle_list_view);
        TestSupport.waitFor("the activities", () -> TestSupport.rowCount(list) > 0);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /**
     * Binding with a null convertView means the row reflects the adapter's current data, whether
     * or not that row is laid out on screen.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The like count and whether the star shows pressed. */
    private String likes(int position) {
        View row = row(position);
        // Robolectric's drawable shadow records the resource the drawable was built from, so the
        // icon is compared by resource id.
        int icon = shadowOf(((ImageView) row.findViewById(R.id.is_star_view)).getDrawable()).getCreatedFromResId();
        return ((TextView) row.findViewById(R.id.star_view)).getText() + (icon == R.mipmap.ic_star_pressed ? " pressed" : "");
    }

    @Test
    public void activitiesPageByPageAndLikeUnlikeAndOpen() {
        // The first page gives 10 rows and the next page adds one, 11 in all.
        assertEquals(10, TestSupport.rowCount(list));
        TestSupport.loadMore(list);
        assertEquals(11, TestSupport.rowCount(list));

        assertEquals("1 pressed", likes(0));
        assertEquals("0", likes(1));
        // Tapping the same star twice likes and then unlikes; each wait lets the answer arrive
        // before the next tap.
        TestSupport.click(row(1).findViewById(R.id.is_star_view));
        TestSupport.waitFor("the like", () -> likes(1).equals("1 pressed"));
        TestSupport.click(row(1).findViewById(R.id.is_star_view));
        TestSupport.waitFor("the unlike", () -> likes(1).equals("0"));

        list.performItemClick(row(1), 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("activity_id"));
    }

    @Test
    public void likeRefusedForAnEndedLoginLeadsToLogin() {
        StubServer.reset(); // the server forgets the login
        TestSupport.click(row(1).findViewById(R.id.is_star_view));
        TestSupport.waitFor("the refusal", main::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refused like leaves the count unchanged.
        assertEquals("0", likes(1));
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        // After a refused load-more, the list still asks for that page: the plain loadMore that
        // follows brings the 11th row.
        TestSupport.refusedLoadMore(list, "/staro2/home/activity/");
        TestSupport.loadMore(list);
        assertEquals(11, TestSupport.rowCount(list));

        PtrFrameLayout pull = (PtrFrameLayout) main.findViewById(R.id.pull_update_view);
        TestSupport.refusedRefresh(pull, "/staro2/home/activity/");
    }
}
