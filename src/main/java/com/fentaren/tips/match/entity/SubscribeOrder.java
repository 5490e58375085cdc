/*
 * Has getters only and no setters, so the app reads ssbOrderid and banlace but never changes them.
 */
package com.fentaren.tips.match.entity;

/**
 * A subscription order just created: its id and the account's balance in coins.
 */
public class SubscribeOrder {

    private String ssbOrderid;
    private double banlace;

    public String getSsbOrderid() {
        return ssbOrderid;
    }

    public double getBanlace() {
        return banlace;
    }
}
