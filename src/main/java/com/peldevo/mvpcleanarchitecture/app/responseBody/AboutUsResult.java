package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.AppInfo;

/**
 * 关于我们.
 */
public class AboutUsResult extends BaseResponse<AppInfo> {
}
