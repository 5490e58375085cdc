/*
 * Models the top-up pay ways, nested in the reply as bank, then list. Each entry keeps the values
 * an order through that way needs, all as text. Nothing here picks or checks a way; callers choose
 * one by id or callType and pass its values on.
 */
package com.fentaren.common.entity;

import java.util.List;

/**
 * The pay ways the server offers for a top-up (/custom/rechargelist.do): each way with its name,
 * icon and the values an order with it carries (bank id, channel, product, key); the bank-card
 * way also names the bank ids of credit and debit cards.
 */
public class PayWayResult {

    /**
     * A reply without the bank object or its list leaves bank or list null, so check both before
     * reading the entries.
     */
    private BankBean bank;

    public BankBean getBank() {
        return bank;
    }

    public static class BankBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /** "1" WeChat, "2" Alipay, "3" bank card. */
            private String id;
            private String name;
            private String linkimg;
            /** How the way is paid: "yw" app, "xcx" mini program, "url" web page, "zfb-yiwen", "yhk", "syt" ... */
            private String callType;
            private String andriod_bankid;
            /**
             * The bank ids for credit (c) and debit (d) cards; only the bank-card way sends them,
             * so they are null for the others.
             */
            private String andriod_cbankid;
            private String andriod_dbankid;
            /**
             * Carried into the order as sent; this class neither reads nor checks them.
             */
            private String channel;
            private String product;
            private String key;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLinkimg() {
                return linkimg;
            }

            public String getCallType() {
                return callType;
            }

            public String getAndriod_bankid() {
                return andriod_bankid;
            }

            public String getAndriod_cbankid() {
                return andriod_cbankid;
            }

            public String getAndriod_dbankid() {
                return andriod_dbankid;
            }

            public String getChannel() {
                return channel;
            }

            public String getProduct() {
                return product;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
