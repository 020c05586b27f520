package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.blankj.utilcode.utils.SPUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.fragment.AlbumFragment;
import com.peldevo.mvpcleanarchitecture.ui.fragment.FirstFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the splash routes by the stored login and the first-open flag.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /**
     * Runs the splash until its fade ends and returns the screen it started; the splash is gone.
     */
    private Intent routeFromSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstOpenWithoutLoginGoesThroughTheGuideToLogin() {
        Intent guideIntent = routeFromSplash();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        TestSupport.click(guide.findViewById(R.id.enter_btn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SPUtils(guide, Constants.SP_NAME).getBoolean(Constants.IS_First_OPEN_APP, true));
    }

    @Test
    public void storedLoginOpensMainOnTheHomeTab() {
        TestSupport.login("13800000001", "123456");
        Intent mainIntent = routeFromSplash();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        assertTrue(home instanceof FirstFragment);
        // The first page of the home tab lists the albums that the stand-in serves.
        final Fragment albums = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        assertTrue(albums instanceof AlbumFragment);
        TestSupport.waitFor("the albums of the home tab", () -> {
            ListView list = (ListView) albums.getView().findViewById(R.id.album_listview);
            return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0;
        });
    }
}
