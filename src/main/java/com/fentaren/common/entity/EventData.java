/*
 * Models one page of a match list reply: days in the order sent, each holding its matches. Every
 * field is read-only except five on each match. Those five setters let a match already shown be
 * brought up to date in place with later state, scores, progress text or follow flag, so the page
 * does not have to be reloaded.
 */
package com.fentaren.common.entity;

import java.util.List;

/**
 * One page of a match list as the server sends it: the matches grouped by day, and the total count
 * of matches in the whole list.
 */
public class EventData {

    /**
     * Counts matches across the whole list, not days. Compare it with the sum of every loaded
     * day's list size, not with data.size(). Example: days of 8 and 12 matches loaded with total
     * 45 means 20 of 45 are loaded and more pages remain.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The matches of one day; day is yyyy-MM-dd and dayLong the start of that day in epoch
     * milliseconds.
     */
    public static class DataBean {

        /**
         * Text and epoch forms of the same day; dayLong is the start of the day, while each
         * match's matchTime is its exact start.
         */
        private String day;
        private long dayLong;
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public long getDayLong() {
            return dayLong;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One match: its teams, league, start time (epoch milliseconds), state code and scores (-1
         * before any score), odds text, plan count and whether the user follows it (1).
         */
        public static class ListBean {

            /**
             * Identifiers, names and icons as the reply sends them, all plain strings with no
             * parsing done here.
             */
            private String itemid;
            private String rid;
            private String lid;
            private String leagueName;
            private String name;
            private String hname;
            private String gname;
            private String hicon;
            private String gicon;
            /**
             * Epoch milliseconds; matchDayStr is the text form the reply sends alongside it.
             */
            private long matchTime;
            private String matchDayStr;
            /**
             * One of the five fields with a setter, so a live update can change the state in
             * place.
             */
            private int state;
            /**
             * -1 until a score exists, so check for -1 before showing it; a match in play at
             * nil-nil holds 0 here, not -1.
             */
            private int hscore;
            private int gscore;
            private String progressTime;
            private String live;
            private int projs;
            /**
             * 1 when the user follows the match; setFollow lets a row take the type of an
             * EventDetailFollowEntity with the same itemid.
             */
            private int follow;
            private int isNCAA;
            /**
             * Odds text kept as sent; nothing here splits or parses it.
             */
            private String spf;
            private String rfsf;
            private String position1;

            public String getItemid() {
                return itemid;
            }

            public String getRid() {
                return rid;
            }

            public String getLid() {
                return lid;
            }

            public String getLeagueName() {
                return leagueName;
            }

            public String getName() {
                return name;
            }

            public String getHname() {
                return hname;
            }

            public String getGname() {
                return gname;
            }

            public String getHicon() {
                return hicon;
            }

            public String getGicon() {
                return gicon;
            }

            public long getMatchTime() {
                return matchTime;
            }

            public String getMatchDayStr() {
                return matchDayStr;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getHscore() {
                return hscore;
            }

            public void setHscore(int hscore) {
                this.hscore = hscore;
            }

            public int getGscore() {
                return gscore;
            }

            public void setGscore(int gscore) {
                this.gscore = gscore;
            }

            public String getProgressTime() {
                return progressTime;
            }

            public void setProgressTime(String progressTime) {
                this.progressTime = progressTime;
            }

            public String getLive() {
                return live;
            }

            public int getProjs() {
                return projs;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public int getIsNCAA() {
                return isNCAA;
            }

            public String getSpf() {
                return spf;
            }

            public String getRfsf() {
                return rfsf;
            }

            public String getPosition1() {
                return position1;
            }
        }
    }
}
