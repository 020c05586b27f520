/*
 * Carries a profile edit for userId; only setters exist, so fields the caller leaves unset stay
 * null.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Profile change. sex "0" is female and "1" male.
 */
public class UserInfoBody {

    private String userId;
    private String sex;
    private String nickName;
    /**
     * The name signatrue is what a field-reading serializer writes, so keep it unless the server
     * side changes too.
     */
    private String signatrue;
    private String address;
    private String avatar;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignatrue(String signatrue) {
        this.signatrue = signatrue;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
