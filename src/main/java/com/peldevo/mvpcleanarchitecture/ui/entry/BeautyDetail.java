/*
 * Holds the detail of one photo set, with its pages in proList, its price, producer, anchor and
 * media addresses. Every field comes from the reply except balance, which the client fills in.
 * profreePage, is_like and balance also have setters, so a screen can update this copy in place
 * without sending a new request.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

import java.util.List;

/**
 * One photo set. profreePage is the number of free preview pages; permission "0" means not bought;
 * proType "1" is free, "2" unlocked by buying or sharing, "3" sponsored by ad. balance is set on the client.
 */
public class BeautyDetail {

    /**
     * A page count kept as a string; parse it before comparing it with page indexes.
     */
    private String profreePage;
    private String permission;
    private String proType;
    private String sex;
    private List<String> proList;
    private String pic_url;
    private String video_url;
    private String is_like;
    private String avatar;
    private String anchorId;
    private String balance;
    private String producer;
    private String proPrice;
    private String authName;
    private String ad;

    public String getProfreePage() {
        return profreePage;
    }

    /**
     * Replaces the free page count held in this object only.
     */
    public void setProfreePage(String profreePage) {
        this.profreePage = profreePage;
    }

    public String getPermission() {
        return permission;
    }

    public String getProType() {
        return proType;
    }

    public String getSex() {
        return sex;
    }

    public List<String> getProList() {
        return proList;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getIs_like() {
        return is_like;
    }

    /**
     * Changes only the local like flag; nothing is sent from here.
     */
    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Stays null until the client calls this.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getProducer() {
        return producer;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getAuthName() {
        return authName;
    }

    public String getAd() {
        return ad;
    }
}
