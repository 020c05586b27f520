/*
 * Carries one work shown on an anchor's page and lets it pass between screens through a Parcel.
 * The server fills every field except name and avatar, which the client copies in through their
 * setters before the item is passed on. writeToParcel and the Parcel constructor must stay in
 * step: both handle the same ten strings in the same order. CREATOR is what Android calls to
 * rebuild one object or an array of them.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A work on an anchor's page: type "1" is an album, any other a photo set, typeId its id. name and avatar are
 * the anchor's, set on the client. Parcelable, as AnchorInfo carries a list of them.
 */
public class AnchorDetailInfo implements Parcelable {

    private String type;
    private String typeId;
    private String picPath;
    private String introduce;
    /**
     * The counts and the is_ flags stay strings as received, so parse them before comparing or
     * adding.
     */
    private String look_count;
    private String like_count;
    private String is_look;
    private String is_like;
    private String name;
    private String avatar;

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLook_count() {
        return look_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getIs_look() {
        return is_look;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Lets code create an instance without a Parcel; the protected constructor below is only for
     * unparcelling.
     */
    public AnchorDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, write it here and read it at the same position in the Parcel
        // constructor; a mismatch shifts every field read after it.
        dest.writeString(this.type);
        dest.writeString(this.typeId);
        dest.writeString(this.picPath);
        dest.writeString(this.introduce);
        dest.writeString(this.look_count);
        dest.writeString(this.like_count);
        dest.writeString(this.is_look);
        dest.writeString(this.is_like);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AnchorDetailInfo(Parcel in) {
        this.type = in.readString();
        this.typeId = in.readString();
        this.picPath = in.readString();
        this.introduce = in.readString();
        this.look_count = in.readString();
        this.like_count = in.readString();
        this.is_look = in.readString();
        this.is_like = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<AnchorDetailInfo> CREATOR = new Parcelable.Creator<AnchorDetailInfo>() {
        @Override
        public AnchorDetailInfo createFromParcel(Parcel source) {
            return new AnchorDetailInfo(source);
        }

        @Override
        public AnchorDetailInfo[] newArray(int size) {
            return new AnchorDetailInfo[size];
        }
    };
}
