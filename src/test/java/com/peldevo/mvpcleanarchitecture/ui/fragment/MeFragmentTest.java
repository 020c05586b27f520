/*
 * Checks what MeFragment shows for two stored logins and what it does with none. The openMeTab
 * helper opens the Me tab through TestSupport and waits until name_view holds the expected name,
 * because the profile arrives after the tab opens. Only then are the balance, the tip line and the
 * two anchor-only views read. StubServer is reset before every test, so each account starts from
 * the same data.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The Me tab: the profile summary of the stored login, and the login screen without one.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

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
     * Opens the main screen on the Me tab and waits for the profile.
     */
    private View openMeTab(String expectedName) {
        Fragment me = TestSupport.openMeTab();
        assertTrue(me instanceof MeFragment);
        final View view = me.getView();
        // Waiting on the name, rather than on anything present at creation, is what shows that the
        // profile request has been answered and bound.
        TestSupport.waitFor("the profile of " + expectedName,
                () -> expectedName.equals(((TextView) view.findViewById(R.id.name_view)).getText().toString()));
        return view;
    }

    @Test
    public void anchorAccountShowsItsBalanceTheMvpBadgeAndTheProfitButton() {
        TestSupport.login("13800000002", "123456");
        View me = openMeTab("小夏");
        assertEquals("0", ((TextView) me.findViewById(R.id.beike_count_view)).getText().toString());
        assertEquals("合作主播 | 认证：星空MVP", ((TextView) me.findViewById(R.id.tip_view)).getText().toString());
        // For the anchor account both my_shouyi_btn and vip_tip_view show; the plain user below
        // gets GONE for both, not INVISIBLE.
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_shouyi_btn).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.vip_tip_view).getVisibility());
    }

    @Test
    public void plainUserGetsTheNewDriverLabelAndNoProfitButton() {
        TestSupport.login("13800000001", "123456");
        View me = openMeTab("普通用户");
        assertEquals("100", ((TextView) me.findViewById(R.id.beike_count_view)).getText().toString());
        assertEquals("喜欢摄影 | 认证：星空新司机", ((TextView) me.findViewById(R.id.tip_view)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.my_shouyi_btn).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.vip_tip_view).getVisibility());
    }

    @Test
    public void withoutStoredUserTheTabOpensLoginAndClosesMain() {
        // No login is stored here, so the openMeTab helper is not used: it would wait for a
        // profile name that never comes.
        Activity main = TestSupport.openMeTab().getActivity();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
