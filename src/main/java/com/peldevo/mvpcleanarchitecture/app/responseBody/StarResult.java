/*
 * Holds one page of star plans in star_plan_list with an int totalcount; both fields lack setters
 * and keep null or 0 if the reply omits them.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.StarInfo;

import java.util.List;

/**
 * 合约女郎: one page of star plans.
 */
public class StarResult extends BaseResponse<StarResult.DataBean> {

    public static class DataBean {
        private List<StarInfo> star_plan_list;
        private int totalcount;

        public List<StarInfo> getStar_plan_list() {
            return star_plan_list;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
