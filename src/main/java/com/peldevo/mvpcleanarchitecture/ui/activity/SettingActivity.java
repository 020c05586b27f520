/*
 * Shows and edits the logged-in user's profile. onCreate binds the views and calls getUserInfo,
 * which fetches the profile on an IO thread, fills the avatar, sex, signature, address and
 * nickname views on the main thread, and caches the data in detailInfo. A click either opens
 * SettingInfoActivity with a type code and the current value, starts the single-image picker, or
 * shows a sex dialog that posts an update and then refetches. An "update_info" bus event and a
 * successful sex update both reload through getUserInfo. Every request is unsubscribed when the
 * activity is destroyed.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.UserInfoBody;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    /**
     * Filled by SettingActivity$$ViewBinder during ButterKnife.bind, and nulled again by its
     * unbind.
     */
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.sex_view)
    TextView sexView;
    @Bind(R.id.sign_view)
    TextView signView;
    @Bind(R.id.address_view)
    TextView addressView;
    @Bind(R.id.nickName_view)
    TextView nickNameView;

    /**
     * Passed to startActivityForResult in getSinglePic and matched in onActivityResult, so only
     * the picker's result is handled there.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Null until the first successful getUserInfo. The nickname, signature and address buttons
     * check it and refetch instead of opening an editor.
     */
    private UserDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView, because binding looks up views in the inflated layout,
        // and before getUserInfo, whose callback writes to those views.
        ButterKnife.bind(this);

        getUserInfo();
    }

    private void getUserInfo() {
        showProgressDialog("友情提示", "信息加载中", true);
        // The progress dialog opened above is closed in both the success and the error callback.
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so a late
        // response does not reach unbound views.
        apiService.userMessage()
                .subscribeOn(Schedulers.io()) // 网络请求线程
                .observeOn(AndroidSchedulers.mainThread()) // 回调线程
                .unsubscribeOn(Schedulers.io())
                .compose(this.<UserInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        dismissProgresDialog();
                        // Status 0 is the only success case; any other status is passed to doError
                        // together with the server message.
                        if (userInfoResult.getStatus() == 0) {
                            detailInfo = userInfoResult.getData();

                            Glide.with(SettingActivity.this)
                                    .load(detailInfo.getAvatar())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.icon_default_header)
                                    .error(R.mipmap.icon_default_header)
                                    .dontAnimate()
                                    .into(userPhoto);

                            // This matches changeSex, where the second dialog item, the male
                            // label, sits at index 1 and that index is sent as the sex value.
                            sexView.setText(detailInfo.getSex().equals("1") ? "男" : "女"); // "1" 为男，其余为女
                            signView.setText(detailInfo.getSignatrue());
                            addressView.setText(detailInfo.getAddress());
                            nickNameView.setText(detailInfo.getNickName());

                        } else {
                            doError(userInfoResult.getStatus(), userInfoResult.getMsg(), true);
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

    /**
     * The Intent is built on every click but sent only by the nickname, signature and address
     * cases. There, type tells SettingInfoActivity which field to edit and msg carries the current
     * value.
     */
    @OnClick({R.id.btn_back, R.id.setting_photo_btn, R.id.sign_btn, R.id.address_btn, R.id.setting_sex_btn, R.id.nickName_btn, R.id.address_info_btn})
    public void onClick(View view) {
        Intent intent = new Intent(this, SettingInfoActivity.class);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.setting_photo_btn:
                //修改头像
                getSinglePic();
                break;
            case R.id.nickName_btn:
                // If the profile has not loaded yet, the tap restarts the fetch rather than
                // opening the editor with no current value.
                if (detailInfo == null) {
                    showToast("信息获取中");
                    getUserInfo();
                } else {
                    intent.putExtra("type", 3); // 设置类型。1个签。2地址。3昵称
                    intent.putExtra("msg", detailInfo.getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.setting_sex_btn:
                changeSex();
                break;
            case R.id.sign_btn:
                if (detailInfo == null) {
                    showToast("信息获取中");
                    getUserInfo();
                } else {
                    intent.putExtra("type", 1); // 设置类型。1个签。2地址
                    intent.putExtra("msg", detailInfo.getSignatrue());
                    startActivity(intent);
                }
                break;
            case R.id.address_btn:
                if (detailInfo == null) {
                    showToast("信息获取中");
                    getUserInfo();
                } else {
                    intent.putExtra("type", 2); // 设置类型。1个签。2地址
                    intent.putExtra("msg", detailInfo.getAddress());
                    startActivity(intent);
                }
                break;
            case R.id.address_info_btn:
                // 编辑地址
                Intent editAddressIntent = new Intent(this, EditAddressActivity.class);
                startActivity(editAddressIntent);
                break;
        }
    }

    /**
     * RxBus subscriber for the "update_info" tag. The string payload is ignored and the whole
     * profile is reloaded.
     */
    @Subscribe(tags = {@Tag("update_info")})
    public void updateInfo(String tip) {
        getUserInfo();
    }

    /**
     * 修改性别
     */
    public void changeSex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] sexItems = {"女", "男"};
        // 选中项的下标作为性别值提交
        builder.setItems(sexItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list index becomes the sex string: the first item sends "0" and the second
                // sends "1".
                String sex = which + "";
                UserInfoBody body = new UserInfoBody();
                // The user id comes from the application's logged-in user, not from detailInfo, so
                // the update does not depend on the profile having loaded.
                body.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
                body.setSex(sex);
                apiService.updateInfo(body)
                        .subscribeOn(Schedulers.io()) // 网络请求线程
                        .observeOn(AndroidSchedulers.mainThread()) // 回调线程
                        .unsubscribeOn(Schedulers.io())
                        .compose(SettingActivity.this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                dismissProgresDialog();
                                // On success the profile is reloaded, so sexView shows the value
                                // the server now holds rather than the local choice.
                                if (networkResult.getStatus() == 0) {
                                    showToast("设置成功");
                                    getUserInfo();
                                } else
                                    doError(networkResult.getStatus(), networkResult.getMsg(), true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                dismissProgresDialog();
                                Logger.d(throwable);
                                showToast("设置失败");
                            }
                        });
            }
        });
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the picker started by getSinglePic, and only when the user confirmed; other
        // request codes and cancelled results do nothing here.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the chosen paths under "select_result". Only the first path is
            // used, and it goes to CropPicActivity as the "picture" extra.
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath.size() > 0) {
                String path = mSelectPath.get(0);
                Intent intent = new Intent(this, CropPicActivity.class);
                intent.putExtra("picture", path);
                startActivity(intent);
            } else {
                Toast.makeText(this, "未选择照片", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取单张图片
     */
    private void getSinglePic() {
        // Opens the picker with the camera option shown and at most one selectable image; the
        // chosen path comes back through onActivityResult under REQUEST_IMAGE.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

}
