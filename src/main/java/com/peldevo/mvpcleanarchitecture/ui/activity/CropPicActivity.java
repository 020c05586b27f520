/*
 * Loads the picture whose path arrives as "picture", cuts the largest centred square from it and
 * shows it. Confirm uploads that square through BaseActivity's uploadPicture, then passes the
 * returned URL to saveUserInfo as the new avatar. onCreate sets avatar, and onClick reads it, so
 * the upload always sends the bitmap made in onCreate.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Crops the picture at the "picture" path to its centred square, uploads it and makes it the
 * avatar; "update_info" then reloads the profile screens.
 */
public class CropPicActivity extends BaseActivity {

    @Bind(R.id.crop_view)
    ImageView cropView;

    /**
     * The square crop. It is set in onCreate and uploaded on confirm; it stays null only when
     * onCreate has already finished the screen.
     */
    private Bitmap avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic);
        ButterKnife.bind(this);
        // loadPicture is given the path and 600. A null result ends the screen with a toast before
        // any crop is attempted.
        Bitmap picture = loadPicture(getIntent().getStringExtra("picture"), 600);
        if (picture == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        // For a 600x450 picture, size is 450, so the crop starts at x = (600-450)/2 = 75 and y =
        // 0, keeping the centred 450x450 square.
        int size = Math.min(picture.getWidth(), picture.getHeight());
        avatar = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);
        cropView.setImageBitmap(avatar);
    }

    @OnClick({R.id.back_btn, R.id.confirm_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
            return;
        }
        // The dialog is not cancellable and stays up through the upload and the save that follows;
        // in this class only the upload failure path dismisses it.
        showProgressDialog("友情提示", "头像上传中...", false);
        // The upload runs on io and the result arrives on the main thread. bindUntilEvent(DESTROY)
        // drops the subscription when the screen is destroyed, so no callback reaches a dead
        // activity.
        uploadPicture(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetworkResponseSubscriber<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response, Object targetObj) {
                        // The response data is taken as the uploaded picture's URL and passed on
                        // as the new avatar.
                        setAvatar(response.getData());
                    }

                    @Override
                    public void onFailure(String code, String msg, BaseResponse<String> response) {
                        // The dialog is closed before the base subscriber handles the failure.
                        dismissProgresDialog();
                        super.onFailure(code, msg, response);
                    }
                });
    }

    /**
     * Builds a profile update that holds only the logged-in user id and the new URL, then hands it
     * to saveUserInfo in BaseActivity.
     */
    private void setAvatar(String url) {
        UserInfoBody body = new UserInfoBody();
        body.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
        body.setAvatar(url);
        saveUserInfo(body);
    }
}
