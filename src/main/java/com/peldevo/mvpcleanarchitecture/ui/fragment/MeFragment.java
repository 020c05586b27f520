/*
 * Shows the signed-in user's profile page. On start it reads the cached UserInfo and either sends
 * the user to login or fetches details through apiService.userMessage. The details fill the name,
 * avatar, balance and a signature-plus-rank line whose content depends on the user type. The
 * fetched UserDetailInfo is kept in detailInfo and handed to the screens that need it, and a bus
 * post tagged update_info runs the same fetch again. Logout calls apiService.logout behind a
 * progress dialog, clears the stored user info and restarts at LoginActivity in a cleared task.
 */
package com.peldevo.mvpcleanarchitecture.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.UserInfoResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.BaseFragment;
import com.peldevo.mvpcleanarchitecture.ui.activity.AboutUsActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.BuyBeiKeActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.LoginActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MainActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MyBuyActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MySportActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.MyStarActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.ProfitActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.SettingActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.VipActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description：我的 fragment
 */

public class MeFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView, so they are valid only between those two calls.
     */
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.vip_tip_view)
    ImageView vipTipView;
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.beike_count_view)
    TextView beikeCountView;
    @Bind(R.id.my_shouyi_btn)
    LinearLayout myShouyiBtn;
    @Bind(R.id.vip_date_view)
    TextView vipDateView;
    @Bind(R.id.shift_view)
    LinearLayout shiftView;
    @Bind(R.id.shift_line_view)
    View shiftLineView;
    /**
     * detailInfo stays null until the first successful userMessage response. onClick checks that
     * null to decide whether to refetch instead of opening a screen.
     */
    private UserDetailInfo detailInfo;
    /**
     * userType starts at "0" and is replaced from the cached UserInfo in onActivityCreated. The
     * response handler stamps it onto every fetched detailInfo, so the rank shown comes from the
     * cached login, not the server payload.
     */
    private String userType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserInfo info = MvpCleanApplication.getApplicationComponent().getApplication().getUserInfo();
        // With no cached UserInfo, the fragment opens LoginActivity and finishes its host without
        // fetching. Otherwise userType is recorded before getUserInfo, so the response handler can
        // apply it.
        if (info == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            userType = info.getUserType();
            getUserInfo();
        }
    }

    /**
     * Fetches on an io thread and delivers on the main thread, where all view updates happen.
     * bindUntilEvent(DESTROY_VIEW) unsubscribes when the view is destroyed, so a late response
     * does not reach the nulled view fields.
     */
    private void getUserInfo() {
        apiService.userMessage().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<UserInfoResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        // Status 0 means success. Any other status goes to doError with the server
                        // message, and the cast requires the host to be a MainActivity.
                        if (userInfoResult.getStatus() == 0) {
                            detailInfo = userInfoResult.getData();
                            detailInfo.setUserType(userType);
                            nameView.setText(detailInfo.getNickName());
                            // The default header shows while the avatar loads and if loading
                            // fails. dontAnimate skips Glide's fade into the circular image view.
                            Glide.with(MeFragment.this)
                                    .load(detailInfo.getAvatar())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.icon_default_header)
                                    .error(R.mipmap.icon_default_header)
                                    .dontAnimate()
                                    .into(userPhoto);
                            beikeCountView.setText(detailInfo.getBalance());
                            detailInfo.setUserType(userType);
                            // The line is built with append calls, so it is cleared first;
                            // otherwise each refetch, such as one after update_info, would add
                            // onto the old text. For example, signature "hi" yields "hi | ", then
                            // the fixed label, then the red rank text.
                            tipView.setText("");
                            if (!TextUtils.isEmpty(detailInfo.getSignatrue())) {
                                tipView.append(detailInfo.getSignatrue() + " | ");
                            }
                            tipView.append("认证：");
                            // Only types "0", "1" and "2" change the badge. For any other value,
                            // tipView ends at the label and vipTipView keeps its previous
                            // visibility. Each branch colours its whole rank text red by spanning
                            // from 0 to its length.
                            if (detailInfo.getUserType().equals("0")) {
                                vipTipView.setVisibility(View.GONE);
                                SpannableString redInfo = new SpannableString("星空新司机");
                                redInfo.setSpan(new ForegroundColorSpan(Color.RED),
                                        0,
                                        redInfo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tipView.append(redInfo);

                            } else if (detailInfo.getUserType().equals("1")) {
                                vipTipView.setVisibility(View.VISIBLE);
                                SpannableString redInfo = new SpannableString("星空老司机");
                                redInfo.setSpan(new ForegroundColorSpan(Color.RED),
                                        0,
                                        redInfo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tipView.append(redInfo);
                                // vipDateView is written only for type "1". For other types it
                                // keeps whatever the layout or an earlier fetch put there.
                                vipDateView.setText("VIP截止日期:" + detailInfo.getExpdate());
                            } else if (detailInfo.getUserType().equals("2")) {
                                // myShouyiBtn is made visible only here, and no branch hides it
                                // again. R.string.mvp supplies this rank's text, and the badge
                                // switches to the red image.
                                myShouyiBtn.setVisibility(View.VISIBLE);
                                vipTipView.setVisibility(View.VISIBLE);
                                vipTipView.setImageResource(R.mipmap.icon_v_red);
                                SpannableString redInfo = new SpannableString(getString(R.string.mvp));
                                redInfo.setSpan(new ForegroundColorSpan(Color.RED),
                                        0,
                                        redInfo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tipView.append(redInfo);
                            }
                        } else {
                            ((MainActivity) getActivity()).
                                    doError(userInfoResult.getStatus(), userInfoResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only logs and shows a toast. detailInfo keeps its
                        // previous value, which is still null if no fetch has succeeded yet.
                        Logger.d(throwable);
                        Toast.makeText(getContext(), "网络请求出错", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; after this call the view fields are null.
        ButterKnife.unbind(this);
    }

    /**
     * Any post on the update_info tag refetches the details. The String payload is not used.
     */
    @Subscribe(tags = {@Tag("update_info")})
    public void updateInfo(String tip) {
        getUserInfo();
    }

    /**
     * One handler serves every bound button and branches on the clicked view's id.
     */
    @OnClick({R.id.charge_btn, R.id.had_buy_btn, R.id.my_star_btn, R.id.star_vip_btn,
            R.id.my_activity_btn, R.id.about_me_btn, R.id.setting_btn, R.id.out_btn, R.id.my_shouyi_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.charge_btn:
                intent = new Intent(getActivity(), BuyBeiKeActivity.class);
                // The four screens that take balance or detailInfo cannot open before the first
                // fetch succeeds. A tap before then starts another fetch and shows a wait toast,
                // and the user must tap again after the data arrives.
                if (detailInfo == null) {
                    getUserInfo();
                    Toast.makeText(getContext(), "信息获取中 请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the balance goes to BuyBeiKeActivity. The other three guarded screens get
                // the whole detailInfo under user_info, which requires UserDetailInfo to be
                // storable as an Intent extra.
                intent.putExtra("balance", detailInfo.getBalance());
                startActivity(intent);
                break;
            case R.id.had_buy_btn:
                intent = new Intent(getActivity(), MyBuyActivity.class);
                if (detailInfo == null) {
                    getUserInfo();
                    Toast.makeText(getContext(), "信息获取中 请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("user_info", detailInfo);
                startActivity(intent);
                break;
            case R.id.my_star_btn:
                intent = new Intent(getActivity(), MyStarActivity.class);
                if (detailInfo == null) {
                    getUserInfo();
                    Toast.makeText(getContext(), "信息获取中 请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("user_info", detailInfo);
                startActivity(intent);
                break;
            case R.id.star_vip_btn:
                intent = new Intent(getActivity(), VipActivity.class);
                if (detailInfo == null) {
                    getUserInfo();
                    Toast.makeText(getContext(), "信息获取中 请稍后", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("user_info", detailInfo);
                startActivity(intent);
                break;
            // These screens need no user details, so they open without the null check.
            case R.id.my_activity_btn:
                intent = new Intent(getActivity(), MySportActivity.class);
                startActivity(intent);
                break;
            case R.id.about_me_btn:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_shouyi_btn:
                intent = new Intent(getActivity(), ProfitActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_btn:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.out_btn:
                // The host is held in a final local so that both later callbacks can dismiss the
                // dialog shown here.
                final BaseActivity activity = (BaseActivity) getActivity();
                activity.showProgressDialog("友情提示", "注销中...", false);
                apiService.logout().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .compose(this.<NetworkResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new Action1<NetworkResult>() {
                            @Override
                            public void call(NetworkResult networkResult) {
                                // The dialog is dismissed before the status check, so it closes on
                                // both outcomes.
                                activity.dismissProgresDialog();
                                if (networkResult.getStatus() == 0) {
                                    // On success, user_info is emptied and is_first_open_app set
                                    // to true. LoginActivity then starts with NEW_TASK and
                                    // CLEAR_TASK, which removes every activity of the old task so
                                    // back cannot return here.
                                    spUtils.putString("user_info", "");
                                    spUtils.putBoolean("is_first_open_app", true);
                                    Intent intent = new Intent(getActivity(),LoginActivity.class)
                                             .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    // A non-zero status leaves the stored login in place and
                                    // passes status and message to the host's doError.
                                    activity.doError(networkResult.getStatus(), networkResult.getMsg(), true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A transport error also leaves the stored login untouched; only
                                // the dialog closes and a toast appears.
                                activity.dismissProgresDialog();
                                Logger.d(throwable);
                                Toast.makeText(getActivity(), "请求出错", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
