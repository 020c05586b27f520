package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.UserInfo;

/**
 * Reads UserInfo with "" for missing strings and empty lists for missing lists.
 */
public class UserInfoNullAdapter extends NullAdapter<UserInfo> {
}
