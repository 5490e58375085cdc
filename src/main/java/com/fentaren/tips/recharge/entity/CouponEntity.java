/*
 * A data holder filled from either coupon response; every field except isDefault is read-only.
 * setDefault lets the screen move the suggested mark from one coupon to another without a new
 * request. The three price fields belong to the purchase list and keep Java's zero default when a
 * response leaves them out.
 */
package com.fentaren.tips.recharge.entity;

/**
 * A coupon of the account (/custom/couponList.do), or one that fits a purchase
 * (/custom/couponBuyList.do) with the price before and after it and whether it is the one
 * suggested.
 */
public class CouponEntity {

    private String couponId;
    private String couponName;
    /** 0 money off, 1 discount. */
    private int couponType;
    private double amount;
    private String conditionDesc;
    private String scopeDesc;
    /** From and until when it can be used, in milliseconds. */
    private long leadTime;
    /**
     * The end of the usable period, in the same millisecond unit as leadTime.
     */
    private long endTime;
    private double originalPrice;
    private double amountOfRelief;
    private double amountOfPayment;
    /**
     * Not transient, unlike the screen-only flags in PayItem and ListBean, so it is treated like
     * the other response fields.
     */
    private boolean isDefault;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getAmount() {
        return amount;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    public String getScopeDesc() {
        return scopeDesc;
    }

    public long getLeadTime() {
        return leadTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getAmountOfRelief() {
        return amountOfRelief;
    }

    public double getAmountOfPayment() {
        return amountOfPayment;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        // Changes only this object; the server is not told of the new choice.
        this.isDefault = isDefault;
    }
}
