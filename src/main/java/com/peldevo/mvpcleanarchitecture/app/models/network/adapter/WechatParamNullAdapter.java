package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.WxpayParam;

/**
 * Reads WxpayParam with "" for missing strings and empty lists for missing lists.
 */
public class WechatParamNullAdapter extends NullAdapter<WxpayParam> {
}
