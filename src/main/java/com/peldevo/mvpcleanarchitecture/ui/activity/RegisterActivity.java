/*
 * Registers an account by phone number with an SMS code and a password. The send button checks the
 * phone number, requests a code through apiService.smsCode and, on status 0, starts a countdown.
 * The countdown makes the button unclickable and updates its label once a second through a
 * Handler. The register button checks that phone, code and password are non-empty, checks the
 * phone with RegularUtils.isMobileSimple, and posts all three through apiService.register. On
 * status 0 it opens LoginActivity and finishes. Requests run on the io scheduler, deliver on the
 * main thread and are bound to end at DESTROY.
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
import com.peldevo.mvpcleanarchitecture.app.requestBody.RegisterBody;
import com.peldevo.mvpcleanarchitecture.app.requestBody.SmsCodeBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tel_phone_view)
    EditText telPhoneView;
    @Bind(R.id.sms_code_view)
    EditText smsCodeView;
    @Bind(R.id.btn_send_sms)
    TextView btnSendSms;
    @Bind(R.id.pass_view)
    EditText passView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    /**
     * The countdown length in seconds, and also the value time is reset to when a countdown ends.
     */
    private static final int RESEND_SMS_TOTAL_TIME = 60;
    /**
     * Seconds left in the current countdown. It drops by one per tick and goes back to 60 at the
     * end, so the next countdown starts full.
     */
    private int time = RESEND_SMS_TOTAL_TIME;
    /**
     * Created while the activity is constructed on the main thread, so ticks run there and can
     * safely update the button.
     */
    private Handler handler = new Handler();

    /**
     * Shows the current count in the reg_resend_time format and schedules the first tick one
     * second later. The label therefore starts at 60.
     */
    public void timeResendSms() {
        btnSendSms.setClickable(false);
        btnSendSms.setText(String.format(getResources().getString(R.string.reg_resend_time), time));
        handler.postDelayed(timerRunnable, 1000);
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements before updating the label. The label reads 60, 59 … 1, and the
            // sixtieth tick reaches 0 and switches straight to the else branch.
            time--;
            btnSendSms.setText(String.format(getResources().getString(R.string.reg_resend_time), time));
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                // At zero the button becomes clickable again, shows send_again, and time is reset
                // for the next countdown.
                btnSendSms.setClickable(true);
                btnSendSms.setText(R.string.send_again);
                time = RESEND_SMS_TOTAL_TIME;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.btn_close, R.id.btn_send_sms, R.id.btn_register})
    public void onClick(View view) {
        String phone = telPhoneView.getText().toString();
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_send_sms:
                // The empty check runs first, then the format check. Each has its own toast and
                // returns before any dialog opens or any request is sent.
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegularUtils.isMobileSimple(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgressDialog("友情提示", "加急处理中...", false);
                SmsCodeBody smsBody = new SmsCodeBody();
                smsBody.setAccount(phone);
                smsBody.setPinflag("1");
                apiService.smsCode(smsBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // Only status 0 starts the countdown. A failed send shows the
                                // server message and leaves the button clickable.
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
                                dismissProgresDialog();
                                // A network or parsing error shows a generic toast and passes the
                                // throwable to Logger.d.
                                showToast("请求出错");
                                Logger.d(throwable);
                            }
                        });
                break;
            case R.id.btn_register:
                // These are the same phone checks as the send branch. After them, the code and
                // password only have to be non-empty; their format is not checked.
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegularUtils.isMobileSimple(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String smsCode = smsCodeView.getText().toString();
                if (StringUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = passView.getText().toString();
                if (StringUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                RegisterBody registerBody = new RegisterBody();
                registerBody.setAccount(phone);
                registerBody.setPin(smsCode);
                registerBody.setPassword(pwd);
                showProgressDialog("友情提示", "加急处理中...", false);
                apiService.register(registerBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // On success LoginActivity is started and this screen finishes, so
                                // pressing back does not return to the form.
                                if (networkResult.getStatus() == 0) {
                                    showToast("注册成功");
                                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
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
        }
    }

}
