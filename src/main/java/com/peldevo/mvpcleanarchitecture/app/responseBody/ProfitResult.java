/*
 * Carries the anchor's earnings summary as three Strings; balance is text, so a caller doing
 * arithmetic must parse it, for example with BigDecimal as BaseActivity.formatMoney does.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * 收益: the anchor's name, the period end and the balance (a decimal integer string).
 */
public class ProfitResult extends BaseResponse<ProfitResult.DataBean> {

    public static class DataBean {
        private String anchorName;
        private String endTime;
        private String balance;

        public String getAnchorName() {
            return anchorName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBalance() {
            return balance;
        }
    }
}
