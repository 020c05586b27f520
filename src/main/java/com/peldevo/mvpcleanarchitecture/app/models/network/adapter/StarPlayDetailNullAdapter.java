package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.StarPlanDetalResult;

/**
 * Reads StarPlanDetalResult's data with "" for missing strings and empty lists for missing lists.
 */
public class StarPlayDetailNullAdapter extends NullAdapter<StarPlanDetalResult.DataBean> {
}
