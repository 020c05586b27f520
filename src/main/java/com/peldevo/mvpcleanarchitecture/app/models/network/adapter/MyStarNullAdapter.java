package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.MyStarResult;

/**
 * Reads MyStarResult's data with "" for missing strings and empty lists for missing lists.
 */
public class MyStarNullAdapter extends NullAdapter<MyStarResult.DataBean> {
}
