/*
 * Signs a user in either with an account and password or through WeChat, QQ or Weibo
 * authorization, and both routes end in the same server logon request. Opening the screen wipes
 * the stored preferences and the application's user info. A successful response is saved as JSON
 * under user_info and in the application object, and then MainActivity replaces this screen;
 * failures only show a toast. The identity type is 1 for password login, while for the other
 * routes it comes from loginType, which the pressed third-party button sets.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.login.LoginApi;
import cn.sharesdk.login.OnLoginListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.utils.StringUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.LogonBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.LogonResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.user_name_view)
    EditText userNameView;
    @Bind(R.id.pwd_view)
    EditText pwdView;

    /**
     * Set from the platform name reported in the login callback, not from the Platform object
     * passed to authorize.
     */
    private Platform thirdPlat;

    /**
     * Read only inside the third-party login callback, so it holds the type of the button pressed
     * last: 2 for WeChat, 4 for QQ and 3 for Weibo.
     */
    private String loginType = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // Any saved session is dropped each time this screen is created.
        spUtils.clear();
        MvpCleanApplication.getApplicationComponent().getApplication().setUserInfo(null);
    }

    private void toSetPwd() {
        Intent intent = new Intent(this, SetPwdActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.forget_pwd_view, R.id.btn_login,
            R.id.create_user_view, R.id.wechat_login_btn,
            R.id.qq_login_btn, R.id.weibo_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_view:
                toSetPwd();
                break;
            case R.id.btn_login:
                String phone = userNameView.getText().toString();
                String pwd = pwdView.getText().toString();

                // The fields are checked in order and only the first empty one is reported; no
                // request is sent until both are filled.
                if (StringUtils.isEmpty(phone)){
                    Toast.makeText(this, "请输入登录名或手机号", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (StringUtils.isEmpty(pwd)){
                    showToast("请输入密码");
                    break;
                }

                LogonBody logonBody = new LogonBody();
                logonBody.setAccount(phone);
                logonBody.setPassword(pwd);
                // Password login always sends identity type 1, whatever loginType holds.
                logonBody.setIdentity_type("1");

                toLogon(logonBody);

                break;
            case R.id.create_user_view:
                toRegister();
                break;
            case R.id.wechat_login_btn:
                loginType = "2";
                authorize(new Wechat(this));
                break;
            case R.id.qq_login_btn:
                loginType = "4";
                authorize(new QQ(this));
                break;
            case R.id.weibo_login_btn:
                loginType = "3";
                authorize(new SinaWeibo(this));
                break;
            default:
                break;
        }
    }

    private void toLogon(LogonBody logonBody) {
        // The request runs on an IO thread and its result arrives on the main thread.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so neither callback
        // runs after that. Both callbacks dismiss the progress dialog first.
        showProgressDialog("友情提示", "加急处理中...", false);
        apiService.logon(logonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<LogonResult>() {
                    @Override
                    public void call(LogonResult logonResult) {
                        dismissProgresDialog();
                        // Status 0 means success; any other status shows the server's message and
                        // leaves the user on this screen.
                        if (logonResult.getStatus() == 0){
                            showToast("登录成功");
                            spUtils.putString("user_info", new Gson().toJson(logonResult.getData()));
                            MvpCleanApplication.getApplicationComponent().getApplication().setUserInfo(logonResult.getData());
                            Logger.d(logonResult);
                            toMainActivity();
                        } else{
                            showToast(logonResult.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgresDialog();
                        Logger.d(throwable);
                        showToast("请求出错");
                    }
                });
    }

    private void toRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    private void authorize(Platform plat) {
        // An existing valid authorization is removed first, so each login starts a fresh
        // authorization instead of reusing the stored one.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(plat.getName());
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                // 解析三方查询的用户信息
                thirdPlat = ShareSDK.getPlatform(platform);
                String userId = thirdPlat.getDb().getUserId();
                String userName = thirdPlat.getDb().getUserName();
                String avatar = thirdPlat.getDb().getUserIcon();
                Logger.d("UserId:" + userId);
                Logger.d("UserName:" + userName);

                // A missing or empty name is sent as an empty string.
                if (TextUtils.isEmpty(userName)){
                    userName = "";
                }

                // When there is no user id, no request is made and no message is shown, yet true
                // is still returned.
                if (userId != null) {
                    LogonBody logonBody = new LogonBody();
                    logonBody.setAccount(userId);
                    logonBody.setUserName(userName);
                    logonBody.setAvatar(avatar);
                    logonBody.setIdentity_type(loginType);

                    toLogon(logonBody);
                }
                return true;
            }

            @Override
            public boolean onError(String msg) {
                // Authorization errors only show a toast and log the message; no logon request is
                // sent.
                showToast("授权出错");
                Logger.d("Login third error:" + msg);
                return false;
            }
        });
        api.login(this);
    }
}
