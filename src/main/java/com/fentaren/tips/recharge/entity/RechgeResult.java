/*
 * A read-only holder for one order-state response. success is an int code, while money and phone
 * stay strings as received.
 */
package com.fentaren.tips.recharge.entity;

/**
 * The state of a top-up order (/custom/payorderstate.do).
 */
public class RechgeResult {

    /** 0 waiting for the payment, 1 paid, 2 failed. */
    private int success;
    private String money;
    private String phone;

    public int getSuccess() {
        return success;
    }

    public String getMoney() {
        return money;
    }

    public String getPhone() {
        return phone;
    }
}
