/*
 * Holds one VIP user search hit: the user id, plus the nickname and avatar address that
 * SearchVIPAdapter shows.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A VIP user found by a search.
 */
public class SearchVIPInfo {

    private String userId;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
