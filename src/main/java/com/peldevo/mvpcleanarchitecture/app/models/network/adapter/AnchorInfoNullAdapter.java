package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.AnchorInfo;

/**
 * Reads AnchorInfo with "" for missing strings and empty lists for missing lists.
 */
public class AnchorInfoNullAdapter extends NullAdapter<AnchorInfo> {
}
