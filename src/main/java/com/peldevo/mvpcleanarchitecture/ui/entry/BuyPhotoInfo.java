/*
 * Holds one photo set the user bought, as shown in a list: its cover picture address, its name and
 * the id that opens it.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A photo set the user bought.
 */
public class BuyPhotoInfo {

    private String pic_url;
    private String photoName;
    private String photoId;

    public String getPic_url() {
        return pic_url;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoId() {
        return photoId;
    }
}
