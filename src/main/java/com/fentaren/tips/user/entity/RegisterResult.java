/*
 * The reply to a registration: the new account's nickid, avatar path and customid, plus the token
 * and appid used for later logged-in requests.
 */
package com.fentaren.tips.user.entity;

/**
 * Reply of the user API's Register request: the new account and its login token and app id.
 */
public class RegisterResult {

    private String nickid;
    private String headImgPath;
    private String customid;
    private String token;
    private String appid;

    public String getNickid() {
        return nickid;
    }

    public String getHeadImgPath() {
        return headImgPath;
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
