/*
 * Holds one page of VIP-user search hits as SearchVIPInfo items plus an int totalcount; the shape
 * matches the other search replies except for the element type.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.SearchVIPInfo;

import java.util.List;

/**
 * One page of VIP users found by a search.
 */
public class SearchVIPResult extends BaseResponse<SearchVIPResult.DataBean> {

    public static class DataBean {
        private List<SearchVIPInfo> searchList;
        private int totalcount;

        public List<SearchVIPInfo> getSearchList() {
            return searchList;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
