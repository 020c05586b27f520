/*
 * Wraps the gift-ranking reply: BaseResponse carries the status and message, and DataBean holds
 * the ranked gifts read through getRankList.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.GiftBean;

import java.util.List;

/**
 * An anchor's gift ranking.
 */
public class GiftResult extends BaseResponse<GiftResult.DataBean> {

    public static class DataBean {
        private List<GiftBean> rankList;

        public List<GiftBean> getRankList() {
            return rankList;
        }
    }
}
