/*
 * Receives the intent that carries the payment result and gives it to the SDK to parse. It relays
 * the result over the event bus and then closes, without showing anything of its own.
 */
package com.staro.oxygen.beauty.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment by opening this activity (<applicationId>.wxapi.WXPayEntryActivity).
 * The outcome goes to the paying screen on the RxBus tag "wxpay_result": "1" paid, "0" not.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // An intent without an answer has nothing to report.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every code other than ERR_OK is posted as "0", including a cancel by the user.
        BusProvider.getInstance().post("wxpay_result", resp.errCode == BaseResp.ErrCode.ERR_OK ? "1" : "0");
        finish();
    }
}
