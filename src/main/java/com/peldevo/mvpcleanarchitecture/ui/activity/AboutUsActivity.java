package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AboutUsResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.AppInfo;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 关于我们: the app's name, version and the introduction the server gives.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showProgressDialog(true);
        apiService.aboutUs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<AboutUsResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AboutUsResult>() {
                    @Override
                    public void call(AboutUsResult result) {
                        dismissProgresDialog();
                        if (result.getStatus() == 0) {
                            AppInfo info = result.getData();
                            ((TextView) findViewById(R.id.name_view)).setText(info.getName() + " " + info.getVersion());
                            ((TextView) findViewById(R.id.content_view)).setText(info.getContent());
                        } else {
                            doError(result.getStatus(), result.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgresDialog();
                        Logger.d(throwable);
                        showToast("网络请求出错");
                    }
                });
    }
}
