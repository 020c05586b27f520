package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.ProfitResult;

/**
 * Reads ProfitResult's data with "" for missing strings and empty lists for missing lists.
 */
public class ProfitNullAdapter extends NullAdapter<ProfitResult.DataBean> {
}
