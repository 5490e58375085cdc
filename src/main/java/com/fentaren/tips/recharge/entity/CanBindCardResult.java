/*
 * Holds the parsed list of banks that accept card binding. The outer object carries only that
 * list, and each BankBean gives a bank's display name, its code and the card type code it accepts;
 * nothing here can be set from outside.
 */
package com.fentaren.tips.recharge.entity;

import java.util.List;

/**
 * The banks whose cards can be bound for top-ups (/custom/bankcardlist_pay.do), each with the kinds
 * of card it takes.
 */
public class CanBindCardResult {

    private List<BankBean> bank;

    public List<BankBean> getBank() {
        return bank;
    }

    public static class BankBean {

        private String bankname;
        private String bankcode;
        /** "0" debit cards, "1" credit cards, "2" both. */
        private String cardtype;

        public String getBankname() {
            return bankname;
        }

        public String getBankcode() {
            return bankcode;
        }

        public String getCardtype() {
            return cardtype;
        }
    }
}
