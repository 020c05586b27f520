package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.AddressInfo;

/**
 * Reads AddressInfo with "" for missing strings and empty lists for missing lists.
 */
public class AddressNullAdapter extends NullAdapter<AddressInfo> {
}
