/*
 * Holds one photo set card in a list: its cover, title, view and like counts, the user's own look
 * and like flags, and the id that opens the set.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A photo set in the 动态 list. is_look and is_like are "1" when the user has looked or liked.
 */
public class BeautifyInfo {

    private String home_pic;
    private String title;
    /**
     * Both counts stay strings as received; parse them before doing arithmetic.
     */
    private String look_count;
    private String like_count;
    private String is_look;
    private String is_like;
    private String photoId;

    public String getHome_pic() {
        return home_pic;
    }

    public String getTitle() {
        return title;
    }

    public String getLook_count() {
        return look_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getIs_look() {
        return is_look;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getPhotoId() {
        return photoId;
    }
}
