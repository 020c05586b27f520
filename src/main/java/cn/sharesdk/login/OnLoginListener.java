/*
 * Callback contract for a login flow: success passes the platform name and a map of user details,
 * failure passes an error message, and both return a boolean.
 */
package cn.sharesdk.login;

import java.util.HashMap;

public interface OnLoginListener {
	/**
	 * 当登录时调用
	 * @param platformName  平台名称
	 * @param res           用户信息
	 */
	boolean onLogin(String platformName,HashMap<String,Object> res);

	/**
	 * 当出错时调用
	 * @param message             错误信息
	 */
	boolean onError(String message);
}
