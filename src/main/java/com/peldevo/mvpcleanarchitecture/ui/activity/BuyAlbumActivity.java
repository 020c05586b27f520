/*
 * Lets the logged-in user buy a chosen quantity of the item named in the intent extras. It
 * validates the extras, redraws the total whenever the quantity changes, and prefills the shipping
 * form from the user's saved address. On pay it submits an order and hands the returned payment
 * data to Alipay or WeChat pay. Both network calls run on the io scheduler, deliver to the main
 * thread and end when the activity is destroyed. Bus events tagged wxpay_result are routed into
 * payResult, which closes the screen on success.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BuyAlbumRequest;
import com.peldevo.mvpcleanarchitecture.app.responseBody.AddressResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.peldevo.mvpcleanarchitecture.ui.entry.AddressInfo;
import com.peldevo.mvpcleanarchitecture.ui.view.AmountView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BuyAlbumActivity extends HasPayActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.money_text_view)
    TextView moneyTextView;
    @Bind(R.id.amount_view)
    AmountView amountView;
    @Bind(R.id.check_alipay)
    CheckBox checkAlipay;
    @Bind(R.id.check_wechatpay)
    CheckBox checkWechatpay;
    @Bind(R.id.address_view)
    EditText addressView;
    @Bind(R.id.tel_phone_view)
    EditText telPhoneView;
    @Bind(R.id.person_view)
    EditText personView;
    @Bind(R.id.remark_view)
    EditText remarkView;
    @Bind(R.id.btn_back)
    ImageView btnBack;

    /**
     * Set only when the address request returns status 0; createOrder reads the form fields, never
     * this object.
     */
    private AddressInfo addressInfo;
    private String paperId;//试卷ID
    private String userId;//用户ID
    private String anchorName;
    /**
     * Kept as the raw extra string and parsed with Float.parseFloat each time a total is computed.
     */
    private String price;//单价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_album);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        amountView.setGoods_storage(9);

        // The paper id comes from the extra named page_id. If it, the login user id or the price
        // is empty, the screen shows an error toast and closes before any listener or request is
        // set up.
        paperId = getIntent().getStringExtra("page_id");
        userId = MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId();//获取用户ID
        price = getIntent().getStringExtra("price");

        if (StringUtils.isEmpty(paperId) || StringUtils.isEmpty(userId) || StringUtils.isEmpty(price)) {
            showToast("参数错误");
            finish();
        } else {
            anchorName = getIntent().getStringExtra("anchor_name");
            if (anchorName == null)
                anchorName = "";
            titleView.setText(anchorName);

            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    initTotalMoney(amount);
                }
            });
            // Draws the total for a quantity of one before the user touches the amount control.
            initTotalMoney(1);
            getAddressInfo();
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }


    /**
     * 获取用户收货地址
     */
    private void getAddressInfo() {
        showProgressDialog(true);

        // The request runs on io and both callbacks run on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription with the activity, so no callback touches
        // views after that. Success and failure both dismiss the progress dialog.
        apiService.getAddress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).compose(this.<AddressResult>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<AddressResult>() {
            @Override
            public void call(AddressResult addressResult) {
                dismissProgresDialog();
                if (addressResult.getStatus() == 0) {
                    addressInfo = addressResult.getData();
                    personView.setText(addressInfo.getName());
                    telPhoneView.setText(addressInfo.getMobile());
                    // The four address parts are joined with no separator into one editable field.
                    addressView.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCountry() + addressInfo.getAddress());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgresDialog();
                showToast("网络请求出错");
            }
        });
    }

    /**
     * 初始化总金额
     *
     * @param buyNumber 数量
     */
    private void initTotalMoney(int buyNumber) {
        // Example: price 12.5 and quantity 3 give 37.5, which is passed to formatMoney as the
        // string 37.5 and shown between ¥ and 元.
        float f = Float.parseFloat(price);
        float money = f * buyNumber;
        moneyTextView.setText(String.format("¥%s元", "" + formatMoney(money + "")));
    }

    @OnClick({R.id.alipay_btn, R.id.wechatpay_btn, R.id.pay_btn})
    public void onClick(View view) {
        // The Alipay and WeChat rows share one branch that toggles the checkboxes; only pay_btn
        // starts an order.
        switch (view.getId()) {
            case R.id.alipay_btn:
            case R.id.wechatpay_btn:
                initPayTypeCheck(view.getId());
                break;
            case R.id.pay_btn:
                createOrder();
                break;
        }
    }

    @Subscribe(tags = {@Tag("wxpay_result")})
    public void updateInfo(String info) {
        Logger.d("updateInfo");
        // Only the exact string 1 counts as success; any other value is reported as a failed
        // payment.
        if (info.equals("1")) {
            payResult(true);
        } else payResult(false);

    }


    /**
     * 支付结果
     *
     * @param isSuccess 是否成功
     */
    @Override
    protected void payResult(boolean isSuccess) {
        // The base class handles the result first. On success the screen closes; on failure it
        // stays open so the user can pay again.
        super.payResult(isSuccess);
        if (isSuccess) {
            showToast("支付成功");
            finish();
        } else showToast("支付失败");

    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // The money is recomputed from the current quantity and price, not read from the displayed
        // text; the float returned by formatMoney is what the request sends.
        int buyNumber = amountView.getAmount();
        float price_temp = Float.parseFloat(price);
        float money = price_temp * buyNumber;
        float temp_money = formatMoney(money + "");
        int temp_payType = 1; // : 1（支付宝支付） 2 (微信支付) 默认支付宝
        // Alipay wins if both boxes are checked, and with neither checked the default 1 stands.
        if (checkAlipay.isChecked())
            temp_payType = 1;
        else if (checkWechatpay.isChecked())
            temp_payType = 2;

        // Checks run phone, address, then name; the first empty one shows its toast and returns
        // before any request, while the remark may be empty.
        String temp_Phone = telPhoneView.getText().toString();
        if (TextUtils.isEmpty(temp_Phone)) {
            showToast("请填写手机号");
            return;
        }
        String temp_address = addressView.getText().toString();
        if (TextUtils.isEmpty(temp_address)) {
            showToast("请填写收货地址");
            return;
        }
        String temp_name = personView.getText().toString();
        if (TextUtils.isEmpty(temp_name)) {
            showToast("请填写收货人");
            return;
        }
        BuyAlbumRequest request = new BuyAlbumRequest();
        request.setPaperId(paperId);
        request.setNum(buyNumber + "");
        request.setMoney(temp_money + "");
        request.setUserId(userId);
        request.setMobile(temp_Phone);
        request.setAddress(temp_address);
        request.setShowName(temp_name);
        request.setType(temp_payType + "");
        request.setRemark(remarkView.getText().toString());
        // A final copy lets the response callback use the pay type chosen at submit time.
        final int payType = temp_payType;

        showProgressDialog("友情提示", "数据处理中...", true);

        apiService.createPaperOrder(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).compose(this.<PayResult>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<PayResult>() {
            @Override
            public void call(PayResult payResult) {
                dismissProgresDialog();
                if (payResult.getStatus() == 0) {
                    // The channel is the pay type the order was created with, whatever box is
                    // checked when the response arrives. Anything other than Alipay goes to
                    // WeChat pay.
                    if (payType == 1) {
                        aliPay(payResult.getData().getAliPay());
                    } else {
                        wechatPay(payResult.getData().getWxpay());
                    }
                } else {
                    // A non-zero status passes the status and message to doError and starts no
                    // payment.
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
    }


    private void initPayTypeCheck(int checkId) {
        // Both boxes are cleared first, so at most one is checked afterwards; an id other than the
        // two buttons leaves both unchecked.
        checkAlipay.setChecked(false);
        checkWechatpay.setChecked(false);
        switch (checkId) {
            case R.id.alipay_btn:
                checkAlipay.setChecked(true);
                break;
            case R.id.wechatpay_btn:
                checkWechatpay.setChecked(true);
                break;
        }
    }
}
