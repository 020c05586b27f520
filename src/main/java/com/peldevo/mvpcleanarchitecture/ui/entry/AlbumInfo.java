/*
 * Plain holder for one album entry: cover URL, album ID, anchor name, subscription count and album
 * name. Every value, including the count, is kept as a String, so callers parse or format numbers
 * themselves.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

public class AlbumInfo {
    private String album_url  ; // 专辑封面地址
    private String album_id  ;	//专辑ID
    private String anchor_name  ; //主播名称
    /**
     * A String rather than a number, so an empty or non-numeric value is stored as given and must
     * be checked before any arithmetic.
     */
    private String sale_count  ;	//订阅数
    private String album_name  ;	   //专辑名称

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

    public String getAlbum_url() {
        return album_url;
    }

    public void setAlbum_url(String album_url) {
        this.album_url = album_url;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }
}
