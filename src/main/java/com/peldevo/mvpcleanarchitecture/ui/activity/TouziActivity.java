/*
 * Lets the user pay the price of one sport item by Alipay or WeChat Pay. onCreate reads id, name
 * and price from the intent and finishes if any of them is empty. The pay buttons toggle two
 * checkboxes. Confirm sends a TouziRequest through apiService and hands the returned pay data to
 * aliPay or wechatPay of HasPayActivity. The outcome arrives through payResult, which updateInfo
 * calls for the wxpay_result bus event; success opens BuySportSuccessActivity with the sport name.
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
import com.peldevo.mvpcleanarchitecture.app.requestBody.TouziRequest;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TouziActivity extends HasPayActivity {

    @Bind(R.id.buy_type_name)
    TextView buyTypeName;
    @Bind(R.id.money_text_view)
    TextView moneyTextView;
    @Bind(R.id.check_alipay)
    CheckBox checkAlipay;
    @Bind(R.id.check_wechatpay)
    CheckBox checkWechatpay;
    @Bind(R.id.title_view)
    TextView titleView;
    /**
     * Intent values; all three must be non-empty or the activity finishes in onCreate.
     */
    private String sportId;
    private String sportName;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);// 绑定到Activity

        sportId = getIntent().getStringExtra("sport_id");
        sportName = getIntent().getStringExtra("sport_name");
        price = getIntent().getStringExtra("sport_price");
        // The title is set before the check, so it is shown even on the finishing path.
        titleView.setText("我要投资");
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(sportName) || TextUtils.isEmpty(price)) {
            showToast("参数错误");
            finish();
        }else {
            buyTypeName.setText(sportName);
            // price is shown and later sent as the raw extra string; it is never parsed as a
            // number.
            moneyTextView.setText(price + "");
        }
    }

    @Override
    protected void payResult(boolean isSuccess) {
        // The superclass runs first for both outcomes; on success only sportName is passed to the
        // next screen.
        super.payResult(isSuccess);
        if (isSuccess) {
            Intent intent = new Intent(this,BuySportSuccessActivity.class);
            intent.putExtra("sport_name",sportName);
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
        // Only the exact string "1" counts as success; any other value, including an empty string,
        // reports failure.
        if (result.equals("1")) {//支付成功
            payResult(true);
        }else {
            payResult(false);
        }
    }

    @OnClick({R.id.back_btn, R.id.alipay_btn, R.id.wechatpay_btn, R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.alipay_btn:
            case R.id.wechatpay_btn:
                // Both pay buttons share one handler that checks the box matching the tapped
                // button.
                initPayTypeCheck(view.getId());
                break;
            case R.id.confirm_btn:
                showProgressDialog("友情提示", "数据处理中...", false);
                TouziRequest touziRequest = new TouziRequest();
                touziRequest.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
                // Type 1 is Alipay and 2 is WeChat Pay. If neither box is checked, the request
                // still goes out as type 1.
                int type = 1;
                if (checkAlipay.isChecked()) type = 1;
                else if (checkWechatpay.isChecked()) type = 2;
                touziRequest.setActivityId(sportId);
                touziRequest.setMoney(price);
                touziRequest.setType(type + "");
                // A final copy is needed so the anonymous callback can read the type.
                final int orderType = type;
                // Bound to DESTROY like the other requests, so a reply that arrives after the
                // activity is gone is not delivered.
                apiService.touzi(touziRequest)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                        .compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<PayResult>() {
                            @Override
                            public void call(PayResult payResult) {
                                dismissProgresDialog();
                                if (payResult.getStatus() == 0) {
                                    // The branch reads the type that was sent, not the checkbox at
                                    // reply time. Anything but type 1 goes to wechatPay.
                                    if (orderType == 1) {//支付宝支付
                                        aliPay(payResult.getData().getAliPay());
                                    } else {//微信支付
                                        wechatPay(payResult.getData().getWxpay());
                                    }
                                }else {
                                    doError(payResult.getStatus(),payResult.getMsg(),true);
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

    private void initPayTypeCheck(int id){
        // Both boxes are cleared first, so a known id leaves exactly one checked and an unknown id
        // leaves both cleared.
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
