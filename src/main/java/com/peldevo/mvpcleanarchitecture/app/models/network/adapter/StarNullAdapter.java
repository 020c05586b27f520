package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.StarResult;

/**
 * Reads StarResult's data with "" for missing strings and empty lists for missing lists.
 */
public class StarNullAdapter extends NullAdapter<StarResult.DataBean> {
}
