/*
 * Pairs a price in money with the amount of beike it buys. Both are plain ints set through
 * setters, not parsed from a reply.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A top-up choice built on the client: money yuan buy beike 贝壳.
 */
public class ChargeInfo {

    private int money;
    private int beike;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getBeike() {
        return beike;
    }

    public void setBeike(int beike) {
        this.beike = beike;
    }
}
