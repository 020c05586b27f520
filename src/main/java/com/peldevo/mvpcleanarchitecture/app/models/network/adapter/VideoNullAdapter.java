package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.VideoResult;

/**
 * Reads VideoResult's data with "" for missing strings and empty lists for missing lists.
 */
public class VideoNullAdapter extends NullAdapter<VideoResult.DataBean> {
}
