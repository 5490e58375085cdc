/*
 * Holds the read-only login reply. token and appid are the two values that ApiClient.setUserToken
 * takes and sends as usertoken and appid.
 */
package com.fentaren.common.entity;

/**
 * Reply of the user API's UserLogin request: the account and its login token and app id.
 */
public class UserLoginResult {

    private String nickid;
    private String headImgPath;
    private String phone;
    private String customid;
    private String token;
    private String appid;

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
