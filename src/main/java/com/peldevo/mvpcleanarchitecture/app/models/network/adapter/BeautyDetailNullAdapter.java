package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.BeautyDetail;

/**
 * Reads BeautyDetail with "" for missing strings and empty lists for missing lists.
 */
public class BeautyDetailNullAdapter extends NullAdapter<BeautyDetail> {
}
