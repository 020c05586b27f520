package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautityResult;

/**
 * Reads BeautityResult's data with "" for missing strings and empty lists for missing lists.
 */
public class BeautityNullAdapter extends NullAdapter<BeautityResult.DataBean> {
}
