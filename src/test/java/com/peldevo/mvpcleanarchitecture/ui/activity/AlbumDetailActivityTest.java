/*
 * Tests the album screen through its pager, touch gestures and buy dialog, against the
 * StubServer's seed albums. One test walks album 1 from its first page to its last, and one covers
 * the ways the screen refuses to start or load. The third holds the network answer in a
 * TestScheduler, so it arrives only after the activity has stopped and saved its state.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.StubServer;

/**
 * An album's pictures, its video item, and the way to buy it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** A finger down and up in the middle of the view, then the double-tap wait that confirms a single tap. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share the shadowed uptime as their down time, with the up 50 ms
        // later, so the gesture detector sees one short press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // The extra 100 ms makes the delayed single-tap confirmation certainly due when
        // letTimePass drains the looper; a second tap any sooner would count as a double tap.
        TestSupport.letTimePass(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    @Test
    public void picturesAndTheVideoItemShowAndTheLastPageOffersToBuy() {
        TestSupport.login("13800000001", "123456");
        final AlbumDetailActivity detail = TestSupport.start(AlbumDetailActivity.class, new Intent()
                .putExtra(Constants.PAGE_ID, "1").putExtra(Constants.ANCHOR_NAME, "小夏"));
        final TextView title = (TextView) detail.findViewById(R.id.title_view);
        // Four pictures and the video item, which stands second to last.
        TestSupport.waitFor("the album's pages", () -> "1/5".equals(title.getText().toString()));
        // A tap on the picture hides the top bar, the next one shows it again.
        View picture = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pic_view_pager + ":0")
                .getView().findViewById(R.id.photo_view);
        tap(picture);
        assertEquals(View.GONE, detail.findViewById(R.id.top_view).getVisibility());
        tap(picture);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.top_view).getVisibility());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pic_view_pager);
        // false turns off the smooth scroll, so the page change and its title update need only one
        // drain of the looper.
        pager.setCurrentItem(3, false);
        TestSupport.runMainLooper();
        // The title reads position plus one over the page count, so index 3 shows 4/5.
        assertEquals("4/5", title.getText().toString());
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, which is how both the first picture and page 3 are found.
        View video = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pic_view_pager + ":3").getView();
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_parent_view).getVisibility());
        TestSupport.click(video.findViewById(R.id.play_btn));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_player_item_1).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.play_btn).getVisibility());

        // Index 4 is the last of five pages, and reaching it is what brings up the buy dialog
        // checked below.
        pager.setCurrentItem(4, false);
        TestSupport.runMainLooper();
        // Leaving the video item stops it.
        assertEquals(View.VISIBLE, video.findViewById(R.id.play_btn).getVisibility());
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("buyDialog");
        assertEquals("小夏", ((TextView) dialog.getDialog().findViewById(R.id.name_view)).getText().toString());
        assertEquals("夏日写真集", ((TextView) dialog.getDialog().findViewById(R.id.album_view)).getText().toString());
        TestSupport.click(dialog.getDialog().findViewById(R.id.btn_buy));
        // The buy intent carries the album's title under ANCHOR_NAME, not the anchor name this
        // screen was given.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyAlbumActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra(Constants.PAGE_ID));
        assertEquals("夏日写真集", buy.getStringExtra(Constants.ANCHOR_NAME));
        assertEquals("37.5", buy.getStringExtra(Constants.PRICE));
    }

    @Test
    public void withoutAnAlbumOrALoginTheScreenCloses() {
        // No login yet, so even with an album id the screen closes with the parameter-error toast.
        AlbumDetailActivity noLogin = TestSupport.start(AlbumDetailActivity.class, new Intent()
                .putExtra(Constants.PAGE_ID, "1"));
        assertTrue(noLogin.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        TestSupport.login("13800000001", "123456");
        // Logged in but with no PAGE_ID at all, the screen still closes at once.
        assertTrue(TestSupport.start(AlbumDetailActivity.class, new Intent()).isFinishing());
        // An album that the server does not hold: its message, and the screen stays.
        AlbumDetailActivity unknown = TestSupport.start(AlbumDetailActivity.class, new Intent()
                .putExtra(Constants.PAGE_ID, "99"));
        TestSupport.waitFor("the refusal", () -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // With no pages loaded, the title shows page 1 over a count of 0.
        assertEquals("1/0", ((TextView) unknown.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void aOnePictureAlbumAnsweringAfterTheScreenWasLeftStillOffersToBuy() {
        TestSupport.login("13800000001", "123456");
        // The album's answer is held back until the user has left the screen.
        TestScheduler network = new TestScheduler();
        // While the hook is set, every io scheduler lookup returns the test scheduler, so the
        // album request is queued but does not run until triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        // Built directly instead of through start(), so closeAll never sees it and the test
        // destroys it itself.
        ActivityController<AlbumDetailActivity> controller = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent().putExtra(Constants.PAGE_ID, "12")).setup();
        // Reset right after setup, so only requests made during setup land on the held scheduler.
        RxJavaHooks.reset();
        // The state is saved before the answer arrives, so the buy dialog is added to a screen
        // that has already saved its state.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // Releases the held answer. Album 12 has one picture, so its only page is already the last
        // and the buy dialog is expected.
        network.triggerActions();
        TestSupport.waitFor("the buy dialog", () -> controller.get().getSupportFragmentManager().findFragmentByTag("buyDialog") != null);
        controller.destroy();
    }
}
