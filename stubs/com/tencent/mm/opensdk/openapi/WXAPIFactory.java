// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.opensdk, not served; a billing service
// is not rebuilt). Its IWXAPI plays the WeChat app: sendReq answers by starting the app's
// <application id>.wxapi.WXPayEntryActivity (the activity of that name that the app declares),
// whose handleIntent call then hands the answer to onResp. The answer is unpaid (ERR_USER_CANCEL) unless a test's own call has set paid (setPaid).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Here registerApp always answers true and createWXAPI ignores appId, whereas the SDK's API
 * registers the app with WeChat under that id.
 */
public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
    private static boolean paid;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                String entry = null;
                try {
                    for (ActivityInfo info : context.getPackageManager().getPackageInfo(
                            context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                        if (info.name.endsWith(".wxapi.WXPayEntryActivity")) entry = info.name;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
                if (entry == null) return false;
                Intent answer = new Intent()
                        .setClassName(context, entry)
                        .putExtra(EXTRA_ERR_CODE, isPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(answer);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)));
                return true;
            }
        };
    }

    /** For tests: whether a pay request is answered paid. */
    public static synchronized void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    private static synchronized boolean isPaid() {
        return paid;
    }
}
