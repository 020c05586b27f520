/*
 * Holds one activity card: its picture, view and like counts, and the user's own look and like
 * flags. like_count and is_like have setters, so a like made on screen can update the card in
 * place. Set both together to keep the count and the flag in step.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * An activity in the 约活动 list. is_look and is_like are "1" when the user has looked or liked.
 */
public class SportInfo {

    private String activityId;
    private String activityPic;
    private String look_count;
    private String like_count;
    private String is_look;
    private String is_like;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getLook_count() {
        return look_count;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Takes the new count as a string, so format the updated number back before calling.
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_look() {
        return is_look;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
