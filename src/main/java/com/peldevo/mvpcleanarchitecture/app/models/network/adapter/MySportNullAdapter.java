package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.MySportResult;

/**
 * Reads MySportResult's data with "" for missing strings and empty lists for missing lists.
 */
public class MySportNullAdapter extends NullAdapter<MySportResult.DataBean> {
}
