package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.AlbumResult;

/**
 * Reads AlbumResult's data with "" for missing strings and empty lists for missing lists.
 */
public class AlbumNullAdapter extends NullAdapter<AlbumResult.DataBean> {
}
