/*
 * Holds one plan from a list reply, with getters only. @SerializedName maps the reply's lowercase
 * keys onto camel-case fields; fields without it use their own names as keys. Times stay text and
 * the nested match stays a TeamVSDetail, so callers parse and format them.
 */
package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A sports expert's plan (recommendation) as lists show it: the expert, the match, the play type
 * (gameId), its price in coins and the expert's recent record. pubDate and matchTime are epoch
 * milliseconds as text.
 */
public class SportsExpertPlan {
    /**
     * Renaming these Java fields is harmless while the annotation keeps the reply key; removing
     * the annotation would leave the field null.
     */
    @SerializedName("projid")
    private String projId;
    @SerializedName("userid")
    private String userId;
    @SerializedName("expertnick")
    private String userNick;
    @SerializedName("uploadphoto")
    private String userPhoto;
    @SerializedName("gameid")
    private String gameId;
    /**
     * Plain ints as sent; nothing here reads or combines them.
     */
    private int special;
    private int level;
    private int type;
    /**
     * Share of recent plans that hit, 0 to 1.
     */
    @SerializedName("lasthitrate")
    private double lastHitRate;
    /**
     * Counts as sent; lastHitRate is not worked out from them here but arrives in the reply.
     */
    @SerializedName("lastpub")
    private int lastPub;
    @SerializedName("lasthit")
    private int lastHit;
    private String label;
    private String title;
    /**
     * Text holding epoch milliseconds, so parse it with Long.parseLong before formatting.
     * TeamVSDetail.mt is a formatted date instead.
     */
    private String pubDate;
    private String matchTime;
    /**
     * A whole number of coins; an int, so no fractions.
     */
    private int price;
    /**
     * Non-zero: the coins are refunded if the plan misses.
     */
    private int refund;
    private int projIndex;
    private int editorIndex;
    /**
     * Null when the reply has no match object, so check getMatch() before reading names.
     */
    private TeamVSDetail match;
    /**
     * The plan's match state: 0 not started, 1 and 2 in play, 3 and 4 over, -1 cancelled.
     */
    private int state;
    /**
     * Once settled: 1 hit, 0 missed, below 0 the stake returned.
     */
    private int hit;
    /**
     * The matches the plan covers and how many of them it hit.
     */
    @SerializedName("matches")
    private int matcheCount;
    private int matchHits;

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

    public int getSpecial() {
        return special;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public double getLastHitRate() {
        return lastHitRate;
    }

    public int getLastPub() {
        return lastPub;
    }

    public int getLastHit() {
        return lastHit;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getPrice() {
        return price;
    }

    public int getRefund() {
        return refund;
    }

    public int getProjIndex() {
        return projIndex;
    }

    public int getEditorIndex() {
        return editorIndex;
    }

    public TeamVSDetail getMatch() {
        return match;
    }

    public int getState() {
        return state;
    }

    public int getHit() {
        return hit;
    }

    public int getMatcheCount() {
        return matcheCount;
    }

    public int getMatchHits() {
        return matchHits;
    }
}
