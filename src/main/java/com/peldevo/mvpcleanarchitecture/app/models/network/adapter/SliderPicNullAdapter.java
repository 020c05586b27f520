package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;

/**
 * Reads SliderPicResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SliderPicNullAdapter extends NullAdapter<SliderPicResult.DataBean> {
}
