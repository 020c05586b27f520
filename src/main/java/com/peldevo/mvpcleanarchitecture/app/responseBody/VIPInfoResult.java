package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.VIPInfo;

/**
 * vip用户信息: a VIP user's profile.
 */
public class VIPInfoResult extends BaseResponse<VIPInfo> {
}
