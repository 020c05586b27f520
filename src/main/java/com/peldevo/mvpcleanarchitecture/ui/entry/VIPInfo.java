/*
 * Holds a user's profile and VIP state: nickname, avatar, address, sex, signature, VIP level,
 * follow count and days left before VIP expiry. Every value, numeric ones included, is stored as a
 * String. The field block's own comment describes each key.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

public class VIPInfo {


    /**
     * nickName	用户昵称
     avatar	用户头像（URL 地址）
     address	用户地址
     sex	用户类别
     focusNum	用户关注数量
     signatrue	用户签名
     vipNo	用户 VIP 等级
     diffDays	vip 到期剩余天数
     */
    private String nickName;
    private String avatar;
    private String address;
    /**
     * Stored as a String here, whereas AnchorInfo keeps sex as an int, so values from the two
     * classes cannot be compared directly.
     */
    private String sex;
    private String signatrue;
    /**
     * A String, so any comparison of VIP levels must parse it first. Compared as text, "10" sorts
     * before "9".
     */
    private String vipNo;

    public String getVipNo() {
        return vipNo;
    }

    public void setVipNo(String vipNo) {
        this.vipNo = vipNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(String focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields.
     */
    private String focusNum;
    /**
     * Remaining days as a String, so countdown arithmetic needs parsing first, and an empty or
     * missing value has to be handled by the caller.
     */
    private String diffDays;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignatrue() {
        return signatrue;
    }

    public void setSignatrue(String signatrue) {
        this.signatrue = signatrue;
    }

    public String getDiffDays() {
        return diffDays;
    }

    public void setDiffDays(String diffDays) {
        this.diffDays = diffDays;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
