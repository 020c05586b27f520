/*
 * Supplies the two payment paths to subclasses. aliPay runs PayTask on an io thread and maps its
 * result map to a boolean for payResult on the main thread. wechatPay fills a PayReq from a
 * WxpayParam and sends it through the WeChat API, and this class never sees its result. A subclass
 * overrides payResult for Alipay and listens on the bus for WeChat.
 */
package com.peldevo.mvpcleanarchitecture.ui.activity;

import com.alipay.sdk.app.PayTask;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.peldevo.mvpcleanarchitecture.ui.entry.WxpayParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base of the screens that pay an order. An Alipay outcome comes back through payResult; a WeChat
 * Pay outcome comes back on the RxBus tag "wxpay_result", which each subclass subscribes to.
 */
public class HasPayActivity extends BaseActivity {

    /**
     * Pays the signed order string with Alipay off the main thread; "9000" means paid.
     */
    protected void aliPay(final String orderInfo) {
        // fromCallable delays payV2 until subscription, and subscribeOn(io) keeps the blocking
        // call off the main thread.
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new PayTask(HasPayActivity.this).payV2(orderInfo, true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Map<String, String>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> result) {
                        // Only resultStatus "9000" counts as paid. Any other status, or a missing
                        // one, reports failure.
                        payResult("9000".equals(result.get("resultStatus")));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An exception from payV2 also reports failure, so payResult runs at most
                        // once per aliPay and not at all after DESTROY.
                        payResult(false);
                    }
                });
    }

    /**
     * Hands the order to WeChat; WXPayEntryActivity posts its answer on "wxpay_result".
     */
    protected void wechatPay(WxpayParam param) {
        // The API object is created and registered with Constants.APP_ID on every call, before the
        // request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        PayReq req = new PayReq();
        // Every PayReq field is copied unchanged from the WxpayParam.
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        req.sign = param.getSign();
        // Nothing is returned here, and payResult is never called on this path.
        api.sendReq(req);
    }

    /**
     * Called on the main thread with the outcome; each subclass decides what follows.
     */
    protected void payResult(boolean isSuccess) {
    }
}
