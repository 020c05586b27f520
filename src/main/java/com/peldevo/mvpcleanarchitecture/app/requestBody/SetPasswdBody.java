/*
 * Setter-only body for a reset; unlike RegisterBody the password field is newpassword, the name a
 * field-reading serializer would send.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * New password, confirmed with the PIN sent by SMS.
 */
public class SetPasswdBody {

    private String account;
    private String pin;
    private String newpassword;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
