package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.RankResult;

/**
 * Reads RankResult's data with "" for missing strings and empty lists for missing lists.
 */
public class RankNullAdapter extends NullAdapter<RankResult.DataBean> {
}
