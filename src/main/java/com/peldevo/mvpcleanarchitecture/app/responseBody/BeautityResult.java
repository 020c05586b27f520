/*
 * The page's photo sets sit in o2_beauty_list; read through BeautityNullAdapter, an absent list
 * becomes empty and an absent totalcount becomes "", so parse it with care.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.BeautifyInfo;

import java.util.List;

/**
 * 动态: one page of photo sets; totalcount arrives as text.
 */
public class BeautityResult extends BaseResponse<BeautityResult.DataBean> {

    public static class DataBean {
        private List<BeautifyInfo> o2_beauty_list;
        private String totalcount;

        public List<BeautifyInfo> getO2_beauty_list() {
            return o2_beauty_list;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}
