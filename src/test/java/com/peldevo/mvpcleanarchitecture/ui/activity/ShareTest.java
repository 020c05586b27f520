package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Sharing a star plan, an activity and a dynamic through the share sheet (the video: VideoFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
        StubServer.reset();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void cancelShares() {
        ShareSDK.setShareCompletedOn(null);
        TestSupport.closeAll();
    }

    private void assertShared() {
        TestSupport.runMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void starPlanActivityAndDynamicAreShared() {
        ShareSDK.setShareCompletedOn(WechatMoments.NAME);
        StarPlanDetailActivity star = TestSupport.start(StarPlanDetailActivity.class, new Intent().putExtra(Constants.STAR_ID, "1"));
        TestSupport.click(star.findViewById(R.id.btn_share));
        assertShared();

        SportDetailActivity sport = TestSupport.start(SportDetailActivity.class, new Intent().putExtra(Constants.ACTIVITY_ID, "1"));
        TestSupport.click(sport.findViewById(R.id.btn_share));
        assertShared();

        // The dynamics feed is the main screen's second tab.
        TestSupport.closeAll();
        final ListView list = (ListView) TestSupport.openTab(1).getView().findViewById(R.id.listView);
        TestSupport.waitFor("the dynamics", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.shareFrameLay) != null);
        TestSupport.click(list.getChildAt(0).findViewById(R.id.shareFrameLay));
        assertShared();
    }
}
