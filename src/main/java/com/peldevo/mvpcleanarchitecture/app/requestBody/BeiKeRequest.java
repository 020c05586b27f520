/*
 * Built with setters only; num is text, so the caller formats the yuan amount, for example "50",
 * before setting it.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * 贝壳 top-up order. type "1" is Alipay and "2" WeChat; num is the amount in yuan.
 */
public class BeiKeRequest {

    private String userId;
    private String type;
    private String num;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
