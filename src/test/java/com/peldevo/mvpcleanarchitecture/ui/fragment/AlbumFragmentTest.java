/*
 * Checks the first page of MainActivity's home tab: the image slider, the best-selling albums two
 * to a row with paged loading, and the strip of newest albums. setUp logs in and starts
 * MainActivity fresh for every test. Tests reach the page through homePage, which waits for its
 * list to show rows before anything is read. homePage, rows and footerText are package-level
 * statics, and BeautityFragmentTest reuses them for the home tab's second page. Refused requests,
 * an early tab switch and the return-to-top button after a scroll are covered as well.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.daimajia.slider.library.SliderLayout;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.activity.AlbumDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.BeautyDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * The first page of the home tab: the slider above it and the albums page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    /**
     * Set anew in setUp for every test; closeAll in the after-hook closes it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "123456");
        // Login comes first so MainActivity opens its home tab as a logged-in user.
        main = TestSupport.start(MainActivity.class, null);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** The home tab's page at this position, once its list shows rows. */
    static Fragment homePage(MainActivity main, int position, int listId) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        // FragmentPagerAdapter tags each page "android:switcher:<view pager id>:<position>", so
        // this finds the page for the given position.
        final Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // Rows are counted on the wrapped adapter so the list's header and load-more footer do not
        // make an empty list look filled.
        TestSupport.waitFor("the rows of home page " + position, () -> rows(page, listId).getWrappedAdapter().getCount() > 0);
        return page;
    }

    static HeaderViewListAdapter rows(Fragment page, int listId) {
        // The cast holds only while the list has a header or footer, which is when ListView wraps
        // its adapter in HeaderViewListAdapter.
        return (HeaderViewListAdapter) ((ListView) page.getView().findViewById(listId)).getAdapter();
    }

    /** The text of the load-more footer, after the last row. */
    static String footerText(Fragment page, int listId) {
        HeaderViewListAdapter adapter = rows(page, listId);
        // The load-more footer is the last position of the wrapping adapter; a null convertView
        // makes the adapter build a fresh view with the current text.
        View footer = adapter.getView(adapter.getCount() - 1, null, (ListView) page.getView().findViewById(listId));
        return ((TextView) footer.findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view)).getText().toString();
    }

    @Test
    public void sliderShowsTheRecommendedSlidesAndATapOpensWhatItPointsAt() {
        Fragment page = homePage(main, 0, R.id.album_listview);
        final SliderLayout slider = (SliderLayout) page.getView().findViewById(R.id.slider);
        TestSupport.waitFor("the slides", () -> slider.getCurrentSlider() != null);
        // The slides are also kept in preferences as one string; the second slide's name inside it
        // shows they were stored.
        assertTrue(new SPUtils(main, Constants.SP_NAME).getString(Constants.SLIDER_PICS, "").contains("城市夜色"));

        // Passing false jumps without animation, so getCurrentSlider is this slide at once.
        slider.setCurrentPosition(0, false);
        assertEquals("夏日写真集", slider.getCurrentSlider().getDescription());
        TestSupport.click(slider.getCurrentSlider().getView());
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra(Constants.PAGE_ID));

        slider.setCurrentPosition(1, false);
        TestSupport.click(slider.getCurrentSlider().getView());
        Intent photo = shadowOf(main).getNextStartedActivity();
        // The second slide points at a photo set rather than an album, so the tap opens
        // BeautyDetailActivity with its id and name.
        assertEquals(BeautyDetailActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("2", photo.getStringExtra(Constants.PHOTO_ID));
        assertEquals("城市夜色", photo.getStringExtra(Constants.PHOTO_NAME));

        slider.setCurrentPosition(2, false);
        TestSupport.click(slider.getCurrentSlider().getView());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The third slide opens a browser through ACTION_VIEW on a page of the server.
        assertTrue(web.getDataString().endsWith("/share/app.html"));
    }

    @Test
    public void albumsComePageByPageWithTheNewestRowAndATapOpensTheAlbum() {
        final Fragment page = homePage(main, 0, R.id.album_listview);
        // Two albums a row: the first page's 10 albums, best sellers first.
        assertEquals(5, rows(page, R.id.album_listview).getWrappedAdapter().getCount());
        // Position 0 is the list's header, so position 1 is the first row of albums.
        View firstRow = rows(page, R.id.album_listview).getView(1, null, (ListView) page.getView().findViewById(R.id.album_listview));
        assertEquals("小夏", ((TextView) firstRow.findViewById(R.id.left_name_view)).getText().toString());
        assertEquals("320", ((TextView) firstRow.findViewById(R.id.left_buy_count_view)).getText().toString());

        // The newest albums in a row, the latest first.
        ViewGroup newest = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.new_album_listview)).getChildAt(0);
        // The newest strip fills on its own after the page's rows, so its five children are waited
        // for.
        TestSupport.waitFor("the newest albums", () -> newest.getChildCount() == 5);
        assertEquals("糖糖", ((TextView) newest.getChildAt(0).findViewById(R.id.name_view)).getText().toString());

        // Load more brings the last page (12 albums in all), and then there is no more.
        HeaderViewListAdapter adapter = rows(page, R.id.album_listview);
        // Tapping the footer asks for the next page.
        TestSupport.click(adapter.getView(adapter.getCount() - 1, null, (ListView) page.getView().findViewById(R.id.album_listview)));
        // Twelve albums two to a row make six rows.
        TestSupport.waitFor("the second page", () -> rows(page, R.id.album_listview).getWrappedAdapter().getCount() == 6);
        // After the last page the footer shows the load-more library's "no more" text.
        assertEquals(main.getString(in.srain.cube.R.string.cube_views_load_more_loaded_no_more), footerText(page, R.id.album_listview));

        // firstRow was built before the second page arrived; its left half still opens the first
        // album with its anchor's name.
        TestSupport.click(firstRow.findViewById(R.id.left_view));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(Constants.PAGE_ID));
        assertEquals("小夏", detail.getStringExtra(Constants.ANCHOR_NAME));

        TestSupport.click(newest.getChildAt(0));
        // The newest strip's first entry opens album 11.
        assertEquals("11", shadowOf(main).getNextStartedActivity().getStringExtra(Constants.PAGE_ID));
    }

    @Test
    public void leavingTheHomeTabAtOnceLeavesNoCrashBehind() {
        // The Me tab within the home pages' 150 ms delay before their first load.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        // 300 ms runs past the 150 ms delay, so a load firing after the home pages are gone would
        // run now.
        TestSupport.letTimePass(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof MeFragment);
    }

    @Test
    public void aRefusedPageEndsItsSpinnerAndIsAskedForAgain() {
        Fragment page = homePage(main, 0, R.id.album_listview);
        ListView list = (ListView) page.getView().findViewById(R.id.album_listview);
        // A refused page request for this path is followed by a plain load-more, which asks for
        // page 2 again and brings the list to six rows.
        TestSupport.refusedLoadMore(list, "/staro2/home/sale_high_album/");
        TestSupport.loadMore(list);
        assertEquals(6, TestSupport.rowCount(list));

        PtrFrameLayout pull = (PtrFrameLayout) page.getView().findViewById(R.id.pull_update_view);
        // The same check for pull-to-refresh on this page's refresh frame.
        TestSupport.refusedRefresh(pull, "/staro2/home/sale_high_album/");
    }

    /** On an xxhdpi phone the album header is taller than the 600 px of scroll the button waits for. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void aScrollDownTheAlbumsShowsTheReturnToTopButton() {
        Fragment page = homePage(main, 0, R.id.album_listview);
        ListView list = (ListView) page.getView().findViewById(R.id.album_listview);
        View button = page.getView().findViewById(R.id.btn_return_top);
        // The scroll needs laid-out children, so the test waits until the list has drawn its
        // header.
        TestSupport.waitFor("the header laid out", () -> list.getChildCount() > 0);
        assertEquals(View.GONE, button.getVisibility());
        // 700 px goes past the 600 px threshold, so the button turns visible.
        list.scrollListBy(700);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
