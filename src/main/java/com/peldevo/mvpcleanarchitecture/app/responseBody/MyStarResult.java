/*
 * Holds one page of followed anchors; unlike the int totals of other pages, totalcount here is a
 * String, so callers parse it and must handle a null or non-numeric value.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.FocusInfo;

import java.util.List;

/**
 * One page of the anchors the user follows; totalcount arrives as text.
 */
public class MyStarResult extends BaseResponse<MyStarResult.DataBean> {

    public static class DataBean {
        private List<FocusInfo> focus_list;
        private String totalcount;

        public List<FocusInfo> getFocus_list() {
            return focus_list;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}
