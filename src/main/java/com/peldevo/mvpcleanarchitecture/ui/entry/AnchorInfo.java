/*
 * Holds one anchor's profile (IDs, names, live-room and company details, images, follow state,
 * sex, introduction, address) plus a list of AnchorDetailInfo entries. Implements Parcelable so
 * the whole object, nested list included, can be passed between Android components. writeToParcel
 * and the Parcel constructor must stay in the same field order. CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnchorInfo implements Parcelable {
    private String id  ;	   //主播ID
    private String auth_name  ;	   //主播名称
    private String live_name  ;	   //直播间名称
    private String focus_num  ;
    private String name  ;	   //主播真实名称
    private String live_company  ;	   //直播企业名称
    private String avatar  ;	   //主播头像URL
    private String live_url  ;	   //直播间地址URL
    private String anchor_pic  ;
    private String display;

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    private String followed;
    /**
     * Kept as an int, unlike the other fields, so it is written and read with writeInt/readInt
     * rather than as a string.
     */
    private int sex;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String introduce;
    private String address;
    /**
     * Declared as ArrayList because the Parcel constructor fills it from createTypedArrayList,
     * which returns an ArrayList. AnchorDetailInfo must therefore be Parcelable with its own
     * CREATOR.
     */
    private ArrayList<AnchorDetailInfo> AnchorList  ;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getFocus_num() {
        return focus_num;
    }

    public void setFocus_num(String focus_num) {
        this.focus_num = focus_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLive_company() {
        return live_company;
    }

    public void setLive_company(String live_company) {
        this.live_company = live_company;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getAnchor_pic() {
        return anchor_pic;
    }

    public void setAnchor_pic(String anchor_pic) {
        this.anchor_pic = anchor_pic;
    }




    /**
     * Exposes the list through the List interface. The same instance is returned, so changes made
     * by the caller affect this object.
     */
    public List<AnchorDetailInfo> getAnchorList() {
        return AnchorList;
    }

    public void setAnchorList(ArrayList<AnchorDetailInfo> anchorList) {
        AnchorList = anchorList;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.auth_name);
        dest.writeString(this.live_name);
        dest.writeString(this.focus_num);
        dest.writeString(this.name);
        dest.writeString(this.live_company);
        dest.writeString(this.anchor_pic);
        dest.writeString(this.avatar);
        dest.writeString(this.followed);
        dest.writeString(this.live_url);
        dest.writeString(this.display);
        dest.writeString(this.address);
        dest.writeString(this.introduce);
        // The single int is written after the thirteen strings, so the reader must call readInt at
        // exactly this point.
        dest.writeInt(this.sex);
        // Writes the list length followed by each element, or -1 when the list is null, which the
        // reader turns back into null.
        dest.writeTypedList(this.AnchorList);
    }

    /**
     * No-arg constructor for building instances by hand before filling them through setters.
     */
    public AnchorInfo() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them: id,
     * auth_name, live_name, focus_num, name, live_company, anchor_pic, avatar, followed, live_url,
     * display, address, introduce, sex, then the list.
     */
    protected AnchorInfo(Parcel in) {
        this.id = in.readString();
        this.auth_name = in.readString();
        this.live_name = in.readString();
        this.focus_num = in.readString();
        this.name = in.readString();
        this.live_company = in.readString();
        this.anchor_pic = in.readString();
        this.avatar = in.readString();
        this.followed = in.readString();
        this.live_url = in.readString();
        this.display = in.readString();
        this.address = in.readString();
        this.introduce = in.readString();
        this.sex = in.readInt();
        // Uses AnchorDetailInfo.CREATOR to rebuild each element. A stored length of -1 yields a
        // null list instead of an empty one.
        this.AnchorList = in.createTypedArrayList(AnchorDetailInfo.CREATOR);
    }

    /**
     * Factory Android calls to unparcel AnchorInfo objects.
     */
    public static final Parcelable.Creator<AnchorInfo> CREATOR = new Parcelable.Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };
}
