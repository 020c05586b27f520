// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.opensdk, not served): what
// IWXAPI.handleIntent hands the answer to.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The SDK's handler also declares onReq.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
