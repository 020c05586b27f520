/*
 * Carries the newest albums in the common envelope; unlike the paged replies it has no totalcount,
 * only the list from getNew_album_list.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.NewAlbumInfo;

import java.util.List;

/**
 * 最新图集: the newest albums.
 */
public class NewAlbumResult extends BaseResponse<NewAlbumResult.DataBean> {

    public static class DataBean {
        private List<NewAlbumInfo> new_album_list;

        public List<NewAlbumInfo> getNew_album_list() {
            return new_album_list;
        }
    }
}
