/*
 * A mutable holder assembled through setters. It holds one Rank per team, three PbpBBMatchDataItem
 * lists of past matches (the meetings, the host's and the guest's), and a list of Next per team.
 * Every field starts null, so a reader must check each part on its own. Rank and Next are nested
 * value types with a getter and setter for each string.
 */
package com.fentaren.tips.event.entity;

import java.util.List;

/**
 * The analysis of a basketball match: both teams' standings, their meetings, each team's recent
 * matches and each team's coming matches.
 */
public class PbpBBMatchData {

    private Rank mHostRank;
    private Rank mGuestRank;
    private PbpBBMatchDataItem mHistory;
    /**
     * Each team's recent matches use the same PbpBBMatchDataItem type as mHistory, so their win
     * and loss totals come as the same c3 and c0 text.
     */
    private PbpBBMatchDataItem mHostJq;
    private PbpBBMatchDataItem mGuestJq;
    /**
     * A plain List of Next rather than a PbpBBMatchDataItem, so coming matches carry no win or
     * loss totals.
     */
    private List<Next> mHostNext;
    private List<Next> mGuestNext;

    public Rank getmHostRank() {
        return mHostRank;
    }

    public void setmHostRank(Rank mHostRank) {
        this.mHostRank = mHostRank;
    }

    public Rank getmGuestRank() {
        return mGuestRank;
    }

    public void setmGuestRank(Rank mGuestRank) {
        this.mGuestRank = mGuestRank;
    }

    public PbpBBMatchDataItem getmHistory() {
        return mHistory;
    }

    public void setmHistory(PbpBBMatchDataItem mHistory) {
        this.mHistory = mHistory;
    }

    public PbpBBMatchDataItem getmHostJq() {
        return mHostJq;
    }

    public void setmHostJq(PbpBBMatchDataItem mHostJq) {
        this.mHostJq = mHostJq;
    }

    public PbpBBMatchDataItem getmGuestJq() {
        return mGuestJq;
    }

    public void setmGuestJq(PbpBBMatchDataItem mGuestJq) {
        this.mGuestJq = mGuestJq;
    }

    public List<Next> getmHostNext() {
        return mHostNext;
    }

    public void setmHostNext(List<Next> mHostNext) {
        this.mHostNext = mHostNext;
    }

    public List<Next> getmGuestNext() {
        return mGuestNext;
    }

    public void setmGuestNext(List<Next> mGuestNext) {
        this.mGuestNext = mGuestNext;
    }

    /**
     * A team's standing: name, wins and losses (s3, s0), home wins and losses (j3, j0), current
     * streak and rank.
     */
    public static class Rank {

        private String tname;
        /**
         * s3 and s0 use 3 for wins and 0 for losses, the same digits that c3 and c0 use in
         * PbpBBMatchDataItem.
         */
        private String s3;
        private String s0;
        private String j3;
        private String j0;
        private String status;
        /**
         * Kept as text, so sorting by it needs parsing first: as strings, "10" sorts before "9".
         */
        private String rank;

        public String getTname() {
            return tname;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public String getS3() {
            return s3;
        }

        public void setS3(String s3) {
            this.s3 = s3;
        }

        public String getS0() {
            return s0;
        }

        public void setS0(String s0) {
            this.s0 = s0;
        }

        public String getJ3() {
            return j3;
        }

        public void setJ3(String j3) {
            this.j3 = j3;
        }

        public String getJ0() {
            return j0;
        }

        public void setJ0(String j0) {
            this.j0 = j0;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    /**
     * A coming match of a team: league (ss), teams and how far away it is (c, e.g. "3天后").
     */
    public static class Next {

        private String ss;
        private String hname;
        private String gname;
        /**
         * Free text rather than a count of days, so coming matches cannot be compared or sorted by
         * it without parsing.
         */
        private String c;

        public String getSs() {
            return ss;
        }

        public void setSs(String ss) {
            this.ss = ss;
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

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }
    }
}
