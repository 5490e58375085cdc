/*
 * Holds the startup configuration response: a Base64-encoded key in customSecret, protocol links
 * and service contacts in protocolUrl, and an updateTime stamp. MainPresenter reads it after a
 * successful request and compares updateTime with the stored one. Only when they differ does it
 * decode the key and copy the links into shared preferences. The getters and setters do no
 * checking, so any field may be null.
 */
package com.fentaren.tips.android.entity;

public class PubAndProtocolConfigResult {

    /**
     * rtnPub inside is Base64 text; MainPresenter decodes it and passes the resulting string to
     * CryptoUtils.updatePublicKey.
     */
    private CustomSecretBean customSecret;
    private ProtocolUrlBean protocolUrl;
    /**
     * Acts as the version marker: when it equals the value saved under
     * rsa_and_protocol_updata_time, MainPresenter skips every update.
     */
    private String updateTime;

    public CustomSecretBean getCustomSecret() {
        return customSecret;
    }

    public void setCustomSecret(CustomSecretBean customSecret) {
        this.customSecret = customSecret;
    }

    public ProtocolUrlBean getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(ProtocolUrlBean protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class CustomSecretBean {

        private String plat;
        private String rtnPub;

        public String getPlat() {
            return plat;
        }

        public void setPlat(String plat) {
            this.plat = plat;
        }

        public String getRtnPub() {
            return rtnPub;
        }

        public void setRtnPub(String rtnPub) {
            this.rtnPub = rtnPub;
        }
    }

    /**
     * MainPresenter saves each field here under its own preference key, apart from
     * iosRegistProtocol. For example, expertApplyUrl goes under apply_for_specialist_link and
     * slotsUrl under produce_suggestion_link.
     */
    public static class ProtocolUrlBean {

        /**
         * MainPresenter stores a null or empty phone as an empty string, while the other fields
         * are stored exactly as received.
         */
        private String customServicePhone;
        private String rechargeAfterSaleServiceUrl;
        private String iosRegistProtocol;
        private String payProtocol;
        private String rechargeProtocol;
        private String registProtocol;
        private String expertApplyUrl;


        private String slotsUrl;

        public String getCustomServicePhone() {
            return customServicePhone;
        }

        public void setCustomServicePhone(String customServicePhone) {
            this.customServicePhone = customServicePhone;
        }

        public String getRechargeAfterSaleServiceUrl() {
            return rechargeAfterSaleServiceUrl;
        }

        public void setRechargeAfterSaleServiceUrl(String rechargeAfterSaleServiceUrl) {
            this.rechargeAfterSaleServiceUrl = rechargeAfterSaleServiceUrl;
        }

        public String getIosRegistProtocol() {
            return iosRegistProtocol;
        }

        public void setIosRegistProtocol(String iosRegistProtocol) {
            this.iosRegistProtocol = iosRegistProtocol;
        }

        public String getPayProtocol() {
            return payProtocol;
        }

        public void setPayProtocol(String payProtocol) {
            this.payProtocol = payProtocol;
        }

        public String getRechargeProtocol() {
            return rechargeProtocol;
        }

        public void setRechargeProtocol(String rechargeProtocol) {
            this.rechargeProtocol = rechargeProtocol;
        }

        public String getRegistProtocol() {
            return registProtocol;
        }

        public void setRegistProtocol(String registProtocol) {
            this.registProtocol = registProtocol;
        }


        public String getExpertApplyUrl() {
            return expertApplyUrl;
        }

        public void setExpertApplyUrl(String expertApplyUrl) {
            this.expertApplyUrl = expertApplyUrl;
        }

        public String getSlotsUrl() {
            return slotsUrl;
        }

        public void setSlotsUrl(String slotsUrl) {
            this.slotsUrl = slotsUrl;
        }


    }
}
