/*
 * The reply to a third-party quick login. bindPhone says whether a phone is bound to the
 * third-party account, and the other fields describe the account it logged in to.
 */
package com.fentaren.tips.user.entity;

/**
 * Reply of the user API's ThirdQuickLogin request: whether the third-party account has a phone
 * bound, and then the account it logged in to.
 */
public class ThirdQuickLoginResult {

    /**
     * When this is false, the account fields may not describe a finished login.
     */
    private boolean bindPhone;
    private String nickid;
    private String headImgPath;
    private String phone;
    private String customid;
    private String token;
    private String appid;

    public boolean isBindPhone() {
        return bindPhone;
    }

    public String getNickid() {
        return nickid;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public String getPhone() {
        return phone;
    }

    public String getCustomid() {
        return customid;
    }

    public String getToken() {
        return token;
    }

    public String getAppid() {
        return appid;
    }
}
