package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.AddressInfo;

/**
 * 收货人信息: the saved delivery address.
 */
public class AddressResult extends BaseResponse<AddressInfo> {
}
