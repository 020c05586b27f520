package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;

/**
 * 登录: the signed-in user's token, id and type.
 */
public class LogonResult extends BaseResponse<UserInfo> {
}
