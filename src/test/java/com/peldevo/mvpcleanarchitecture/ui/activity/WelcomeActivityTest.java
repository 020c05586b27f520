/*
 * Covers launch routing: WelcomeActivity fades, then starts GuideActivity, LoginActivity or
 * MainActivity. The choice rests on the stored login and on the first-open flag in the preferences
 * named Constants.SP_NAME. routeFromSplash drives the fade by advancing the main looper's clock
 * and hands back the started intent, which tests inspect or replay into the next screen. Other
 * tests check what MainActivity fetches at start: the share URL in the static Constants.SHARE_URL,
 * and a launch picture. That picture's URL is kept in preferences and its file on disk, which lets
 * the next splash show a skip button.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.blankj.utilcode.utils.SPUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.fragment.AlbumFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.FirstFragment;
import com.picdowloader.LoaderImpl;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * The start: the splash routes by the stored login and the first-open flag.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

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
     * Runs the splash until its fade ends and returns the screen it started; the splash is gone
     * (destroyed).
     */
    private Intent routeFromSplash() {
        // setup() runs create, start, resume and visible and idles the looper once, so the fade
        // has begun but not ended.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Six seconds of looper time outlasts the fade, so its end callback runs and the splash
        // routes and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The started intent was already taken, so the teardown only ends the splash's lifecycle
        // before the next screen is used.
        splash.pause().stop().destroy();
        return next;
    }

    @Test
    public void firstOpenWithoutLoginGoesThroughTheGuideToLogin() {
        Intent guideIntent = routeFromSplash();
        // On a fresh start there is no login and no stored first-open flag, so the splash routes
        // to the guide.
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = TestSupport.start(GuideActivity.class, guideIntent);
        TestSupport.click(guide.findViewById(R.id.enter_btn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The default true makes this fail unless leaving the guide stored the flag as false.
        assertFalse(new SPUtils(guide, Constants.SP_NAME).getBoolean(Constants.IS_First_OPEN_APP, true));
    }

    @Test
    public void storedLoginOpensMainOnTheHomeTab() {
        TestSupport.login("13800000001", "123456");
        Intent mainIntent = routeFromSplash();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = TestSupport.start(MainActivity.class, mainIntent);
        // Right after start the home tab's fragment is the one in contentPanel.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        assertTrue(home instanceof FirstFragment);
        // The first page of the home tab lists the albums that the stand-in serves.
        final Fragment albums = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        assertTrue(albums instanceof AlbumFragment);
        TestSupport.waitFor("the albums of the home tab", () -> {
            ListView list = (ListView) albums.getView().findViewById(R.id.album_listview);
            // The list has header or footer views, so rows are counted on the wrapped adapter to
            // leave those out.
            return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0;
        });
    }

    @Test
    public void backDuringTheFadeOpensNoScreen() {
        // Not setup(): its idle would run the whole fade.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).create().start().resume();
        // Back is pressed before any looper time has passed, while the fade is still running.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Time runs only after teardown, so any callback the fade still had queued runs now; none
        // may start a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainOpensWhenTheShareUrlCannotBeFetched() {
        TestSupport.login("13800000001", "123456");
        // Dropping the share endpoint makes MainActivity's share URL request fail.
        StubServer.drop("/header/share/system");
        // SHARE_URL is static and outlives tests, so it is cleared first to show whether this
        // start set it.
        Constants.SHARE_URL = "";
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // A second of looper time lets the failed request be answered; the URL stays empty and
        // MainActivity stays open.
        TestSupport.letTimePass(1000);
        assertEquals("", Constants.SHARE_URL);
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainCachesTheLaunchPictureSoTheNextLaunchCanSkipTheFade() {
        TestSupport.login("13800000001", "123456");
        // Cleared so the wait below only passes on a share URL fetched by this start.
        Constants.SHARE_URL = "";
        MainActivity main = TestSupport.start(MainActivity.class, null);
        final SPUtils sp = new SPUtils(main, Constants.SP_NAME);
        TestSupport.waitFor("the launch picture and the share URL",
                () -> sp.getString(Constants.LUNCH_PIC_URL) != null && !Constants.SHARE_URL.isEmpty());
        // The server.url system property is the StubServer's base address, so both fetched URLs
        // must begin with it.
        String server = System.getProperty("server.url");
        assertTrue(Constants.SHARE_URL.startsWith(server));
        String picUrl = sp.getString(Constants.LUNCH_PIC_URL);
        assertTrue(picUrl.startsWith(server));
        // The picture is cached in the app's cache directory under the name LoaderImpl.getMD5Str
        // gives its URL; a non-empty file shows it was downloaded.
        assertTrue(new File(main.getCacheDir(), LoaderImpl.getMD5Str(picUrl)).length() > 0);

        WelcomeActivity welcome = TestSupport.start(WelcomeActivity.class, null);
        View skip = welcome.findViewById(R.id.tiao_btn);
        // With the picture cached the splash shows the skip button, and tapping it routes to
        // MainActivity at once instead of after the fade.
        assertEquals(View.VISIBLE, skip.getVisibility());
        TestSupport.click(skip);
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheFirstOpenFlagDecidesAndTheLoginScreenClearsBoth() {
        TestSupport.login("13800000001", "123456");
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), Constants.SP_NAME);
        // A login with the flag false would route straight to MainActivity; the login screen
        // opened next changes both.
        sp.putBoolean(Constants.IS_First_OPEN_APP, false);
        // Opening the login screen logs out and drops the flag: the next start shows the guide.
        TestSupport.start(LoginActivity.class, null);
        assertEquals(GuideActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // Still logged out, so with the flag false again the splash skips the guide and routes to
        // login.
        sp.putBoolean(Constants.IS_First_OPEN_APP, false);
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }
}
