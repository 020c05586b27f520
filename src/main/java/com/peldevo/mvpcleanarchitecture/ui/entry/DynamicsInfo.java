/*
 * Holds one dynamic of the feed: its anchor, area, time, text, picture, like and comment counts,
 * and its first comments. Only is_like can change after parsing, so a like toggled on screen can
 * be shown without reloading the feed. getCommentNumInt turns the string count into an int and
 * falls back to 0.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import java.util.List;

/**
 * A dynamic in the feed. uid is the topic id; createtime is yyyy-MM-dd HH:mm:ss; is_like "0" is not liked.
 * commentList holds the first comments, commentNum counts them all.
 */
public class DynamicsInfo {

    private String uid;
    private String anchorId;
    private String anchorName;
    private String avatar;
    private String area;
    private String createtime;
    private String content;
    private String picture;
    private String like_count;
    private String commentNum;
    private String is_like;
    private List<CommentInfo> commentList;

    public String getUid() {
        return uid;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArea() {
        return area;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    /**
     * commentNum as a number; 0 when it is missing or not a number.
     */
    public int getCommentNumInt() {
        try {
            // parseInt throws NumberFormatException for null and for text such as "12a", so both
            // land in the catch, while "12" gives 12.
            return Integer.parseInt(commentNum);
        } catch (NumberFormatException e) {
            // A count above Integer.MAX_VALUE also lands here and gives 0, not a clamped value.
            return 0;
        }
    }
}
