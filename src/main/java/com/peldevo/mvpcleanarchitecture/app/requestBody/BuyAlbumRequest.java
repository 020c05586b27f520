/*
 * Collects one album purchase: the album id, quantity, price, buyer and delivery details, plus the
 * payment type. All values are strings and unset ones stay null; nothing here checks that money
 * matches num.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Album order. type "1" is Alipay and "2" WeChat.
 */
public class BuyAlbumRequest {

    private String paperId;
    /**
     * Quantity and money are both text, so the caller computes and formats the total before
     * setting it.
     */
    private String num;
    private String money;
    private String userId;
    private String mobile;
    private String address;
    private String showName;
    private String type;
    private String remark;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
