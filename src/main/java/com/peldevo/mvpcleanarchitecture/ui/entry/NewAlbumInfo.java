/*
 * Plain holder for one album entry in a newer shape: picture URL, album ID, anchor name and live
 * company. Unlike AlbumInfo, it has no album name or subscription count.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

public class NewAlbumInfo {
    /**
     * Keeps the picture URL under album_pic, where AlbumInfo uses album_url.
     */
    private String album_pic;
    private String album_id;
    private String anchor_name;
    private String live_company;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getLive_company() {
        return live_company;
    }

    public void setLive_company(String live_company) {
        this.live_company = live_company;
    }

    public String getAlbum_pic() {
        return album_pic;
    }

    public void setAlbum_pic(String album_pic) {
        this.album_pic = album_pic;
    }
}
