package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyAlbumResult;

/**
 * Reads MyBuyAlbumResult's data with "" for missing strings and empty lists for missing lists.
 */
public class MyAlbumNullAdapter extends NullAdapter<MyBuyAlbumResult.DataBean> {
}
