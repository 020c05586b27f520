/*
 * Holds one page of activities: BaseResponse wraps a DataBean, and its getters return the activity
 * list and total count exactly as parsed, without conversion.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.SportInfo;

import java.util.List;

/**
 * 约活动: one page of activities; totalcount arrives as text.
 */
public class SportResult extends BaseResponse<SportResult.DataBean> {

    public static class DataBean {
        private List<SportInfo> activity_list;
        private String totalcount;

        public List<SportInfo> getActivity_list() {
            return activity_list;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}
