package com.fentaren.common.entity;

/**
 * The logged-in user's account as the server reports it (/custom/getUserInfo.do).
 */
public class UserInfo {

    /** Coins on the account. */
    private double balance;

    public double getBalance() {
        return balance;
    }
}
