/*
 * Holds a message a user left for an anchor, read-only through getters: the writer's id, name,
 * avatar and VIP flag, the message with its time, and the anchor's reply with its time.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A comment left for an anchor, with the anchor's reply. Times are yyyy-MM-dd HH:mm:ss; vip "1" is a VIP.
 */
public class MessageInfo {

    private String userId;
    private String userName;
    private String avatar;
    private String vip;
    private String comment;
    private String time;
    private String reply_content;
    private String reply_time;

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

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }
}
