/*
 * desc, c3 and c0 come in through setters. matchList starts as an empty ArrayList and has no
 * setter, so entries are added through getMatchList. The totals are text stored apart from the
 * list, so nothing here keeps c3 plus c0 equal to the list's size.
 */
package com.fentaren.tips.event.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of past basketball matches with its heading (desc, e.g. the team) and the wins (c3) and
 * losses (c0) in it as text.
 */
public class PbpBBMatchDataItem {

    private String desc;
    private String c3;
    private String c0;
    /**
     * Never null from the start, so an item with no matches returns an empty list.
     */
    private List<Match> matchList = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC0() {
        return c0;
    }

    public void setC0(String c0) {
        this.c0 = c0;
    }

    public List<Match> getMatchList() {
        return matchList;
    }

    /**
     * One past match: league, date, teams, score (guest-host) and how the handicap (rf) and the
     * total (dx) came out.
     */
    public static class Match {

        private String mname;
        private String mtime;
        private String hname;
        private String gname;
        /**
         * Guest first, e.g. "98-102" means guest 98 and host 102; the two parts must be swapped to
         * show the host first.
         */
        private String score;
        private String rf;
        private String dx;

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getHname() {
            return hname;
        }

        public void setHname(String hname) {
            this.hname = hname;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRf() {
            return rf;
        }

        public void setRf(String rf) {
            this.rf = rf;
        }

        public String getDx() {
            return dx;
        }

        public void setDx(String dx) {
            this.dx = dx;
        }
    }
}
