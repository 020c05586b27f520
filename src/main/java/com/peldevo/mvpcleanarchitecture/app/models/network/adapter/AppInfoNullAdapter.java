package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.ui.entry.AppInfo;

/**
 * Reads AppInfo with "" for missing strings and empty lists for missing lists.
 */
public class AppInfoNullAdapter extends NullAdapter<AppInfo> {
}
