package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.MessageResult;

/**
 * Reads MessageResult's data with "" for missing strings and empty lists for missing lists.
 */
public class MessageNullAdapter extends NullAdapter<MessageResult.DataBean> {
}
