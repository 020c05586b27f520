/*
 * Drives RegisterActivity under Robolectric against StubServer. Before each test the server is
 * started and reset, and a fresh register screen is opened; fill then types into the phone, code
 * and password fields and taps a button. The first test follows the send-code countdown second by
 * second on the main looper's clock, has a wrong code refused, and then registers with the PIN
 * StubServer issued, ending on the login screen. The second test checks the order in which fields
 * are validated. fill and waitForToast are package-visible so SetPwdActivityTest can drive its
 * identical form with them.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.TestSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Registering with an SMS code; SetPwdActivity shares the form (see SetPwdActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity register;

    @Before
    public void openRegister() {
        TestSupport.startServer();
        // Reset runs before the screen opens, so the screen's first requests already see the reset
        // data.
        StubServer.reset();
        register = TestSupport.start(RegisterActivity.class, null);
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
    }

    /** Fills the form (null leaves a field as it is) and taps the button. */
    static void fill(Activity form, String phone, String code, String password, int button) {
        if (phone != null) ((EditText) form.findViewById(R.id.tel_phone_view)).setText(phone);
        if (code != null) ((EditText) form.findViewById(R.id.sms_code_view)).setText(code);
        if (password != null) ((EditText) form.findViewById(R.id.pass_view)).setText(password);
        TestSupport.click(form.findViewById(button));
    }

    /**
     * Polls through TestSupport.waitFor until the latest toast equals text exactly; an earlier
     * toast with the same text no longer counts once a later toast has replaced it.
     */
    static void waitForToast(final String text) {
        TestSupport.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        fill(register, "13900000009", null, null, R.id.btn_send_sms);
        waitForToast("验证码已发送");
        TextView send = (TextView) register.findViewById(R.id.btn_send_sms);
        // Right after the code goes out, the button shows the 60-second label and ignores taps.
        assertEquals("60秒后重新发送", send.getText().toString());
        assertFalse(send.isClickable());
        // Each one-second idle of the main looper's clock steps the label down once: after the
        // first idle it reads 59, after the 59th it reads 1. The 60th idle, below, restores the
        // resend label and makes the button clickable again.
        for (int second = 59; second > 0; second--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(second + "秒后重新发送", send.getText().toString());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());

        // The wrong code is chosen to differ from the issued PIN: 000001 if the PIN happens to be
        // 000000, otherwise 000000, so the refusal is certain.
        String pin = StubServer.pinFor("13900000009");
        fill(register, null, pin.equals("000000") ? "000001" : "000000", "secret9", R.id.btn_register);
        waitForToast("验证码错误");
        // A refused code must start no activity.
        assertNull(shadowOf(register).getNextStartedActivity());

        // Phone and password stay from the earlier fills because null leaves a field as it is;
        // only the code changes to the right PIN.
        fill(register, null, pin, null, R.id.btn_register);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still check it.
        TestSupport.waitFor("the login screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        // Logging in with the new number and password shows the account really exists on the
        // server.
        TestSupport.login("13900000009", "secret9");
    }

    @Test
    public void fieldsAreCheckedInOrderAndARefusedCodeRequestKeepsTheButton() {
        // All fields are empty, yet only the phone message appears, because the phone is checked
        // first.
        fill(register, "", "", "", R.id.btn_send_sms);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one fewer than the numbers used elsewhere, is refused as malformed rather
        // than as missing.
        fill(register, "1380000000", null, null, R.id.btn_send_sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(register, "", null, null, R.id.btn_register);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(register, "1380000000", null, null, R.id.btn_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The register button checks the phone first, then the code, then the password; each later
        // step fills in only the field whose message just appeared.
        fill(register, "13900000009", null, null, R.id.btn_register);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fill(register, null, "123456", null, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // 13800000001 is the account other tests log in with, so the code request is refused and
        // the send button stays clickable, with no countdown.
        fill(register, "13800000001", null, null, R.id.btn_send_sms);
        waitForToast("该手机号已注册");
        TextView send = (TextView) register.findViewById(R.id.btn_send_sms);
        assertTrue(send.isClickable());
    }
}
