/*
 * Holds a read-only profile reply. balance is a double, so sums of coins can carry binary fraction
 * error. The keys customId and headPath differ from UserLoginResult's customid and headImgPath, so
 * the two classes can't share one mapping.
 */
package com.fentaren.common.entity;

/**
 * The signed-in user's profile and coin balance as the user-info API returns it.
 */
public class UserInfo {

    private String nickId;
    private String phone;
    private String customId;
    private String headPath;
    private double balance;
    private int couponNum;

    public String getNickId() {
        return nickId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCustomId() {
        return customId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public double getBalance() {
        return balance;
    }

    public int getCouponNum() {
        return couponNum;
    }
}
