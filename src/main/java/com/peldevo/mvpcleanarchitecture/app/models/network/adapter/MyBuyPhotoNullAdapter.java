package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.MyBuyPhotoResult;

/**
 * Reads MyBuyPhotoResult's data with "" for missing strings and empty lists for missing lists.
 */
public class MyBuyPhotoNullAdapter extends NullAdapter<MyBuyPhotoResult.DataBean> {
}
