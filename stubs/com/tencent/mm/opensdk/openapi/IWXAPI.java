// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.opensdk, not served; a billing service is
// not rebuilt). See WXAPIFactory for how it answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The SDK's sendReq takes any BaseReq, not only PayReq.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** Asks to pay; the answer comes later to the app's WXPayEntryActivity. False if it cannot go. */
    boolean sendReq(PayReq req);

    /** Hands the answer that the intent carries to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
