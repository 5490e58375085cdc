/*
 * Most values are read-only text. The new values, the return rate and the last-change time also
 * have setters, so they can be overwritten in place, e.g. when filling an odds history row whose
 * old values stay null. getLastTime is the only getter that replaces null.
 */
package com.fentaren.tips.event.entity;

/**
 * One company's odds of a football match, first (old) and now (new): win, draw and loss for
 * European odds (p1, p2, p3), home water, away water and line for Asian and over/under odds, the
 * Kelly indices for Kaili; with the return rate and when they last changed. In an odds history
 * each row is one change and only the new values are set. id is the match's odds id and stage the
 * issue it belongs to.
 */
public class Odds {

    private String id;
    private String stage;
    private String company;
    private String companyId;
    private String old_p1;
    private String old_p2;
    private String old_p3;
    private String new_p1;
    private String new_p2;
    private String new_p3;
    private String returnRate;
    private String lastTime;

    public String getId() {
        return id;
    }

    public String getStage() {
        return stage;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getOld_p1() {
        return old_p1;
    }

    public String getOld_p2() {
        return old_p2;
    }

    public String getOld_p3() {
        return old_p3;
    }

    public String getNew_p1() {
        return new_p1;
    }

    public void setNew_p1(String new_p1) {
        this.new_p1 = new_p1;
    }

    public String getNew_p2() {
        return new_p2;
    }

    public void setNew_p2(String new_p2) {
        this.new_p2 = new_p2;
    }

    public String getNew_p3() {
        return new_p3;
    }

    public void setNew_p3(String new_p3) {
        this.new_p3 = new_p3;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
    }

    /**
     * yyyy-MM-dd HH:mm:ss; "" when unknown.
     */
    public String getLastTime() {
        // Returns "" instead of null, so this value can be shown or compared without a null check;
        // every other getter passes null through unchanged.
        return lastTime == null ? "" : lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
