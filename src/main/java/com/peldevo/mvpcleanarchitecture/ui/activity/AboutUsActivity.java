/*
 * Shows the app's name, version and introduction: onCreate sets the layout, binds views, shows the
 * progress dialog and requests the about-us data, and the success callback fills the two text
 * views. Errors from the server go to doError and network failures to a toast; both paths close
 * the dialog first.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

    /**
     * Filled by ButterKnife.bind and written directly by the binder, so these fields stay
     * package-visible.
     */
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.content_view)
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        // Cancelable, so the user can dismiss it while the request continues.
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
                            // E.g. name "A" and version "1.0" show as "A 1.0"; a null part shows
                            // as the text null.
                            nameView.setText(info.getName() + " " + info.getVersion());
                            contentView.setText(info.getContent());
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

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
