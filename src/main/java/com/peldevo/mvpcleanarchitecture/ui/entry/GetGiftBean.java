/*
 * Holds one gift on offer: its id, picture, name and price string from the reply. It also holds a
 * count that the client sets while the user picks a quantity.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A gift on offer. count is the quantity picked on the client.
 */
public class GetGiftBean {

    private String giftId;
    private String pic;
    private String giftName;
    private String price;
    private int count;

    public String getGiftId() {
        return giftId;
    }

    public String getPic() {
        return pic;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
