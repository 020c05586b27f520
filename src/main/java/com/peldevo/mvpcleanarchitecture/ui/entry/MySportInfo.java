/*
 * Holds one activity the user joined: its id, its title and the exp flag, all strings read through
 * getters.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An activity the user joined. exp "1" means it is over.
 */
public class MySportInfo {

    private String activityId;
    private String title;
    private String exp;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getExp() {
        return exp;
    }
}
