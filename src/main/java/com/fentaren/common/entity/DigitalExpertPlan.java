/*
 * Read-only plan entry mapped from lowercase server keys; there are only getters, so every value
 * comes from parsing.
 */
package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A digital-lottery expert's plan as lists show it: the expert, the lottery (gameId) and issue
 * (period), how many contents it holds, its price and special price in coins and its state.
 * pubDate is epoch milliseconds as text.
 */
public class DigitalExpertPlan {
    @SerializedName("projid")
    private String projId;
    @SerializedName("userid")
    private String userId;
    /**
     * The key expertnick, the same one DigitalExpertInfo reads into expertNick, lands here in
     * userNick.
     */
    @SerializedName("expertnick")
    private String userNick;
    @SerializedName("uploadphoto")
    private String userPhoto;
    @SerializedName("gameid")
    private String gameId;
    private String playType;
    @SerializedName("lastpub")
    private int lastPub;
    @SerializedName("lasthit")
    private int lastHit;
    private String title;
    /**
     * Parse it with Long.parseLong before building a date: "1500000000000" becomes 1500000000000L.
     */
    private String pubDate;
    private String period;
    private int count;
    /**
     * price and specialPrice are whole coins; refund and state stay the server's raw ints.
     */
    private int price;
    private int specialPrice;
    private int refund;
    private int state;

    public String getProjId() {
        return projId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPlayType() {
        return playType;
    }

    public int getLastPub() {
        return lastPub;
    }

    public int getLastHit() {
        return lastHit;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getPeriod() {
        return period;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public int getSpecialPrice() {
        return specialPrice;
    }

    public int getRefund() {
        return refund;
    }

    public int getState() {
        return state;
    }
}
