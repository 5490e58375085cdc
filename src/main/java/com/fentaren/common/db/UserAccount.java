/*
 * Plain holder of one account's values. The constructor takes the id, the profile fields and the
 * login time; token and appId are set only through setters and stay null until then.
 */
package com.fentaren.common.db;

/**
 * An account used on this device, as a row of AppDatabase's user table (UserDbHelper).
 */
public class UserAccount {

    /**
     * Boxed, so it can be null; loginTime is primitive and defaults to 0.
     */
    private Long id;
    private String nickname;
    private String avatarUrl;
    /**
     * phone has no setter; the table keeps it UNIQUE, so there is one row per phone.
     */
    private String phone;
    private String customId;
    private long loginTime;
    private String token;
    private String appId;

    public UserAccount(Long id, String nickname, String avatarUrl, String phone, String customId, long loginTime) {
        this.id = id;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
        this.customId = customId;
        this.loginTime = loginTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getCustomId() {
        return customId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
