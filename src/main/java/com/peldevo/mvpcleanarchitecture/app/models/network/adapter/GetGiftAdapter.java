package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;

/**
 * Reads GetGiftBean with "" for missing strings and empty lists for missing lists.
 */
public class GetGiftAdapter extends NullAdapter<GetGiftBean> {
}
