/*
 * Holds one comment under a dynamic as read from a reply: its id, the writer's id, name, avatar
 * and VIP flag, the text, and, when the comment answers someone, that user as a ReplyInfo.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A comment on a dynamic. reply_user is null unless it answers another user; vip "0" is not a VIP.
 */
public class CommentInfo {

    private String commentId;
    private String userId;
    private String userName;
    private String avatar;
    private String vip;
    private String content;
    private ReplyInfo reply_user;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVip() {
        return vip;
    }

    public String getContent() {
        return content;
    }

    public ReplyInfo getReply_user() {
        return reply_user;
    }
}
