/*
 * Tests a password reset on SetPwdActivity, which uses the same form ids as RegisterActivity, so
 * RegisterActivityTest's fill and waitForToast drive it. The test requests a code for the existing
 * account, then submits the PIN StubServer issued together with a new password. It lands on the
 * login screen with a success toast. Finally it proves the new password logs in and the old one is
 * refused, using a direct call to the API service's logon.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.LogonBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Resetting a forgotten password with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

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
    public void theNewPasswordWorksAndTheOldOneNoLonger() {
        SetPwdActivity setPwd = TestSupport.start(SetPwdActivity.class, null);
        RegisterActivityTest.fill(setPwd, "13800000001", null, null, R.id.btn_send_sms);
        RegisterActivityTest.waitForToast("验证码已发送");
        // The phone stays from the first fill; the code and the new password are typed in, and
        // btn_register is this form's submit button too.
        RegisterActivityTest.fill(setPwd, null, StubServer.pinFor("13800000001"), "n3w-pass", R.id.btn_register);
        // peekNextStartedActivity leaves the intent queued for the check two lines below.
        TestSupport.waitFor("the login screen", () -> shadowOf(setPwd).peekNextStartedActivity() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setPwd.isFinishing());

        TestSupport.login("13800000001", "n3w-pass");
        // A raw logon with the old password, made outside the UI. Any non-zero status counts as a
        // refusal here.
        LogonBody old = new LogonBody();
        old.setAccount("13800000001");
        old.setPassword("123456");
        old.setIdentity_type("1");
        assertNotEquals(0, MvpCleanApplication.getApplicationComponent().getApiService()
                .logon(old).toBlocking().single().getStatus());
    }
}
