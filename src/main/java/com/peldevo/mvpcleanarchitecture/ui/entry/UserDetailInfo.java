/*
 * Carries the signed-in user's profile between screens through a Parcel. All fields come from the
 * reply as strings and are read through getters. Only userType has a setter, so a screen can
 * change the type in this copy without refetching it. writeToParcel and the Parcel constructor
 * handle the eight fields in one shared order, and Android uses CREATOR to rebuild the object.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile. sex "1" is male; userType "0" is a plain user, "1" a VIP until expdate,
 * "2" a user with earnings. Parcelable, as screens hand it on in their Intents.
 */
public class UserDetailInfo implements Parcelable {

    private String nickName;
    private String avatar;
    private String signatrue;
    private String address;
    private String sex;
    /**
     * The balance stays a string; parse it before doing arithmetic.
     */
    private String balance;
    private String userType;
    private String expdate;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignatrue() {
        return signatrue;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getBalance() {
        return balance;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getExpdate() {
        return expdate;
    }

    /**
     * Lets code create an instance without a Parcel, since the Parcel constructor is protected.
     */
    public UserDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; to add a field, put it at the
        // same position in both.
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.signatrue);
        dest.writeString(this.address);
        dest.writeString(this.sex);
        dest.writeString(this.balance);
        dest.writeString(this.userType);
        dest.writeString(this.expdate);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected UserDetailInfo(Parcel in) {
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.signatrue = in.readString();
        this.address = in.readString();
        this.sex = in.readString();
        this.balance = in.readString();
        this.userType = in.readString();
        this.expdate = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because Android finds it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<UserDetailInfo> CREATOR = new Parcelable.Creator<UserDetailInfo>() {
        @Override
        public UserDetailInfo createFromParcel(Parcel source) {
            return new UserDetailInfo(source);
        }

        @Override
        public UserDetailInfo[] newArray(int size) {
            return new UserDetailInfo[size];
        }
    };
}
