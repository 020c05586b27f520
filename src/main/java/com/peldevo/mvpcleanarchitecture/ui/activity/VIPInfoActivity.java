/*
 * Shows a VIP member's profile, fetched by the id passed in the launching intent, and lets the
 * viewer move on to the purchase screen. onCreate checks the id, then starts two independent
 * requests: getInfo fills the profile views, and getUserInfo loads the current user's details into
 * detailInfo. The want-VIP button reads detailInfo, so until that request succeeds a tap only
 * requests it again; once it is loaded, the details go to VipActivity. Both requests are tied to
 * the activity lifecycle and deliver their results on the main thread.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VIPInfoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.VIPInfo;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VIPInfoActivity extends BaseActivity {

    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.vip_tip_view)
    ImageView vipTipView;
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.star_id_view)
    TextView starIdView;
    @Bind(R.id.user_info_view)
    TextView userInfoView;
    @Bind(R.id.vip_days_view)
    TextView vipDaysView;
    @Bind(R.id.like_tip_view)
    TextView likeTipView;
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.want_vip_btn)
    Button wantVipBtn;
    /**
     * Required id read from the intent's vip_id extra; getInfo sends it to the server.
     */
    private String vipId;
    /**
     * Null until a successful getUserInfo response arrives; each later success replaces it.
     */
    private UserDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipinfo);
        ButterKnife.bind(this);

        vipId = getIntent().getStringExtra("vip_id");
        // A null or empty id shows a toast and finishes; the return stops the requests and the
        // button listener from being set up for an activity that is closing.
        if (TextUtils.isEmpty(vipId)) {
            showToast("参数错误");
            finish();
            return;
        }
        // The two requests run concurrently, with no ordering between their responses.
        getInfo();
        getUserInfo();
        wantVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the user details arrive starts another fetch instead of navigating,
                // so repeated taps can start several overlapping requests.
                if(detailInfo==null){
                    getUserInfo();
                    Toast.makeText(VIPInfoActivity.this,"信息获取中 请稍后",Toast.LENGTH_SHORT).show();
                }else if(detailInfo.getUserType().equals("1")){
                    showToast("你已经是VIP会员");
                }else {
                    Intent intent = new Intent(VIPInfoActivity.this, VipActivity.class);
                    intent.putExtra("user_info",detailInfo);
                    startActivity(intent);
                }
            }
        });
    }

    private void getUserInfo() {
        // The network call runs on the IO scheduler and results come back on the main thread, so
        // the callbacks may touch views. The subscription ends when the activity is destroyed, so
        // no callback runs after that.
        apiService.userMessage().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<UserInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        // Status 0 is the success code; any other status goes to the shared error
                        // handler with the server's message.
                        if(userInfoResult.getStatus() == 0) {
                            detailInfo = userInfoResult.getData();
                            // The user type in the server response is overwritten with the type
                            // from the application's stored user info, so the button check uses
                            // that stored value.
                            detailInfo.setUserType(MvpCleanApplication.getApplicationComponent().getApplication().getUserInfo().getUserType());
                        }else {
                            doError(userInfoResult.getStatus(),userInfoResult.getMsg(),true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures are logged and reported in a toast; detailInfo stays
                        // as it was, so a later button tap retries.
                        Logger.d(throwable);
                        Toast.makeText(VIPInfoActivity.this, "网络请求出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getInfo() {
        // The dialog is dismissed first thing in both the success and the error callback.
        showProgressDialog("友情提示", "数据加载中...", false);
        apiService.vipInfo(vipId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<VIPInfoResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<VIPInfoResult>() {
                    @Override
                    public void call(VIPInfoResult vipInfoResult) {
                        dismissProgresDialog();
                        if (vipInfoResult.getStatus() == 0) {
                            final VIPInfo info = vipInfoResult.getData();
                            nameView.setText(info.getNickName());
                            Glide.with(VIPInfoActivity.this).load(info.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).
                                    placeholder(R.mipmap.icon_default_header).
                                    error(R.mipmap.icon_default_header).dontAnimate().into(userPhoto);
                            // tipView is cleared and then built piece by piece: with signature
                            // "abc" it starts "abc | ", then the label, then a fixed badge text
                            // coloured red over its whole length.
                            tipView.setText("");
                            if (!TextUtils.isEmpty(info.getSignatrue())) {
                                tipView.append(info.getSignatrue() + " | ");
                            }
                            tipView.append("认证：");
                            SpannableString redInfo = new SpannableString("星空老司机");
                            redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tipView.append(redInfo);

                            // The VIP number is shown after a fixed prefix.
                            starIdView.setText("星空IDX:" + info.getVipNo());
                            // Only the code "0" switches to the alternative text; any other value
                            // keeps the default.
                            String sex = "男";
                            if (info.getSex().equals("0")) {
                                sex = "女";
                            }
                            // The vip_info string resource is a format that takes the address
                            // first and then the sex text.
                            userInfoView.setText(String.format(getString(R.string.vip_info), info.getAddress(), sex));
                            vipDaysView.setText(info.getDiffDays());

                            // Unlike tipView, likeTipView is not cleared, so this text is appended
                            // after whatever text the layout gives it.
                            likeTipView.append("关注：");
                            // The focus count is red and set in the sans-serif typeface, and sits
                            // between the fixed prefix and suffix.
                            redInfo = new SpannableString(info.getFocusNum());
                            redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            redInfo.setSpan(new TypefaceSpan("sans-serif"), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            likeTipView.append(redInfo);
                            likeTipView.append("名 氧气美女");
                        } else {
                           doError(vipInfoResult.getStatus(),vipInfoResult.getMsg(),true);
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
     * Tied to the back button through the view binder, whose listener debounces clicks.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
