// Stand-in for the WeChat SDK's PayReq (com.tencent.mm.opensdk, not served): the pay parameters
// that the server signed, handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelpay;

/**
 * Fields only; the SDK's PayReq also has extData and checkArgs.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
