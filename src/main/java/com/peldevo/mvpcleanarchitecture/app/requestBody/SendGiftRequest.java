/*
 * Plain holder for a gift-sending request's three string fields, set and read without checks, so
 * num is not verified to be numeric and unset fields stay null.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

public class SendGiftRequest {

    private String giftId;
    private String anchorId;
    private String num;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
