/*
 * balance is text, so parse it before any arithmetic; giftList holds the offered gifts and is null
 * when a plain Gson finds it absent.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.GetGiftBean;

import java.util.List;

/**
 * The gifts on offer and the user's balance.
 */
public class GetGiftResult extends BaseResponse<GetGiftResult.DataBean> {

    public static class DataBean {
        private List<GetGiftBean> giftList;
        private String balance;

        public List<GetGiftBean> getGiftList() {
            return giftList;
        }

        public String getBalance() {
            return balance;
        }
    }
}
