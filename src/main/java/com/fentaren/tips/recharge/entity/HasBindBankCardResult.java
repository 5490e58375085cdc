/*
 * Parses the bound-card response. The account-level realname and idcard sit beside the card list,
 * and each CardlistBean describes one bound card: its type, bank, number, image link, bank code
 * and phone. Every field is read-only, so these objects are only read once the response has been
 * parsed.
 */
package com.fentaren.tips.recharge.entity;

import java.util.List;

/**
 * The cards bound to the account (/custom/bankcardlist.do) and the name and ID number they were
 * bound under (empty before the first card).
 */
public class HasBindBankCardResult {

    private String realname;
    private String idcard;
    /**
     * Null when the response leaves the list out, so callers check it before iterating.
     */
    private List<CardlistBean> cardlist;

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    /**
     * One bound card. Its type and bank code are strings and must be compared as text, not as
     * numbers.
     */
    public static class CardlistBean {

        /** "0" debit card, "1" credit card. */
        private String cardType;
        private String bankName;
        private String cardName;
        /**
         * Kept exactly as the server sends it; no formatting or masking is applied here.
         */
        private String cardNo;
        private String linkimg;
        /** The bank's code ("CMB", "ICBC" ...). */
        private String bankid;
        private String phone;

        public String getCardType() {
            return cardType;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getLinkimg() {
            return linkimg;
        }

        public String getBankid() {
            return bankid;
        }

        public String getPhone() {
            return phone;
        }
    }
}
