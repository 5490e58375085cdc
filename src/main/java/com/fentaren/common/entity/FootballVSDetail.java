/*
 * Groups three small cell models with public fields that the odds grid writes and reads directly,
 * without getters. Each cell comes from one of two constructors: the full one for a playable cell,
 * or a short one for the label cell that shows only the line or the handicap. isRecommend and
 * isHit start false, and whoever builds the grid sets them afterwards.
 */
package com.fentaren.common.entity;

/**
 * Cells of a football match's odds grid: win/draw/loss (plain or with a handicap), handicap sides
 * and goal totals, each with its odds and whether the plan recommends it and whether it hit.
 */
public class FootballVSDetail {

    /**
     * A win ("s"), draw ("p") or loss ("f") cell; isRq when it is the handicap play with rq goals.
     */
    public static class Spf {
        /**
         * The outcome letter; state, rq and the flags below are read together with it.
         */
        public String spf;
        public String state;
        public String rq;
        public boolean isRq;
        public boolean isRecommend;
        public boolean isHit;
        public boolean isFirst;
        public boolean hasMore;

        /**
         * Builds a plain cell: rq stays null and isRq false.
         */
        public Spf(String spf, String state) {
            this.spf = spf;
            this.state = state;
        }

        /**
         * Chains to the two-argument constructor first, then stores rq and marks the cell as
         * handicap play; only this path sets isRq.
         */
        public Spf(String spf, String state, String rq) {
            this(spf, state);
            this.rq = rq;
            this.isRq = true;
        }
    }

    /**
     * A goal-total cell: above ("s") or below ("f") the line numberOfGoals; isPosition for the cell
     * that only shows the line.
     */
    public static class Jq {
        public String pl;
        public String state;
        public String numberOfGoals;
        public boolean isPosition;
        public boolean isRecommend;
        public boolean isHit;

        /**
         * Builds a playable goal-total cell; isPosition stays false.
         */
        public Jq(String pl, String state, String numberOfGoals) {
            this.pl = pl;
            this.state = state;
            this.numberOfGoals = numberOfGoals;
        }

        /**
         * Builds the label cell: pl and state stay null, so only numberOfGoals carries a value.
         */
        public Jq(String numberOfGoals) {
            this.numberOfGoals = numberOfGoals;
            this.isPosition = true;
        }
    }

    /**
     * A handicap cell: home ("s") or away ("f") side of the handicap rq; isPosition for the cell
     * that only shows the handicap.
     */
    public static class Rq {
        public String pl;
        public String state;
        public String rq;
        public boolean isPosition;
        public boolean isRecommend;
        public boolean isHit;

        /**
         * Builds a playable handicap cell; isPosition stays false.
         */
        public Rq(String pl, String state, String rq) {
            this.pl = pl;
            this.state = state;
            this.rq = rq;
        }

        /**
         * Builds the label cell: pl and state stay null, so only rq carries a value.
         */
        public Rq(String rq) {
            this.rq = rq;
            this.isPosition = true;
        }
    }
}
