package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.UserDetailInfo;

/**
 * Reads UserDetailInfo with "" for missing strings and empty lists for missing lists.
 */
public class UserDetailNullAdapter extends NullAdapter<UserDetailInfo> {
}
