/*
 * Opens VIPInfoActivity for vip_id 3 as user 13800000001, waits until the name view has text, then
 * compares each profile line, including a VIP day count computed from today's date.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A VIP user's profile, as another user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPInfoActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void profileShowsTheVipUsersInfo() {
        TestSupport.login("13800000001", "123456");
        final VIPInfoActivity profile = TestSupport.start(VIPInfoActivity.class, new Intent().putExtra("vip_id", "3"));
        // A non-empty name marks the profile as loaded; the other views are checked right after
        // without a further wait.
        TestSupport.waitFor("the profile", () -> text(profile, R.id.name_view).length() > 0);
        assertEquals("星空老司机", text(profile, R.id.name_view));
        assertEquals("VIP会员 | 认证：星空老司机", text(profile, R.id.tip_view));
        assertEquals("星空IDX:88003", text(profile, R.id.star_id_view));
        assertEquals("所在地：北京　性别：男", text(profile, R.id.user_info_view));
        // The expected day count is computed at run time as whole days from today to the end date
        // in the code, so it drops by one each day.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 12, 31))), text(profile, R.id.vip_days_view));
        assertEquals("关注：2名 氧气美女", text(profile, R.id.like_tip_view));
    }

    /**
     * Reads a view's current text as a plain String.
     */
    private static String text(VIPInfoActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
