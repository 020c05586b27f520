/*
 * Carries the balance left after sending a gift, as a String to be parsed before any arithmetic.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * A gift sent: the balance left.
 */
public class SendGiftResult extends BaseResponse<SendGiftResult.DataBean> {

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
