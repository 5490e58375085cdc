/*
 * Carries one page of an expert's plans as getter-only data. total counts every plan in that match
 * state, while list holds only this page, so list may be shorter than total.
 */
package com.fentaren.tips.match.entity;

import com.fentaren.common.entity.TeamVSDetail;

import java.util.List;

/**
 * One page of an expert's plans: the plans and the total count of the expert's plans in that
 * match state.
 */
public class ExpertPlan {

    /**
     * For example, a total of 25 with 10 plans per page means three pages.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A plan as the expert's page lists it. state: 0 on sale, 1 in play, 2 waiting for the result,
     * above 2 settled, when hit tells the result (1 hit, 0 missed, negative void) and the plan's
     * matches and matchHits its record. pubdate is epoch milliseconds as text.
     */
    public static class ListBean {
        private String projid;
        private String gameid;
        private String title;
        private int price;
        private int refund;
        /**
         * Epoch milliseconds held as text, so it must be parsed as a long before any date
         * formatting.
         */
        private String pubdate;
        private int state;
        /**
         * hit is read only once state is above 2; before that the plan has no result.
         */
        private int hit;
        private int matches;
        /**
         * matchHits out of matches, for example 2 of 3 matches hit.
         */
        private int matchHits;
        private TeamVSDetail match;

        public String getProjid() {
            return projid;
        }

        public String getGameid() {
            return gameid;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public int getRefund() {
            return refund;
        }

        public String getPubdate() {
            return pubdate;
        }

        public int getState() {
            return state;
        }

        public int getHit() {
            return hit;
        }

        public int getMatches() {
            return matches;
        }

        public int getMatchHits() {
            return matchHits;
        }

        public TeamVSDetail getMatch() {
            return match;
        }
    }
}
