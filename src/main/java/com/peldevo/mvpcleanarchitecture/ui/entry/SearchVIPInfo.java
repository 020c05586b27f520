package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A VIP user found by a search.
 */
public class SearchVIPInfo {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
