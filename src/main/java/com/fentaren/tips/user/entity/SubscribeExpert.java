/*
 * A page of the account's subscriptions and the total count across pages. Each ListBean names the
 * expert and when the subscription ends.
 */
package com.fentaren.tips.user.entity;

import java.util.List;

/**
 * One page of the account's subscriptions and their total count: each the expert (userid, nickid,
 * photo) and the end of the subscription (enddate, epoch milliseconds).
 */
public class SubscribeExpert {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One subscription.
     */
    public static class ListBean {
        private String userid;
        private String nickid;
        private String photo;
        /**
         * The end of the subscription, in epoch milliseconds.
         */
        private long enddate;

        public String getUserid() {
            return userid;
        }

        public String getNickid() {
            return nickid;
        }

        public String getPhoto() {
            return photo;
        }

        public long getEnddate() {
            return enddate;
        }
    }
}
