/*
 * The page's albums sit in sale_album_list; read through AlbumNullAdapter, an absent list becomes
 * empty and an absent totalcount becomes "", which Integer.parseInt rejects.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.AlbumInfo;

import java.util.List;

/**
 * 图集: one page of the best-selling albums; totalcount arrives as text.
 */
public class AlbumResult extends BaseResponse<AlbumResult.DataBean> {

    public static class DataBean {
        private List<AlbumInfo> sale_album_list;
        private String totalcount;

        public List<AlbumInfo> getSale_album_list() {
            return sale_album_list;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}
