// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.opensdk, not served): the answer to a pay
// request, handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.opensdk.modelbase;

/**
 * Concrete here with two error codes, unlike the SDK's abstract BaseResp.
 */
public class BaseResp {
    /** ErrCode.ERR_OK when the order was paid. */
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
