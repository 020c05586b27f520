/*
 * Drives a logout end to end under Robolectric. A stored login opens MainActivity, and the fourth
 * tab shows MeFragment. Tapping out_btn must then start LoginActivity on a cleared task, finish
 * MainActivity, empty the stored user and leave the first-open flag set. StubServer is reset
 * before each test and the screens are closed after it, so no login carries over between tests.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SPUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.activity.LoginActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import server.StubServer;

/**
 * Logging out from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentLogoutTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void logoutEndsTheTokenAndOpensLogin() {
        TestSupport.login("13800000001", "123456");
        final MainActivity main = TestSupport.start(MainActivity.class, null);
        // Let the home pages start their first load (150 ms after they open) before leaving them.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // Advancing the clock only makes the delayed loads due; running the main looper is what
        // actually starts them.
        TestSupport.runMainLooper();
        // Child 3 of the tab strip is the fourth tab, and the assert that follows checks that it
        // put MeFragment into contentPanel.
        TestSupport.click(((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(3));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof MeFragment);
        TestSupport.click(main.findViewById(R.id.out_btn));
        // The logout answer arrives asynchronously, so the test waits until an activity start is
        // queued before reading it.
        TestSupport.waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The whole flag set is compared, so any extra flag added to the login intent fails this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(main.isFinishing());
        SPUtils sp = new SPUtils(main, Constants.SP_NAME);
        assertEquals("", sp.getString(Constants.USER_INFO));
        assertTrue(sp.getBoolean(Constants.IS_First_OPEN_APP, false));
        // The application still holds the old token; the stand-in no longer knows it.
        assertEquals(1001, MvpCleanApplication.getApplicationComponent().getApiService()
                .userMessage().toBlocking().single().getStatus());
    }
}
