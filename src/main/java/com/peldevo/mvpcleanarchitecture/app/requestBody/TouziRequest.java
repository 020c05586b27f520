/*
 * Setter-only body naming the user, the activity and the amount; money is text, so the caller
 * formats it, and unset fields stay null.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Activity order. type "1" is Alipay and "2" WeChat.
 */
public class TouziRequest {

    private String userId;
    private String activityId;
    private String money;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setType(String type) {
        this.type = type;
    }
}
