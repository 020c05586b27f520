package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.LanchResult;

/**
 * Reads LanchResult's data with "" for missing strings and empty lists for missing lists.
 */
public class LanchNullAdapter extends NullAdapter<LanchResult.DataBean> {
}
