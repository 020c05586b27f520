/*
 * Holds one page of anchor search hits as SearchAnchor items plus the int totalcount; the fields
 * lack setters, so they change only through deserialization.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAnchor;

import java.util.List;

/**
 * One page of anchors found by a search.
 */
public class SearchAnchorResult extends BaseResponse<SearchAnchorResult.DataBean> {

    public static class DataBean {
        private List<SearchAnchor> searchList;
        private int totalcount;

        public List<SearchAnchor> getSearchList() {
            return searchList;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
