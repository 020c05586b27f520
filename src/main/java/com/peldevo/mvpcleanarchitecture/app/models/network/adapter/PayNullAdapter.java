package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.PayResult;

/**
 * Reads PayResult's data with "" for missing strings and empty lists for missing lists.
 */
public class PayNullAdapter extends NullAdapter<PayResult.DataBean> {
}
