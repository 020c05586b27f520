/*
 * Plain holder for one followed anchor: display name, auth name, picture URL and anchor ID, all as
 * Strings with no validation.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

public class FocusInfo {
    private String showName;
    private String authName;
    private String pic_url;
    /**
     * Keeps the anchor's ID, which links this entry to that anchor's other records.
     */
    private String anchorId;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
