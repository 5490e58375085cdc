/*
 * Two public, mutable cell types. The constructors set the odds text, the state and, where used,
 * the line position; every boolean flag starts false until a caller sets it.
 */
package com.fentaren.common.entity;

/**
 * Cells of a basketball match's odds grid: win/loss (plain or against the points line) and the
 * total points above or below a line, each with its odds and whether the plan recommends it and
 * whether it hit.
 */
public class BasketballVSDetail {

    /**
     * A total-points cell: above ("s") or below ("f") the line position.
     */
    public static class Dxf {
        /**
         * The odds, kept as text and not parsed.
         */
        public String pl;
        public String state;
        public String position;
        public boolean isRecommend;
        public boolean isHit;

        public Dxf(String pl, String state, String position) {
            this.pl = pl;
            this.state = state;
            this.position = position;
        }
    }

    /**
     * A home win ("s") or loss ("f") cell: isSf for the plain play, else against the points line
     * position.
     */
    public static class Spf {
        public String pl;
        public String state;
        public String position;
        public boolean isSf;
        public boolean isRecommend;
        public boolean isHit;
        /**
         * Neither constructor sets isFirst or hasMore, so both start false.
         */
        public boolean isFirst;
        public boolean hasMore;

        /**
         * Plain-play cell: isSf is set and position stays null.
         */
        public Spf(boolean isSf, String pl, String state) {
            this.isSf = isSf;
            this.pl = pl;
            this.state = state;
        }

        /**
         * Against-the-line cell: isSf stays false and position holds the line.
         */
        public Spf(String pl, String state, String position) {
            this.pl = pl;
            this.state = state;
            this.position = position;
        }
    }
}
