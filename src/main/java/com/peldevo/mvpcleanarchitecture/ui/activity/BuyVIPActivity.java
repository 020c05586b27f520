/*
 * Sells a VIP card. The caller passes the card kind and a price string, and the screen shows them.
 * Confirm sends a BuyVipRequest with the user id, pay type and card kind through
 * apiService.vipBuy. A successful order response goes to the Alipay or WeChat Pay routine
 * inherited from HasPayActivity. The outcome arrives in payResult, which updateInfo also calls for
 * a wxpay_result bus event; success broadcasts update_info and opens BuyVipSuccessActivity with
 * the card kind.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BuyVipRequest;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 购买 VIP
 */
public class BuyVIPActivity extends HasPayActivity {


    @Bind(R.id.buy_type_name)
    TextView buyTypeName;
    @Bind(R.id.money_text_view)
    TextView moneyTextView;
    @Bind(R.id.check_alipay)
    CheckBox checkAlipay;
    @Bind(R.id.check_wechatpay)
    CheckBox checkWechatpay;

    /**
     * Card kind from the buy_vip_type extra, defaulting to 1. It picks the title, is sent as
     * VIP_type, and is passed on as vip_type after success.
     */
    private int type = 1;
    /**
     * Shown on screen only; this value is not put into the request.
     */
    private String vipPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("buy_vip_type", 1);
        vipPrice = getIntent().getStringExtra("vip_price");
        // A null or empty price closes the screen before any view is filled, and the return skips
        // the title setup.
        if (TextUtils.isEmpty(vipPrice)) {
            showToast("参数错误");
            finish();
            return;
        }
        moneyTextView.setText(vipPrice);
        // Type 1 shows the one-year card title; any other value shows the half-year title.
        if (type == 1) {
            buyTypeName.setText("星空氧气VIP一年卡");
        } else {
            buyTypeName.setText("星空氧气VIP半年卡");
        }
    }

    @Override
    protected void payResult(boolean isSuccess) {
        // Parent handling runs first. On success, update_info subscribers are notified and the
        // success screen opens, while this activity is not finished. On failure a toast is shown
        // and the user can try again.
        super.payResult(isSuccess);
        if (isSuccess) {
            BusProvider.getInstance().post("update_info", "");
            Intent intent = new Intent(this, BuyVipSuccessActivity.class);
            intent.putExtra("vip_type", type);
            startActivity(intent);
        } else {
            showToast("支付失败");
        }
    }

    @Subscribe(
            tags = {
                    @Tag("wxpay_result")
            }
    )
    public void updateInfo(String result) {
        Logger.d("updateInfo");
        if (result.equals("1")) {
            payResult(true);
        } else {
            payResult(false);
        }
    }

    @OnClick({R.id.back_btn, R.id.alipay_btn, R.id.wechatpay_btn, R.id.confirm_btn})
    public void onClick(View view) {
        // Back closes the screen, the two pay rows choose the method, and confirm places the
        // order.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.alipay_btn:
            case R.id.wechatpay_btn:
                initPayTypeCheck(view.getId());
                break;
            case R.id.confirm_btn:
                // The dialog is shown before the request is built, and both the response and error
                // callbacks dismiss it.
                showProgressDialog("友情提示", "数据处理中...", false);
                BuyVipRequest request = new BuyVipRequest();
                request.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
                // Alipay is the default pay type when neither box is checked.
                int payType = 1;
                if (checkAlipay.isChecked()) {
                    payType = 1;
                } else if (checkWechatpay.isChecked()) {
                    payType = 2;
                }
                request.setType(payType + "");
                request.setVIP_type(type + "");
                // Network work runs on the io scheduler and callbacks on the main thread.
                // bindUntilEvent stops delivery once the activity is destroyed.
                apiService.vipBuy(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<PayResult>() {
                    @Override
                    public void call(PayResult payResult) {
                        dismissProgresDialog();
                        if (payResult.getStatus() == 0) {
                            // The SDK is chosen by reading the Alipay checkbox at the moment the
                            // response arrives.
                            if (checkAlipay.isChecked()) {
                                aliPay(payResult.getData().getAliPay());
                            } else {
                                wechatPay(payResult.getData().getWxpay());
                            }
                        } else {
                            doError(payResult.getStatus(), payResult.getMsg(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgresDialog();
                        showToast("网络请求出错");
                    }
                });
                break;
        }
    }

    /**
     * Clears both boxes, then checks the one for the tapped button, so at most one method is
     * selected.
     */
    private void initPayTypeCheck(int id) {
        checkAlipay.setChecked(false);
        checkWechatpay.setChecked(false);
        switch (id) {
            case R.id.alipay_btn:
                checkAlipay.setChecked(true);
                break;
            case R.id.wechatpay_btn:
                checkWechatpay.setChecked(true);
                break;
        }
    }
}
