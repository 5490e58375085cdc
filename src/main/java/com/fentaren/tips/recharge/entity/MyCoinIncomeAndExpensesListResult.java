/*
 * One page of the coin ledger. list holds this page's records, and total counts the records over
 * all pages, so comparing the records loaded so far with total tells whether more pages remain.
 * Each ListBean carries display text, with money and balance kept as strings. It also carries a
 * screen-only title flag.
 */
package com.fentaren.tips.recharge.entity;

import java.util.List;

/**
 * One page of the account's coin records (/custom/customCapitalDetail.do) and how many records
 * there are in all.
 */
public class MyCoinIncomeAndExpensesListResult {

    private List<ListBean> list;
    /**
     * Counts all records, not the size of list; for example, a first page of 20 with total 45
     * leaves 25 still to load.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        /** The month the record belongs to, shown as the group header ("2026年05月"). */
        private String titleTime;
        private String bizDesc;
        private String time;
        /** 1 coins paid out, 0 coins added. */
        private int type;
        /**
         * The sum as text; whether it was added or paid out is given by type, not by a sign in
         * this string.
         */
        private String money;
        /** The balance after the record. */
        private String balance;
        /** Set by the list for the first record of each month. */
        private transient boolean title;

        public String getTitleTime() {
            return titleTime;
        }

        public String getBizDesc() {
            return bizDesc;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }

        public boolean isTitle() {
            return title;
        }

        /**
         * The only mutable field. Being transient, it is skipped by serialization and stays false
         * until the list sets it.
         */
        public void setTitle(boolean title) {
            this.title = title;
        }
    }
}
