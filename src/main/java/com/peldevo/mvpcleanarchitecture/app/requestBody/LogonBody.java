/*
 * One body covers every sign-in route chosen by identity_type. Only setters exist, so fields the
 * caller does not set stay null, for example password on a third-party login.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Login. identity_type "1" is account and password, "2" WeChat, "3" Weibo, "4" QQ.
 */
public class LogonBody {

    private String account;
    private String password;
    private String identity_type;
    private String userName;
    private String avatar;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
