/*
 * A mutable row with a setter for each value: company identifies the bookmaker, first1 to first3
 * hold the opening values, now1 to now3 the current ones, and time the last change. The meaning of
 * each slot depends on the odds kind, and a win/lose row carries only two values.
 */
package com.fentaren.tips.event.entity;

/**
 * One company's basketball odds of a kind (handicap, total points or win/lose): the first and the
 * current three values (guest, line, host; big, total, small; guest, host) and when they last
 * changed. In an odds history each row is one change and only the current values are set.
 */
public class PbpBBOddsData {

    private PbpBBOddsCompany company;
    private String first1;
    private String first2;
    private String first3;
    private String now1;
    private String now2;
    private String now3;
    private String time;

    public PbpBBOddsCompany getCompany() {
        return company;
    }

    public void setCompany(PbpBBOddsCompany company) {
        this.company = company;
    }

    public String getFirst1() {
        return first1;
    }

    public void setFirst1(String first1) {
        this.first1 = first1;
    }

    public String getFirst2() {
        return first2;
    }

    public void setFirst2(String first2) {
        this.first2 = first2;
    }

    public String getFirst3() {
        return first3;
    }

    public void setFirst3(String first3) {
        this.first3 = first3;
    }

    public String getNow1() {
        return now1;
    }

    public void setNow1(String now1) {
        this.now1 = now1;
    }

    public String getNow2() {
        return now2;
    }

    public void setNow2(String now2) {
        this.now2 = now2;
    }

    public String getNow3() {
        return now3;
    }

    public void setNow3(String now3) {
        this.now3 = now3;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
