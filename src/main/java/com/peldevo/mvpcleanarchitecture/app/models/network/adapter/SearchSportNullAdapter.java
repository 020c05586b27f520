package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SearchSportResult;

/**
 * Reads SearchSportResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SearchSportNullAdapter extends NullAdapter<SearchSportResult.DataBean> {
}
