package com.peldevo.mvpcleanarchitecture.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.responseBody.NetworkResult;
import com.peldevo.mvpcleanarchitecture.app.responseBody.ProfitResult;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches a profit summary through apiService.profit() on creation and fills four text views from
 * it. These show a greeting with the anchor name in red, a tip containing the end time, the
 * balance as returned, and the balance divided by 10 as a red amount. A successful result is kept
 * in profitResult. The tixian_btn click reads it to choose between fetching again, refusing a zero
 * amount, or calling apiService.tixian(). Both requests run on the io scheduler, deliver on the
 * main thread and are bound to end at DESTROY.
 */
public class ProfitActivity extends BaseActivity {
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.beike_count_view)
    TextView beikeCountView;
    @Bind(R.id.tip_view)
    TextView tipView;
    @Bind(R.id.money_text_view)
    TextView moneyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit);
        // Binding has to come before getInfo, because the success callback writes into the bound
        // text views.
        ButterKnife.bind(this);
        getInfo();
    }

    /**
     * Stays null until a status-0 profit response arrives; onClick treats null as still loading.
     */
    ProfitResult profitResult;

    private void getInfo() {
        // The success and error callbacks both dismiss this dialog, so every fetch closes the
        // dialog it opened.
        showProgressDialog("友情提示", "数据请求中...", true);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so results
        // that arrive later do not reach the callbacks.
        apiService.profit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<ProfitResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ProfitResult>() {
                    @Override
                    public void call(ProfitResult result) {
                        dismissProgresDialog();
                        // Status 0 means success; any other status goes to doError along with the
                        // server message.
                        if (0 == result.getStatus()) {
                            profitResult = result;
                            nameView.setText("");
                            nameView.append("亲爱的小伙伴");

                            // Concatenating with "" turns whatever getAnchorName returns into a
                            // String. The span then colours the whole name red.
                            SpannableString nameInfo = new SpannableString("" + result.getData().getAnchorName());
                            nameInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, nameInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            nameView.append(nameInfo);
                            nameView.append(" :");

                            // %1$s inserts getEndTime() into the tip text.
                            tipView.setText(String.format(" 自你入驻星空氧气平台以来,截止%1$s24:00时整,合作作品共产生版权收益为：", result.getData().getEndTime()));
                            // The balance is a String and is shown exactly as returned.
                            beikeCountView.setText(result.getData().getBalance());


                            moneyTextView.setText("折合人民币：");

                            // Integer division by 10 drops the remainder, and ".00" is appended as
                            // text. For example, a balance of "157" shows as 15.00, and "9" shows
                            // as 0.00.
                            SpannableString moneyInfo = new SpannableString(Integer.parseInt(result.getData().getBalance()) / 10 + ".00");
                            moneyInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, moneyInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            moneyTextView.append(moneyInfo);
                            moneyTextView.append("元整");


                        } else {
                            doError(result.getStatus(), result.getMsg(), true);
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

    @OnClick({R.id.btn_back, R.id.tixian_btn})
    public void onClick(View view) {
        // Any click that is not tixian_btn (only btn_back is bound here) finishes the activity.
        if (view.getId() == R.id.tixian_btn) {
            // Before the first successful fetch, a click asks the user to wait and starts another
            // fetch, which can run alongside one still in flight.
            if (null == profitResult) {
                showToast("信息获取中,请稍等");
                getInfo();
            } else {
                // This is the same division as the display, so balances from 0 to 9 give 0 and the
                // request is refused locally.
                int money = Integer.parseInt(profitResult.getData().getBalance()) / 10;
                if (0 == money) {
                    showToast("提现金额不足");
                } else {
                    showProgressDialog("友情提示", "数据请求中...", true);
                    // The tixian request sends no amount from this screen. Success only shows a
                    // toast and does not refresh the balance on screen.
                    apiService.tixian()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .compose(this.<NetworkResult>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new Action1<NetworkResult>() {
                                @Override
                                public void call(NetworkResult networkResult) {
                                    dismissProgresDialog();
                                    if (0 == networkResult.getStatus()) {
                                        showToast("操作成功");
                                    } else {
                                        doError(networkResult.getStatus(), networkResult.getMsg(), true);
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
            }
        } else {
            finish();
        }
    }

}
