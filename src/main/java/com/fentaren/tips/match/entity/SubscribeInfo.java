/*
 * Carries an expert's subscription offer and the account's state in it as getter-only values. Each
 * period has a price, and the 30, 90 and 180 day periods also have the original price it is
 * reduced from; the 7-day period has no original price field. SubscribePrice gathers one period's
 * price, original price and length, so all periods can be handled alike.
 */
package com.fentaren.tips.match.entity;

/**
 * An expert's subscription offer (ssbid) and the account's state in it: status 1 while the account
 * holds a subscription (until endDate, epoch milliseconds). Prices in coins for 7, 30, 90 and 180
 * days, with the original price they are reduced from; projs plans over matches matches per
 * period.
 */
public class SubscribeInfo {

    private String ssbid;
    /**
     * endDate is meaningful only while status is 1.
     */
    private int status;
    /**
     * Epoch milliseconds as a long, directly comparable with System.currentTimeMillis().
     */
    private long endDate;
    private String introduce;
    private int projs;
    private int matches;
    /**
     * For example, reality30 of 80 against original30 of 100 is a 20 percent reduction.
     */
    private double reality7;
    private double reality30;
    private double original30;
    private double reality90;
    private double original90;
    private double reality180;
    private double original180;

    public String getSsbid() {
        return ssbid;
    }

    public int getStatus() {
        return status;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getProjs() {
        return projs;
    }

    public int getMatches() {
        return matches;
    }

    public double getReality7() {
        return reality7;
    }

    public double getReality30() {
        return reality30;
    }

    public double getOriginal30() {
        return original30;
    }

    public double getReality90() {
        return reality90;
    }

    public double getOriginal90() {
        return original90;
    }

    public double getReality180() {
        return reality180;
    }

    public double getOriginal180() {
        return original180;
    }

    /**
     * One subscription period offered: its price, the original price and its length in days.
     */
    public static class SubscribePrice {
        /**
         * All fields are final and set once in the constructor, so a SubscribePrice never changes.
         */
        private final double reality;
        private final double original;
        private final int day;

        public SubscribePrice(double reality, double original, int day) {
            this.reality = reality;
            this.original = original;
            this.day = day;
        }

        public double getReality() {
            return reality;
        }

        public double getOriginal() {
            return original;
        }

        public int getDay() {
            return day;
        }
    }
}
