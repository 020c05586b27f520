/*
 * Carries the half-year and yearly VIP prices as Strings; BaseActivity.formatMoney can round
 * either to two decimals.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * VIP价格: the half-year and the year price.
 */
public class VipMoneyResult extends BaseResponse<VipMoneyResult.DataBean> {

    public static class DataBean {
        private String vipHalf;
        private String vipYear;

        public String getVipHalf() {
            return vipHalf;
        }

        public String getVipYear() {
            return vipYear;
        }
    }
}
