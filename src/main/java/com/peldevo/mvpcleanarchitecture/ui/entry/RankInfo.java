/*
 * Plain holder for one ranking row: user name, anchor name, follower count, anchor ID and anchor
 * picture, all as Strings.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

public class RankInfo {
    private String user_name;
    private String anchor_name;
    /**
     * A String, not a number, so sorting or comparing rows by this value needs parsing first.
     * Compared as text, "9" orders after "10".
     */
    private String focus_count;
    private String anchor_id;
    private String anchor_pic;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_pic() {
        return anchor_pic;
    }

    public void setAnchor_pic(String anchor_pic) {
        this.anchor_pic = anchor_pic;
    }

    public String getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(String focus_count) {
        this.focus_count = focus_count;
    }
}
