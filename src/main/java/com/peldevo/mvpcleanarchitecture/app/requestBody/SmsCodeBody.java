/*
 * Plain holder for an SMS-code request's account (phone number) and pinflag, both strings set and
 * read without checks and null until set.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

public class SmsCodeBody {

    /**
     * 电话号码
     */
    private String account;
    /**
     * 类型
     */
    private String pinflag;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPinflag() {
        return pinflag;
    }

    public void setPinflag(String pinflag) {
        this.pinflag = pinflag;
    }
}
