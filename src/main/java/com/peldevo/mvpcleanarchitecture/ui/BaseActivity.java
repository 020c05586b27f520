/*
 * Gives every screen shared services and helpers: onCreate creates the preferences and the API and
 * registers the screen on the bus, and onDestroy undoes both. Subclasses show the progress dialog
 * before a request, dismiss it in both result callbacks and route non-zero statuses to doError.
 * Requests bind to DESTROY, so their callbacks stop once the screen is destroyed.
 */
package com.peldevo.mvpcleanarchitecture.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.blankj.utilcode.utils.SPUtils;
import com.orhanobut.logger.Logger;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.ui.activity.LoginActivity;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base of every screen: the preferences, the API, toasts, one progress dialog, error reports and
 * the RxBus registration that reaches the subclasses' @Subscribe methods.
 */
public class BaseActivity extends RxFragmentActivity {

    /**
     * Status the server answers when the token of the stored login is no longer valid.
     */
    public static final int TOKEN_INVALID = 1001;

    /**
     * Ready only after onCreate; subclasses must call super.onCreate before using it.
     */
    protected SPUtils spUtils;
    protected ApiService apiService;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtils = new SPUtils(this, Constants.SP_NAME);
        apiService = MvpCleanApplication.getApplicationComponent().getApiService();
        // Registering here and unregistering first thing in onDestroy keeps the bus from
        // delivering to a dead screen.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        dismissProgresDialog();
        super.onDestroy();
    }

    protected void showToast(String msg) {
        // An empty or null message shows nothing, so callers can pass a server msg unchecked.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One dialog serves every caller, so a single dismiss closes it however often it was shown.
     */
    public void showProgressDialog(String title, String message, boolean cancelable) {
        // Created lazily and reused, so later calls only update title, message and cancelable.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // Skipping show when already visible lets a second request update the text without
        // stacking dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog("友情提示", "数据加载中...", cancelable);
    }

    public void dismissProgresDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the message when asked to. An invalid token sends the user to the login screen, which
     * clears the stored login.
     */
    public void doError(int code, String msg, boolean showMsg) {
        if (showMsg) {
            showToast(msg);
        }
        if (code == TOKEN_INVALID) {
            // NEW_TASK with CLEAR_TASK removes every screen of the task, so back cannot return to
            // one opened under the invalid login.
            startActivity(new Intent(this, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Rounds an amount to 2 decimals, e.g. "37.456" gives 37.46.
     */
    protected float formatMoney(String money) {
        // new BigDecimal throws NumberFormatException for text that is not a number, such as
        // "abc"; HALF_UP sends 37.455 to 37.46, while the float result may not hold the decimals
        // exactly.
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Reads a picture file, subsampled so that its longer side comes near maxSize pixels.
     */
    protected Bitmap loadPicture(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division, e.g. a 4000x3000 picture with maxSize 1000 gives 4 and a 1000-pixel
        // longer side; a smaller picture gives 0, raised to 1. A maxSize of 0 throws
        // ArithmeticException, and the decoder may round the sample size down to a power of two.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Uploads a picture as Base64 JPEG; the answer's data is the picture's URL.
     */
    protected Observable<BaseResponse<String>> uploadPicture(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 trades some detail for a smaller upload; the whole JPEG is held in memory
        // before encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Map<String, String> body = new HashMap<>();
        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the form value.
        body.put("file", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        // Nothing subscribes here, so the caller must add schedulers, lifecycle binding and a
        // subscriber.
        return apiService.upload(body);
    }

    /**
     * Saves a change of the profile; once saved, "update_info" makes the profile screens reload
     * and this screen closes.
     */
    protected void saveUserInfo(UserInfoBody body) {
        // Network work runs on io and results on the main thread; binding to DESTROY drops later
        // callbacks, so finish and toasts do not run on a destroyed screen.
        apiService.updateInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<NetworkResult>() {
                    @Override
                    public void call(NetworkResult networkResult) {
                        dismissProgresDialog();
                        // Status 0 counts as success, as in every reply handled in these screens.
                        if (networkResult.getStatus() == 0) {
                            showToast("设置成功");
                            // Posted before finish so the profile screens, still registered,
                            // reload while this one closes.
                            BusProvider.getInstance().post("update_info", "");
                            finish();
                        } else {
                            doError(networkResult.getStatus(), networkResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog is closed on failure too, or it would stay up after a network
                        // error.
                        dismissProgresDialog();
                        Logger.d(throwable);
                        showToast("设置失败");
                    }
                });
    }
}
