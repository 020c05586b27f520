package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.VipMoneyResult;

/**
 * Reads VipMoneyResult's data with "" for missing strings and empty lists for missing lists.
 */
public class VIPMoneyNullAdapter extends NullAdapter<VipMoneyResult.DataBean> {
}
