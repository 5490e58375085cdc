/*
 * Holds the parsed reply to a top-up: applyid names the order, and payParam holds whichever
 * payment data the pay way uses.
 */
package com.fentaren.common.entity;

/**
 * A top-up order the server has placed (/custom/addmoney.do): its id and what the chosen pay way
 * needs to pay it (the WeChat payment or mini program request, a cashier page address or HTML,
 * the bank's session token).
 */
public class AddMoneyResult {

    /**
     * There is no SerializedName here, so with Gson each field is read from the JSON key of the
     * same name, such as applyid and payParam. Renaming a field breaks its mapping.
     */
    private String applyid;
    private PayParamBean payParam;

    public String getApplyid() {
        return applyid;
    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {

        private PrepayContentBean prepayContent;
        private String prepayUrl;
        private String prepayHtml;
        private String sessionToken;

        public PrepayContentBean getPrepayContent() {
            return prepayContent;
        }

        public String getPrepayUrl() {
            return prepayUrl;
        }

        /**
         * prepayUrl is the only field with a setter, so it alone can be replaced after parsing.
         */
        public void setPrepayUrl(String prepayUrl) {
            this.prepayUrl = prepayUrl;
        }

        public String getPrepayHtml() {
            return prepayHtml;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public static class PrepayContentBean {

            /**
             * Key names are kept as sent, underscore included. timestamp is text, not a number,
             * like every other field here.
             */
            private String original_id;
            private String path;
            private String partnerid;
            private String prepayid;
            private String packagename;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getOriginal_id() {
                return original_id;
            }

            public String getPath() {
                return path;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackagename() {
                return packagename;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
