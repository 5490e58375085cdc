/*
 * A holder for Betfair data that is only read. The top level has one date, whose element holds the
 * current figures and whose list holds the volume history. Every field is private and has no
 * setter, so the values are filled from outside the class and the shown code only reads them.
 */
package com.fentaren.tips.event.entity;

import java.util.List;

/**
 * Betfair trading of a match: the traded volume, odds, bookmaker profit and heat of the home win
 * (P1), draw (P2) and away win (P3), and the volumes over time.
 */
public class BifaData {

    /**
     * Null until filled, so callers must check it before reading element or list.
     */
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    /**
     * The current figures (element) and the history of volumes (list).
     */
    public static class DateBean {

        private ElementBean element;
        /**
         * One entry per time point. The order is whatever was received; nothing here sorts it.
         */
        private List<ListBean> list;

        public ElementBean getElement() {
            return element;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Current figures; volumes are whole numbers, heat a fraction (0.12 is 12%), all as text.
         */
        public static class ElementBean {

            /**
             * Stored as text, so a reader must parse a value before doing arithmetic with it. A
             * missing value leaves the field null.
             */
            private String P1;
            private String P2;
            private String P3;
            private String P1_odds;
            private String P2_odds;
            private String P3_odds;
            private String P1_profit;
            private String P2_profit;
            private String P3_profit;
            private String P1_hot;
            private String P2_hot;
            private String P3_hot;

            public String getP1() {
                return P1;
            }

            public String getP2() {
                return P2;
            }

            public String getP3() {
                return P3;
            }

            public String getP1_odds() {
                return P1_odds;
            }

            public String getP2_odds() {
                return P2_odds;
            }

            public String getP3_odds() {
                return P3_odds;
            }

            public String getP1_profit() {
                return P1_profit;
            }

            public String getP2_profit() {
                return P2_profit;
            }

            public String getP3_profit() {
                return P3_profit;
            }

            public String getP1_hot() {
                return P1_hot;
            }

            public String getP2_hot() {
                return P2_hot;
            }

            public String getP3_hot() {
                return P3_hot;
            }
        }

        /**
         * The volumes of the three outcomes at one time (HH:mm).
         */
        public static class ListBean {

            private String time;
            /**
             * These volumes are ints, unlike the text volumes in ElementBean, so a missing value
             * reads as 0 rather than null.
             */
            private int P1;
            private int P2;
            private int P3;

            public String getTime() {
                return time;
            }

            public int getP1() {
                return P1;
            }

            public int getP2() {
                return P2;
            }

            public int getP3() {
                return P3;
            }
        }
    }
}
