/*
 * Holds one page of the user's activities and an int total; the list and the total are read
 * separately, and either stays null or 0 if the reply omits it.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.MySportInfo;

import java.util.List;

/**
 * One page of the activities the user joined.
 */
public class MySportResult extends BaseResponse<MySportResult.DataBean> {

    public static class DataBean {
        private List<MySportInfo> activity_list;
        private int totalcount;

        public List<MySportInfo> getActivity_list() {
            return activity_list;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
