/*
 * Carries a freshly created order in the common envelope: getAliPay returns the Alipay order
 * string and getWxpay the WeChat parameters as a WxpayParam object.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.WxpayParam;

/**
 * An order just created: the Alipay order string and the WeChat pay parameters.
 */
public class PayResult extends BaseResponse<PayResult.DataBean> {

    public static class DataBean {
        private String aliPay;
        private WxpayParam wxpay;

        public String getAliPay() {
            return aliPay;
        }

        public WxpayParam getWxpay() {
            return wxpay;
        }
    }
}
