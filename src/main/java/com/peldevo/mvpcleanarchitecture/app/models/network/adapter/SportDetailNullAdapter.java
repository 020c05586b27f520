package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SportDetailResult;

/**
 * Reads SportDetailResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SportDetailNullAdapter extends NullAdapter<SportDetailResult.DataBean> {
}
