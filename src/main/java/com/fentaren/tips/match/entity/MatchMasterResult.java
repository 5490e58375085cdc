/*
 * Carries one expert's row on a leaderboard as getter-only fields. core is kept as text whichever
 * figure the board ranks by, so a percentage and a streak share one field.
 */
package com.fentaren.tips.match.entity;

/**
 * One row of an expert leaderboard: the expert, the figure the board ranks by (core: hit rate or
 * 7-day earnings in percent, or the streak) and the count of the expert's plans not yet started.
 */
public class MatchMasterResult {

    private String userid;
    private String nickid;
    private String photo;
    private int special;
    private int level;
    private int type;
    private String core;
    /**
     * The count of the expert's plans not yet started; it is 0 when every plan has started.
     */
    private int unbegun;

    public String getUserid() {
        return userid;
    }

    public String getNickid() {
        return nickid;
    }

    public String getPhoto() {
        return photo;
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

    public String getCore() {
        return core;
    }

    public int getUnbegun() {
        return unbegun;
    }
}
