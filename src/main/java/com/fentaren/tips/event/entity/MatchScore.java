/*
 * Holds one match's score update, mapped by Gson. The @SerializedName annotations let several JSON
 * shapes fill the same object: the host score is read from "hscore", "hg" or "hsc", the state from
 * "type" or "code", and the id from "itemid", "sid" or "mid". Serialization writes the first name
 * of each. For example, {"hg":3,"ag":1,"code":100,"mid":"9"} gives hostScore 3, guestScore 1,
 * matchState 100 and matchlId "9". Int keys that are absent stay 0, and string keys that are
 * absent stay null.
 */
package com.fentaren.tips.event.entity;

import com.google.gson.annotations.SerializedName;

public class MatchScore {
    //主队分数
    @SerializedName(value = "hscore", alternate = {"hg", "hsc"})
    private int hostScore;
    //客队分数
    @SerializedName(value = "gscore", alternate = {"ag", "gsc"})
    private int guestScore;
    //比赛状态
    @SerializedName(value = "type", alternate = "code")
    private int matchState;
    //比赛时间
    private String matchTime;
    //进行中时间
    private String progressTime;
    //倒计时时间
    private String countDown;
    //比赛id
    @SerializedName(value = "itemid", alternate = {"sid", "mid"})
    private String matchlId;
    /**
     * Without an annotation, Gson matches this field only under the key "isNCAA", and the value is
     * kept as a String rather than a boolean.
     */
    private String isNCAA;

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public int getMatchState() {
        return matchState;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getMatchlId() {
        return matchlId;
    }

    public void setMatchlId(String matchlId) {
        this.matchlId = matchlId;
    }

    public String getIsNCAA() {
        return isNCAA;
    }

    public void setIsNCAA(String isNCAA) {
        this.isNCAA = isNCAA;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside the quotes.
        return "MatchScore{" +
                "hostScore=" + hostScore +
                ", guestScore=" + guestScore +
                ", matchState=" + matchState +
                ", matchTime='" + matchTime + '\'' +
                ", progressTime='" + progressTime + '\'' +
                ", countDown='" + countDown + '\'' +
                ", matchlId='" + matchlId + '\'' +
                ", isNCAA='" + isNCAA + '\'' +
                '}';
    }
}
