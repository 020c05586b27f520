/*
 * Lets a user set a new password by phone. The send-code button checks the phone number and asks
 * the API for an SMS code; on success it starts a one-minute countdown that keeps the button
 * unclickable. The register button checks phone, code and password, submits them together, and on
 * success opens LoginActivity and closes this screen. Both requests run off the main thread,
 * report back on it, and are dropped when the activity is destroyed. The countdown state lives in
 * time, handler and timerRunnable, and onDestroy cancels them.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegularUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SetPasswdBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SmsCodeBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetPwdActivity extends BaseActivity {

    @Bind(R.id.tel_phone_view)
    EditText telPhoneView;
    @Bind(R.id.sms_code_view)
    EditText smsCodeView;
    @Bind(R.id.btn_send_sms)
    TextView btnSendSms;
    @Bind(R.id.pass_view)
    EditText passView;
    private static final int RESEND_SMS_TOTAL_TIME = 60;
    /**
     * This handler is created with the activity on the main thread, so each tick runs there and
     * can update the button directly.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the countdown. It is restored to RESEND_SMS_TOTAL_TIME when a countdown
     * finishes.
     */
    private int time = RESEND_SMS_TOTAL_TIME;
    /**
     * Disables the button, shows the full count and schedules the first tick one second later. It
     * is called only after a successful send.
     */
    public void timeResendSms() {
        btnSendSms.setClickable(false);
        btnSendSms.setText(String.format(getResources().getString(R.string.reg_resend_time), time));
        handler.postDelayed(timerRunnable, 1000);
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements and then shows the value: the label reads 60, then 59 after one
            // second, and so on. On the sixtieth tick time reaches 0, the label is replaced by
            // send_again, the button is re-enabled and time goes back to 60 for the next send.
            --time;
            btnSendSms.setText(String.format(getResources().getString(R.string.reg_resend_time), time));
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                btnSendSms.setClickable(true);
                btnSendSms.setText(R.string.send_again);
                time = RESEND_SMS_TOTAL_TIME;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);


    }

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.btn_close, R.id.btn_send_sms, R.id.btn_register})
    public void onClick(View view) {
        // Send and register both validate this phone value in the same order, empty first and then
        // the simple mobile pattern. Each failure shows its own toast and breaks out of onClick.
        String phone = telPhoneView.getText().toString();
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_send_sms:
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (!RegularUtils.isMobileSimple(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }

                // This dialog cannot be cancelled, so it stays up until one of the two callbacks
                // dismisses it.
                showProgressDialog("友情提示", "加急处理中...", false);
                SmsCodeBody smsBody = new SmsCodeBody();
                smsBody.setAccount(phone);
                smsBody.setPinflag("2");
                // The request runs on the io scheduler and its result arrives on the main thread,
                // where toasts and the button may be touched. bindUntilEvent(DESTROY) ends the
                // stream when the activity is destroyed, so no callback runs after that.
                this.apiService.smsCode(smsBody).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        unsubscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).
                        subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // Status 0 counts as success. Any other status shows the server's
                                // message and does not start the countdown, so the button stays
                                // clickable.
                                if (networkResult.getStatus() == 0) {
                                    showToast("验证码已发送");
                                    timeResendSms();
                                } else {
                                    showToast(networkResult.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A request failure shows a generic toast and logs the throwable.
                                // The countdown does not start.
                                dismissProgresDialog();
                                showToast("请求出错");
                                Logger.d(throwable);
                            }
                        });


                break;
            case R.id.btn_register:
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (!RegularUtils.isMobileSimple(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The code and the password are checked only for emptiness, in that order, and
                // only after the phone passes.
                String smsCode = smsCodeView.getText().toString();

                if (StringUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    break;
                }

                String pwd = passView.getText().toString();
                if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The SMS code is sent as the pin, together with the phone and the new password.
                SetPasswdBody setPasswdBody = new SetPasswdBody();
                setPasswdBody.setAccount(phone);
                setPasswdBody.setPin(smsCode);
                setPasswdBody.setNewpassword(pwd);
                showProgressDialog("友情提示", "加急处理中...", false);
                this.apiService.setPassword(setPasswdBody).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        unsubscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).
                        subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // On success the user goes to LoginActivity, and finish removes
                                // this screen so Back does not return to it.
                                if (networkResult.getStatus() == 0) {
                                    showToast("设置成功");
                                    Intent intent = new Intent(SetPwdActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(networkResult.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgresDialog();
                                showToast("请求出错");
                                Logger.d(throwable);
                            }
                        });

                break;
            default:
                break;
        }
    }


}
