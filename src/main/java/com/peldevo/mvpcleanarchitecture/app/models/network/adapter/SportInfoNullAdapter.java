package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SportResult;

/**
 * Reads SportResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SportInfoNullAdapter extends NullAdapter<SportResult.DataBean> {
}
