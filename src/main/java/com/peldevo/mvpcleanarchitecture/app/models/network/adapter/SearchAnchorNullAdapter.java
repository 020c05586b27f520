package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchAnchorResult;

/**
 * Reads SearchAnchorResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SearchAnchorNullAdapter extends NullAdapter<SearchAnchorResult.DataBean> {
}
