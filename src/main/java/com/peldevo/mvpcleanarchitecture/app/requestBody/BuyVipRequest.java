/*
 * Setter-only order body; VIP_type keeps its underscore and capitals because a field-reading
 * serializer writes the field name as the key.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * VIP order. type "1" is Alipay and "2" WeChat; VIP_type "1" is a year and "2" half a year.
 */
public class BuyVipRequest {

    private String userId;
    private String type;
    private String VIP_type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVIP_type(String VIP_type) {
        this.VIP_type = VIP_type;
    }
}
