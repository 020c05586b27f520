package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;

/**
 * 用户信息: the signed-in user's profile.
 */
public class UserInfoResult extends BaseResponse<UserDetailInfo> {
}
