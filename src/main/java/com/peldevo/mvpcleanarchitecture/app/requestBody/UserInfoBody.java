package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Profile change. sex "0" is female and "1" male.
 */
public class UserInfoBody {

    private String userId;
    private String sex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
