/*
 * Reply-author details (user ID, name, VIP value, avatar URL) layered on top of whatever fields
 * BaseObject already provides. Every field here is a String with a plain getter and setter.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseObject;

public class ReplyInfo  extends BaseObject{
    private String reply_userId;
    private String reply_userName;
    /**
     * Kept as a String, so any numeric VIP level has to be parsed by the caller.
     */
    private String reply_user_vip;
    private String reply_user_avatar;

    public String getReply_userName() {
        return reply_userName;
    }

    public void setReply_userName(String reply_userName) {
        this.reply_userName = reply_userName;
    }

    public String getReply_user_vip() {
        return reply_user_vip;
    }

    public void setReply_user_vip(String reply_user_vip) {
        this.reply_user_vip = reply_user_vip;
    }

    public String getReply_user_avatar() {
        return reply_user_avatar;
    }

    public void setReply_user_avatar(String reply_user_avatar) {
        this.reply_user_avatar = reply_user_avatar;
    }

    public String getReply_userId() {
        return reply_userId;
    }

    public void setReply_userId(String reply_userId) {
        this.reply_userId = reply_userId;
    }
}
