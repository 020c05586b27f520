/*
 * Holds one page of activity search hits as SearchSportInfo items plus an int totalcount, which
 * stays 0 when the reply leaves it out.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.SearchSportInfo;

import java.util.List;

/**
 * One page of activities found by a search.
 */
public class SearchSportResult extends BaseResponse<SearchSportResult.DataBean> {

    public static class DataBean {
        private List<SearchSportInfo> searchList;
        private int totalcount;

        public List<SearchSportInfo> getSearchList() {
            return searchList;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
