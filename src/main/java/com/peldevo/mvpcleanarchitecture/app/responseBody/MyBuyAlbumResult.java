/*
 * Holds one page of bought albums and the total count as an int; nothing here sets the fields, so
 * any the reply lacks stay null or 0.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.MyAlbumInfo;

import java.util.List;

/**
 * One page of the albums the user bought.
 */
public class MyBuyAlbumResult extends BaseResponse<MyBuyAlbumResult.DataBean> {

    public static class DataBean {
        private List<MyAlbumInfo> album_list;
        private int totalcount;

        public List<MyAlbumInfo> getAlbum_list() {
            return album_list;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
