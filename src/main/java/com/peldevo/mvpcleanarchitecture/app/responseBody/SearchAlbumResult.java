/*
 * Holds one page of album and photo-set search hits in searchList with an int totalcount; the same
 * searchList name recurs in the other search replies with different element types.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.SearchAlbumInfo;

import java.util.List;

/**
 * One page of albums and photo sets found by a search.
 */
public class SearchAlbumResult extends BaseResponse<SearchAlbumResult.DataBean> {

    public static class DataBean {
        private List<SearchAlbumInfo> searchList;
        private int totalcount;

        public List<SearchAlbumInfo> getSearchList() {
            return searchList;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
