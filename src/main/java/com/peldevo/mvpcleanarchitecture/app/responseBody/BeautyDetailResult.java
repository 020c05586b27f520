package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.BeautyDetail;

/**
 * 动态详情: one photo set.
 */
public class BeautyDetailResult extends BaseResponse<BeautyDetail> {
}
