package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.NewAlbumResult;

/**
 * Reads NewAlbumResult's data with "" for missing strings and empty lists for missing lists.
 */
public class NewAlbumNullAdapter extends NullAdapter<NewAlbumResult.DataBean> {
}
