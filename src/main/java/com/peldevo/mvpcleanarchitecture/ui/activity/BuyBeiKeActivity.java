/*
 * Lets the user buy the in-app currency in one of two ways: type a whole yuan amount, shown
 * converted at ten units per yuan, or pick one of four fixed packages from ChargeAdapter. The two
 * inputs clear each other. Confirm sends a BeiKeRequest with the user id, pay type and amount
 * through apiService.beike. The returned order goes to the Alipay or WeChat Pay routine inherited
 * from HasPayActivity. The outcome arrives in payResult, which updateInfo also calls for a
 * wxpay_result bus event; success broadcasts update_info and closes the screen.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.requestBody.BeiKeRequest;
import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;
import com.peldevo.mvpcleanarchitecture.ui.adapter.ChargeAdapter;
import com.peldevo.mvpcleanarchitecture.ui.entry.ChargeInfo;
import com.peldevo.mvpcleanarchitecture.ui.view.MyListview;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 购买贝壳的页面
 */
public class BuyBeiKeActivity extends HasPayActivity {

    @Bind(R.id.beike_count_view)
    TextView beikeCountView;
    @Bind(R.id.info_list_view)
    MyListview infoListView;
    @Bind(R.id.money_view)
    EditText moneyView;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.check_alipay)
    CheckBox checkAlipay;
    @Bind(R.id.check_wechatpay)
    CheckBox checkWechatpay;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Current balance passed in by the caller as the balance extra; the screen shows it and will
     * not open without it.
     */
    private String balance;
    private ChargeAdapter chargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_bei_ke);
        ButterKnife.bind(this);
        // A missing extra ends the screen before any listener or adapter is set up; the early
        // return keeps the rest of the setup from running on a finishing activity.
        balance = getIntent().getStringExtra("balance");
        if (balance == null) {
            showToast("参数错误");
            finish();
            return;
        }
        // The ScrollView takes focus ahead of its children and grabs focus on every touch. This
        // pulls focus off moneyView when the user touches elsewhere, which matters because
        // moneyView gaining focus is what clears the package selection.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // 触摸滚动区域时由 ScrollView 取得焦点
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });
        beikeCountView.setText(balance);
        chargeAdapter = new ChargeAdapter(this);
        // Items are added before the adapter is attached, so the list shows all four packages when
        // it first lays out.
        initData();
        infoListView.setAdapter(chargeAdapter);
        moneyView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text field deselects any package, so confirm falls back to the
                // typed amount.
                if (hasFocus) {
                    chargeAdapter.clearCheckedList();
                    chargeAdapter.notifyDataSetChanged();
                }
            }
        });
        chargeAdapter.setOnMoneyClick(new ChargeAdapter.OnMoneyClick() {
            @Override
            public void onClick() {
                // The reverse direction: picking a package empties the typed amount, so only one
                // source of the amount is active at a time.
                moneyView.setText("");
            }
        });
        moneyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, which also keeps the setText("") in the catch block from
                // re-entering the parse.
                if (!TextUtils.isEmpty(s.toString())) {
                    String number = s.toString();
                    try {
                        // Only plain integers pass: "12" gives a tip of 120. "1.5", a lone minus
                        // sign, or a value beyond int range throws, and the field and tip are
                        // reset to zero.
                        int money = Integer.parseInt(number);
                        // 1 元兑换 10 贝壳
                        tipView.setText(String.format("获得 %1$d 贝壳", money * 10));
                    } catch (Exception e) {
                        showToast("请输入整数");
                        moneyView.setText("");
                        tipView.setText(String.format("获得 %1$d 贝壳", 0));

                    }
                }
            }
        });
        // Set after the watcher is registered, so the watcher fires once and the tip starts at 50.
        moneyView.setText("5");
    }

    /**
     * Fills the adapter with the four fixed packages, 5, 10, 20 and 50 yuan, each at the same
     * one-to-ten rate as a typed amount.
     */
    private void initData() {
        ChargeInfo chargeInfo = new ChargeInfo();
        chargeInfo.setBeike(50);
        chargeInfo.setMoney(5);
        chargeAdapter.addItem(chargeInfo);
        ChargeInfo chargeInfo1 = new ChargeInfo();
        chargeInfo1.setMoney(10);
        chargeInfo1.setBeike(100);
        chargeAdapter.addItem(chargeInfo1);
        ChargeInfo chargeInfo2 = new ChargeInfo();
        chargeInfo2.setMoney(20);
        chargeInfo2.setBeike(200);
        chargeAdapter.addItem(chargeInfo2);
        ChargeInfo chargeInfo3 = new ChargeInfo();
        chargeInfo3.setBeike(500);
        chargeInfo3.setMoney(50);
        chargeAdapter.addItem(chargeInfo3);
    }

    @Override
    protected void payResult(boolean isSuccess) {
        super.payResult(isSuccess);
        if (isSuccess) {
            showToast("充值成功");
            BusProvider.getInstance().post("update_info", "");
            finish();
        } else {
            showToast("充值失败");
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
                BeiKeRequest request = new BeiKeRequest();
                request.setUserId(MvpCleanApplication.getApplicationComponent().getApplication().getLoginUserId());
                // Alipay is the default, so type 1 is sent even when neither box is checked.
                int payType = 1;
                if (checkAlipay.isChecked()) {
                    payType = 1;
                } else if (checkWechatpay.isChecked()) {
                    payType = 2;
                }
                String num = moneyView.getText().toString();
                // A checked package overrides the typed text. With the 20 yuan package checked and
                // 7 typed, num becomes "20". Only the first checked item is used.
                if (chargeAdapter.getCheckedItemInfos().size() > 0) {
                    num = chargeAdapter.getCheckedItemInfos().iterator().next().getMoney() + "";
                }
                // Validation happens before the progress dialog is shown, so this return leaves no
                // dialog to dismiss.
                if(TextUtils.isEmpty(num)){
                    showToast("请输入充值金额");
                    return;
                }
                request.setType(payType + "");
                request.setNum(num);
                // Copied into a final local so the response handler uses the pay type that was
                // sent, not whatever the checkboxes show when the reply arrives.
                final int orderPayType = payType;
                showProgressDialog("友情提示", "数据处理中...", false);
                // The request runs on the io scheduler and its callbacks on the main thread.
                // bindUntilEvent stops delivery once the activity is destroyed. Both callbacks
                // dismiss the dialog first.
                apiService.beike(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<PayResult>() {
                    @Override
                    public void call(PayResult payResult) {
                        dismissProgresDialog();
                        // A status of 0 means the server created the order, and the data payload
                        // is handed to the SDK of the pay type the order was created with.
                        if (payResult.getStatus() == 0) {
                            if (orderPayType == 1) {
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
                        // Any error from the request stream ends here with a generic network-error
                        // toast, and the screen stays open.
                        Logger.d("The pay :" + throwable.getMessage());
                        dismissProgresDialog();
                        showToast("网络请求出错");
                    }
                });
                break;
        }
    }

    /**
     * Clears both boxes before checking one, so at most one method is selected. An id other than
     * the two pay buttons leaves both unchecked.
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
