package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.VIPInfo;

/**
 * Reads VIPInfo with "" for missing strings and empty lists for missing lists.
 */
public class VIPInfoNullResultAdapter extends NullAdapter<VIPInfo> {
}
