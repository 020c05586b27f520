package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchVIPResult;

/**
 * Reads SearchVIPResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SearchVIPResultNullAdapter extends NullAdapter<SearchVIPResult.DataBean> {
}
