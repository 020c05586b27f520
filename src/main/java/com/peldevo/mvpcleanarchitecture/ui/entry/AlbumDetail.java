/*
 * Carries one album as the server describes it, read-only through getters: the page image list,
 * cover, picture and video addresses, price, anchor name and album name.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import java.util.List;

/**
 * One album: its pages, cover, video, price and names.
 */
public class AlbumDetail {

    /**
     * Stays null unless the reply supplies it, so check it before iterating.
     */
    private List<String> paperList;
    private String homePic;
    private String pic_url;
    private String video_url;
    private String paperPrice;
    private String anchorName;
    private String paperName;

    public List<String> getPaperList() {
        return paperList;
    }

    public String getHomePic() {
        return homePic;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getPaperPrice() {
        return paperPrice;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getPaperName() {
        return paperName;
    }
}
