/*
 * Carries one follow change from the server to the match lists, keyed by gameid and itemid.
 */
package com.fentaren.common.entity;

/**
 * The server's answer to following or unfollowing a match: the match (itemid) of a sport (gameid)
 * and its follow state now (type 1 followed, 0 not). sendType is set by the app: the list type
 * that made the change, so that list does not apply it twice.
 */
public class EventDetailFollowEntity {

    private String gameid;
    private String itemid;
    private int type;
    /**
     * transient, so Gson neither reads nor writes it: it is 0 after parsing and must be set with
     * setSendType before the change is passed on.
     */
    private transient int sendType;

    public String getGameid() {
        return gameid;
    }

    public String getItemid() {
        return itemid;
    }

    public int getType() {
        return type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
