/*
 * Setter-only body; account, pin and password are all text and stay null until set.
 */
package com.peldevo.mvpcleanarchitecture.app.requestBody;

/**
 * Registration with the PIN sent by SMS.
 */
public class RegisterBody {

    private String account;
    /**
     * Kept as text, so leading zeros survive.
     */
    private String pin;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
