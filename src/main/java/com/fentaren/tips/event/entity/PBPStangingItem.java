/*
 * Holds one row of match data as fourteen strings and four ints, filled through setters with no
 * parsing or validation. The getters handle null in three ways. ln, gn, hn, time, cg and hg become
 * "", and hsc and asc become "0". The ids, matchId and mCommingLater come back as stored, possibly
 * null. The int fields stay 0 until set.
 */
package com.fentaren.tips.event.entity;

import android.support.annotation.Keep;

@Keep
public class PBPStangingItem {
    private String ln;
    private String gn;
    private String hn;
    private String hsc;
    private String asc;
    private String time;
    private String cg;
    private String hg;
    private String mHid;
    private String mGid;
    private String m7Hid;
    private String m7Aid;
    private String matchId;
    private int hostOrNot;
    private int mZhuWin;
    private int mZhuPing;
    private int mZhuLose;
    private String mCommingLater;

    /**
     * No-arg constructor, so every field starts as null or 0.
     */
    public PBPStangingItem() {
    }

    public String getLn() {
        return ln == null ? "" : ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHn() {
        return hn == null ? "" : hn;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public String getGn() {
        return gn == null ? "" : gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }


    /**
     * Returns "0" rather than "" when unset, so a missing score still shows as a number; a stored
     * empty string is returned as it is.
     */
    public String getHsc() {
        return hsc == null ? "0" : hsc;
    }

    public void setHsc(String hsc) {
        this.hsc = hsc;
    }

    public String getAsc() {
        return asc == null ? "0" : asc;
    }


    public void setAsc(String asc) {
        this.asc = asc;
    }

    public String getCg() {
        return cg == null ? "" : cg;
    }

    public void setCg(String cg) {
        this.cg = cg;
    }

    public String getHg() {
        return hg == null ? "" : hg;
    }

    public void setHg(String hg) {
        this.hg = hg;
    }

    /**
     * Plain int with no range check; this class gives its values no meaning and defaults it to 0.
     */
    public int getHostOrNot() {
        return hostOrNot;
    }

    public void setHostOrNot(int hostOrNot) {
        this.hostOrNot = hostOrNot;
    }

    public int getZhuWin() {
        return mZhuWin;
    }

    public void setZhuwin(int zhuWin) {
        this.mZhuWin = zhuWin;
    }

    public int getZhuping() {
        return mZhuPing;
    }

    public void setZhuping(int zhuPing) {
        this.mZhuPing = zhuPing;
    }

    public int getZhulose() {
        return mZhuLose;
    }

    public void setZhuLose(int zhulose) {
        this.mZhuLose = zhulose;
    }

    /**
     * Unlike the name and score getters above, this getter and the id getters below return null
     * when unset, so callers need their own null checks.
     */
    public String getCommingLater() {
        return mCommingLater;
    }

    public void setCommingLater(String commingLater) {
        this.mCommingLater = commingLater;
    }

    public String getHid() {
        return mHid;
    }

    public void setHid(String hid) {
        this.mHid = hid;
    }

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        this.mGid = gid;
    }

    public String getM7Hid() {
        return m7Hid;
    }

    public void setM7Hid(String m7Hid) {
        this.m7Hid = m7Hid;
    }

    public String getM7Aid() {
        return m7Aid;
    }

    public void setM7Aid(String m7Aid) {
        this.m7Aid = m7Aid;
    }

    /**
     * Stored exactly as given; nothing here ties it to mHid, mGid, m7Hid or m7Aid.
     */
    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
