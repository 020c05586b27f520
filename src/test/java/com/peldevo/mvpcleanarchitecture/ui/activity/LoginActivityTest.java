/*
 * Drives LoginActivity against StubServer. Each test resets the server to its seed, starts a fresh
 * login screen, then either fills the name and password fields or taps a platform button. It then
 * waits for a toast, or for MainActivity to start. A successful login is checked in two ways: by
 * reading the user JSON that SPUtils stored under Constants.USER_INFO, and by calling the app's
 * own ApiService to see which user the session now belongs to. The two @After methods close every
 * screen and clear each platform's ShareSDK account, so an account set in one test cannot reach
 * the next.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.app.requestBody.LogonBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Logging in with an account and password, and through WeChat, QQ and Weibo.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The index order matches the button and identity-type arrays in the third-party test, so the
     * three arrays must be reordered together.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};

    /**
     * The third-party test reassigns this field for each platform, so submit and waitForMain
     * always act on the latest started screen.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        TestSupport.startServer();
        // The reset runs after startServer so that every test sees only the seed data, not the
        // users or sessions earlier tests created.
        StubServer.reset();
        login = TestSupport.start(LoginActivity.class, null);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    @After
    public void forgetPlatformAccounts() {
        for (String platform : PLATFORMS) {
            // Null id, name and avatar leave the platform without an account, which is the state
            // the first WeChat tap in the third-party test relies on.
            ShareSDK.setAccount(platform, null, null, null);
        }
    }

    /**
     * Both fields are set before the click because the button reads them when tapped; passing an
     * empty string exercises the field checks.
     */
    private void submit(String name, String password) {
        ((EditText) login.findViewById(R.id.user_name_view)).setText(name);
        ((EditText) login.findViewById(R.id.pwd_view)).setText(password);
        TestSupport.click(login.findViewById(R.id.btn_login));
    }

    private static void waitForToast(final String text) {
        // The condition compares against the latest toast, so an older toast with different text
        // keeps the wait going until the server's reply has been shown.
        TestSupport.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the login screen opens MainActivity and finishes; returns the stored user. */
    private UserInfo waitForMain() {
        // Peeking leaves the intent in place so that the next line can still take it with
        // getNextStartedActivity.
        TestSupport.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Starting MainActivity together with finishing means the login screen removes itself
        // rather than staying underneath.
        assertTrue(login.isFinishing());
        String json = new SPUtils(login, Constants.SP_NAME).getString(Constants.USER_INFO);
        return new Gson().fromJson(json, UserInfo.class);
    }

    private static ApiService api() {
        // The same component's ApiService serves the app, so these direct calls go out with
        // whatever session the login left behind.
        return MvpCleanApplication.getApplicationComponent().getApiService();
    }

    @Test
    public void passwordLoginStoresTheUserAndLaterCallsCarryItsToken() {
        submit("13800000003", "123456");
        UserInfo user = waitForMain();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", user.getUserType());
        // toBlocking().single() waits for the one response, so the balance is compared with the
        // server's actual answer.
        UserInfoResult me = api().userMessage().toBlocking().single();
        assertEquals(0, me.getStatus());
        assertEquals("1000", me.getData().getBalance());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheRefusal() {
        // The empty-field toasts are asserted with no wait, so they must be shown synchronously by
        // the click.
        submit("", "123456");
        assertEquals("请输入登录名或手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The account exists but the password is wrong, so the refusal only arrives after a server
        // round trip and must be waited for.
        submit("13800000001", "654321");
        waitForToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // After a refusal nothing may be stored under USER_INFO; getString returns null here.
        assertNull(new SPUtils(login, Constants.SP_NAME).getString(Constants.USER_INFO));
    }

    @Test
    public void thirdPartyLoginIsRefusedWithoutAnAccountAndLogsOnWithThePlatformsType() {
        // forgetPlatformAccounts left WeChat without an account, so authorization fails and no
        // screen starts.
        TestSupport.click(login.findViewById(R.id.wechat_login_btn));
        waitForToast("授权出错");
        assertNull(shadowOf(login).getNextStartedActivity());

        int[] buttons = {R.id.wechat_login_btn, R.id.qq_login_btn, R.id.weibo_login_btn};
        // By index: WeChat goes with "2", QQ with "4" and Weibo with "3".
        String[] identityTypes = {"2", "4", "3"};
        for (int i = 0; i < buttons.length; i++) {
            // Every platform uses the same open id "open-1", so in the logon check below only the
            // identity type tells them apart.
            ShareSDK.setAccount(PLATFORMS[i], "open-1", "昵称" + i, "http://127.0.0.1/avatar.png");
            // A new screen is needed for each platform because the previous one finished when
            // MainActivity opened.
            login = TestSupport.start(LoginActivity.class, null);
            TestSupport.click(login.findViewById(buttons[i]));
            UserInfo user = waitForMain();
            // The platform's name reached the stand-in, and the token names that new user.
            assertEquals("昵称" + i, api().userMessage().toBlocking().single().getData().getNickName());
            // The same platform account under the expected identity type is the same user.
            LogonBody body = new LogonBody();
            body.setAccount("open-1");
            body.setIdentity_type(identityTypes[i]);
            // A matching userId shows that the login stored the user the server keeps for this
            // account under this identity type.
            assertEquals(user.getUserId(), api().logon(body).toBlocking().single().getData().getUserId());
        }
    }
}
