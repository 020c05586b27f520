/*
 * Holds the session returned at sign-in: the token, user id and user type, read through getters
 * only.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * The signed-in user: the token sent with every request, the user id and the user type.
 */
public class UserInfo {

    private String token;
    private String userId;
    private String userType;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
