/*
 * Lets the user type a text and optionally pick one picture, then posts them as a dynamic. The
 * picker result lands in the picture field. Publishing without a picture makes one request.
 * Publishing with a picture first uploads it, then publishes with the returned URL.
 * PublishSubscriber chains the two steps: its upload flag tells onSuccess whether to start the
 * publish call or to close the screen. The progress dialog stays up from the click until the last
 * step ends.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.models.network.subscriber.NetworkResponseSubscriber;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Publishes a dynamic: a text and an optional picture, which is uploaded first.
 */
public class PublishActivity extends BaseActivity {

    @Bind(R.id.content_edit_view)
    EditText contentEditView;
    @Bind(R.id.picture_view)
    ImageView pictureView;

    /**
     * The request code that onActivityResult checks to recognise the image selector's answer.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * The picked picture, or null when none was picked. publish_btn chooses between the direct
     * path and the upload-first path by it.
     */
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.publish_btn, R.id.picture_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.picture_btn:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // These extras ask the selector for a camera entry and at most one picture;
                // select_count_mode is passed as 0.
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.publish_btn:
                // Empty text stops publishing with a toast. Text made only of spaces passes, since
                // isEmpty checks only the length.
                if (TextUtils.isEmpty(contentEditView.getText().toString())) {
                    showToast("请输入内容");
                } else if (picture == null) {
                    showProgressDialog("友情提示", "发布中...", false);
                    publish(null);
                } else {
                    showProgressDialog("友情提示", "发布中...", false);
                    // The upload runs on io and answers on the main thread, and the subscription
                    // ends with the activity. PublishSubscriber(true) turns its success into the
                    // publish call.
                    uploadPicture(picture)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .compose(this.<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new PublishSubscriber(true));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this screen's request is used; a cancelled pick leaves any
        // earlier picture in place.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> selectPath = data.getStringArrayListExtra("select_result");
            // Only the first path is used. A new pick replaces the previous picture, loaded with
            // 800 as loadPicture's size argument.
            if (selectPath.size() > 0) {
                picture = loadPicture(selectPath.get(0), 800);
                pictureView.setImageBitmap(picture);
            }
        }
    }

    /**
     * Sends the content always, and picture only when a URL is given. The text is read again here,
     * so an edit made during the upload is what gets published.
     */
    private void publish(String pictureUrl) {
        Map<String, String> body = new HashMap<>();
        body.put("content", contentEditView.getText().toString());
        if (pictureUrl != null) {
            body.put("picture", pictureUrl);
        }
        apiService.publishDynamics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<BaseResponse<String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PublishSubscriber(false));
    }

    /**
     * After the upload it publishes with the picture's URL; after the publishing it closes.
     */
    private class PublishSubscriber extends NetworkResponseSubscriber<BaseResponse<String>> {
        /**
         * True for the upload step and false for the publish step; it decides what onSuccess does
         * next.
         */
        private final boolean upload;

        PublishSubscriber(boolean upload) {
            super(PublishActivity.this);
            this.upload = upload;
        }

        @Override
        public void onSuccess(BaseResponse<String> response, Object targetObj) {
            if (upload) {
                // The uploaded picture's URL from the response starts the publish request, and the
                // dialog stays open across both steps.
                publish(response.getData());
            } else {
                dismissProgresDialog();
                showToast("发布成功");
                finish();
            }
        }

        @Override
        public void onFailure(String code, String msg, BaseResponse<String> response) {
            // A failure in either step closes the dialog and leaves the screen open. Because
            // picture is still set, a new tap uploads it again.
            dismissProgresDialog();
            super.onFailure(code, msg, response);
        }
    }
}
