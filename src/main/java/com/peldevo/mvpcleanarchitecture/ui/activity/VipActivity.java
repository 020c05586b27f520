/*
 * Shows the current user's profile header from details passed in by the launching screen, and
 * offers yearly and half-year VIP purchases at prices fetched from the server. onCreate fills the
 * header from the user_info extra, then calls getVipMoney, which stores the price response in
 * result. A purchase click goes through buyVip, which needs both the user type and result. It
 * opens BuyVIPActivity with the chosen plan and its price.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.responseBody.VipMoneyResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VipActivity extends BaseActivity {
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.vip_tip_view)
    ImageView vipTipView;
    @Bind(R.id.user_photo)
    CircleImageView userPhoto;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.year_money_view)
    TextView yearMoneyView;
    @Bind(R.id.half_year_money_view)
    TextView halfYearMoneyView;
    /**
     * Set once from the intent; it is non-null whenever onCreate gets past its check, which buyVip
     * relies on.
     */
    private UserDetailInfo detailInfo;
    /**
     * Null until a price response with status 0 arrives; buyVip treats null as prices not yet
     * loaded.
     */
    private VipMoneyResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        detailInfo = getIntent().getParcelableExtra("user_info");
        // A missing extra shows a toast and finishes; the else branch keeps the rest of the setup
        // from running.
        if (detailInfo == null) {
            showToast("参数错误");
            finish();
        } else {
            nameView.setText(detailInfo.getNickName());
            Glide.with(this).load(detailInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.mipmap.icon_default_header).
                    error(R.mipmap.icon_default_header).dontAnimate().into(userPhoto);
            tipView.setText("");
            if (!TextUtils.isEmpty(detailInfo.getSignatrue())) {
                tipView.append(detailInfo.getSignatrue() + " | ");
            }
            tipView.append("认证：");
            // The user type picks the badge. "0" hides the icon and "1" shows it. "2" shows it
            // with the red icon and the mvp string as the label. Any other value leaves the icon
            // as the layout sets it and adds no label after the prefix.
            if (detailInfo.getUserType().equals("0")) {
                vipTipView.setVisibility(View.GONE);
                SpannableString redInfo = new SpannableString("星空新司机");
                redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipView.append(redInfo);
            } else if (detailInfo.getUserType().equals("1")) {
                vipTipView.setVisibility(View.VISIBLE);
                SpannableString redInfo = new SpannableString("星空老司机");
                redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipView.append(redInfo);
            } else if (detailInfo.getUserType().equals("2")) {
                vipTipView.setVisibility(View.VISIBLE);
                vipTipView.setImageResource(R.mipmap.icon_v_red);
                SpannableString redInfo = new SpannableString(getString(R.string.mvp));
                redInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, redInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipView.append(redInfo);
            }

            getVipMoney();
        }
    }

    private void getVipMoney() {
        // This follows the same lifecycle-bound pattern as the other requests: the call runs on
        // the IO thread, callbacks run on the main thread, and the subscription ends on destroy.
        apiService.getVipPrice().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<VipMoneyResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<VipMoneyResult>() {
                    @Override
                    public void call(VipMoneyResult vipMoneyResult) {
                        if (vipMoneyResult.getStatus() == 0) {
                            result = vipMoneyResult;
                            // Both prices are shown after a currency sign; a half-year value of
                            // 98, for example, is displayed as ¥98.
                            halfYearMoneyView.setText("¥" + result.getData().getVipHalf());
                            yearMoneyView.setText("¥" + result.getData().getVipYear());
                        } else {
                            doError(vipMoneyResult.getStatus(), vipMoneyResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures are only logged. result stays null, so the next
                        // purchase tap starts a new fetch.
                        Logger.d(throwable);
                    }
                });
    }

    @OnClick({R.id.back_btn, R.id.btn_buy_year, R.id.btn_buy_half_year})
    public void onClick(View view) {
        // Ids outside this switch do nothing; the annotation covers only these three buttons.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_buy_year: {
                // Plan 1 is the yearly purchase and plan 2 the half-year one; buyVip uses the same
                // codes to choose the price.
                buyVip(1);
            }
            break;
            case R.id.btn_buy_half_year: {
                buyVip(2);
            }
            break;
        }
    }

    private void buyVip(int type){
        // User type "1" blocks buying with a toast. It is checked before the prices, so this case
        // never starts a fetch.
        if (detailInfo.getUserType().equals("1")) {
            showToast("你已经是VIP会员");
        } else if(result==null){
            showToast("VIP价格获取中");
            getVipMoney();
        } else {
            Intent intent = new Intent(this, BuyVIPActivity.class);
            intent.putExtra("buy_vip_type",type);
            // Type 1 sends the yearly price; any other type, which here can only be 2, sends the
            // half-year price.
            if(type==1){
                intent.putExtra("vip_price",result.getData().getVipYear());
            }else {
                intent.putExtra("vip_price",result.getData().getVipHalf());
            }
            startActivity(intent);
        }
    }
}
