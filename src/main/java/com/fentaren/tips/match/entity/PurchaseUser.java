/*
 * Wraps the buyers of a plan as a list of getter-only entries, each holding a nickname, an avatar
 * path and a payment time.
 */
package com.fentaren.tips.match.entity;

import java.util.List;

/**
 * The buyers of a plan.
 */
public class PurchaseUser {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One buyer: nickname, avatar and when they paid ("yyyy-MM-dd HH:mm").
     */
    public static class ListBean {
        private String nickid;
        private String headimgpath;
        /**
         * Held as text in "yyyy-MM-dd HH:mm"; it has to be parsed with that pattern before it can
         * be compared or reformatted.
         */
        private String paydate;

        public String getNickid() {
            return nickid;
        }

        public String getHeadimgpath() {
            return headimgpath;
        }

        public String getPaydate() {
            return paydate;
        }
    }
}
