/*
 * Reaches the about screen through the real navigation from the Me tab, then checks the screen
 * once the introduction has loaded.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * About us, from the Me tab: the app's name, version and the stand-in's introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        // Clears what earlier tests changed on the shared server, since startServer only starts it
        // once.
        StubServer.reset();
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @Test
    public void meTabOpensTheIntroduction() {
        TestSupport.login("13800000001", "123456");
        Fragment me = TestSupport.openMeTab();
        TestSupport.click(me.getView().findViewById(R.id.about_me_btn));
        // Robolectric does not launch started activities. The intent the Me tab produced is taken
        // from the shadow and started by hand, so its extras are the real ones.
        final AboutUsActivity about = TestSupport.start(AboutUsActivity.class, shadowOf(me.getActivity()).getNextStartedActivity());
        final TextView content = (TextView) about.findViewById(R.id.content_view);
        // The introduction comes from the server after the screen starts, so both checks wait
        // until it is non-empty.
        TestSupport.waitFor("the introduction", () -> content.getText().length() > 0);
        assertEquals("氧气星空 3.2", ((TextView) about.findViewById(R.id.name_view)).getText().toString());
        assertEquals("氧气星空是一个看图集、追主播、约活动的平台。客服邮箱 service@oxygen.example", content.getText().toString());
    }
}
