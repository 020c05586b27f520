/*
 * Holds one activity search hit: the id that opens it, its title and its picture address,
 * read-only through getters.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An activity found by a search.
 */
public class SearchSportInfo {

    private String activityId;
    private String title;
    private String activityPic;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityPic() {
        return activityPic;
    }
}
