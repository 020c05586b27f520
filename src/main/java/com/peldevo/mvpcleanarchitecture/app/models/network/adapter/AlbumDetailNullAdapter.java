package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumDetail;

/**
 * Reads AlbumDetail with "" for missing strings and empty lists for missing lists.
 */
public class AlbumDetailNullAdapter extends NullAdapter<AlbumDetail> {
}
