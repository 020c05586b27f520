package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.GiftBean;

/**
 * Reads GiftBean with "" for missing strings and empty lists for missing lists.
 */
public class GiftNullAdapter extends NullAdapter<GiftBean> {
}
