package com.peldevo.mvpcleanarchitecture.app.models.network.adapter;

import com.peldevo.mvpcleanarchitecture.app.responseBody.SendGiftResult;

/**
 * Reads SendGiftResult's data with "" for missing strings and empty lists for missing lists.
 */
public class SendGiftAdapter extends NullAdapter<SendGiftResult.DataBean> {
}
