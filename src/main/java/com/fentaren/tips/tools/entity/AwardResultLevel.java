/*
 * A read-only holder for one prize row. Counts and prizes are strings as received, and appendNum
 * and appendAward stay null when a response leaves them out.
 */
package com.fentaren.tips.tools.entity;

/**
 * One prize level of a draw: its name, the number of winning bets and the prize of each; 大乐透
 * adds the same for the extra (追加) bets.
 */
public class AwardResultLevel {

    private String name;
    private String injectedNum;
    private String award;
    private String appendNum;
    private String appendAward;

    public String getName() {
        return name;
    }

    public String getInjectedNum() {
        return injectedNum;
    }

    public String getAward() {
        return award;
    }

    public String getAppendNum() {
        return appendNum;
    }

    public String getAppendAward() {
        return appendAward;
    }
}
