/*
 * Holds one ranking line: the giver's nickname and the amount spent, as a string.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A line of an anchor's gift ranking.
 */
public class GiftBean {

    private String nickName;
    private String consume;

    public String getNickName() {
        return nickName;
    }

    public String getConsume() {
        return consume;
    }
}
