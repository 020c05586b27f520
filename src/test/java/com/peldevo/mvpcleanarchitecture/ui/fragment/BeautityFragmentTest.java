/*
 * Checks the home tab's second page, which lists photo sets by category. It reuses
 * AlbumFragmentTest's homePage, rows and footerText on the list circle_list_view. Position 0 of
 * that list is a header holding the category switches, so set rows start at position 1. A category
 * switch reloads the list, and a tap on a row opens BeautyDetailActivity with the set's id and
 * name. A refused refresh is checked as well.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.activity.BeautyDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The photo sets of the home tab, by category.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautityFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    private static View row(Fragment page, int position) {
        // Goes through the list's own adapter, so position 0 is the category header and sets begin
        // at 1.
        ListView list = (ListView) page.getView().findViewById(R.id.circle_list_view);
        // A null convertView builds a fresh view, so each call shows the data as it is now.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void eachCategoryListsItsPhotoSetsAndATapOpensTheSet() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        final Fragment page = AlbumFragmentTest.homePage(main, 1, R.id.circle_list_view);
        // The first category: two sets, one page; this user likes the first, as the VIP does.
        assertEquals(2, AlbumFragmentTest.rows(page, R.id.circle_list_view).getWrappedAdapter().getCount());
        View first = row(page, 1);
        assertEquals("海边清晨", ((TextView) first.findViewById(R.id.name_view)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.star_view)).getText().toString());
        // The shadow records which resource the star drawable came from; the pressed star marks
        // the set as liked by this user.
        assertEquals(R.mipmap.ic_star_pressed, shadowOf(((ImageView) first.findViewById(R.id.is_star_view)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more),
                AlbumFragmentTest.footerText(page, R.id.circle_list_view));

        // The header's second category; a tap while the list still settles is let go, so the
        // user taps again.
        final View twoType = row(page, 0).findViewById(R.id.two_type);
        // The click sits inside the wait, so each poll taps again until the list shows the second
        // category's first set.
        TestSupport.waitFor("the second category", () -> {
            TestSupport.click(twoType);
            return "花园午后".equals(((TextView) row(page, 1).findViewById(R.id.name_view)).getText().toString());
        });
        HeaderViewListAdapter rows = AlbumFragmentTest.rows(page, R.id.circle_list_view);
        // The second category also holds two sets.
        assertEquals(2, rows.getWrappedAdapter().getCount());

        ListView list = (ListView) page.getView().findViewById(R.id.circle_list_view);
        // performItemClick goes through the list's item click listener with position 1 and id 1,
        // as a tap on the first set's row would.
        list.performItemClick(row(page, 1), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second category's first set has photo id 3.
        assertEquals("3", detail.getStringExtra(Constants.PHOTO_ID));
        assertEquals("花园午后", detail.getStringExtra(Constants.PHOTO_NAME));
    }

    /** A refused refresh ends its spinner; the one page of the seed leaves no load-more to refuse. */
    @Test
    public void aRefusedRefreshEndsItsSpinner() {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        Fragment page = AlbumFragmentTest.homePage(main, 1, R.id.circle_list_view);
        PtrFrameLayout pull = (PtrFrameLayout) page.getView().findViewById(R.id.pull_update_view);
        // The seed holds one page here, so only the refresh can be refused; the helper gets the
        // path whose request should fail.
        TestSupport.refusedRefresh(pull, "/staro2/home/o2_beauty/");
    }
}
