/*
 * Expert record mapped from lowercase server keys by SerializedName, such as expertnick to
 * expertNick and uploadphoto to userPhoto. Fields without the annotation, such as playType,
 * followNum and followed, use their own names as keys. The setters let a copy in memory change in
 * place, notably its follow state and follower count.
 */
package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A digital-lottery expert as their page shows them: name, photo, the play they are known for with
 * their recent record (lastPub published, lastHit hit), the lottery (gameId), their introduction,
 * follower count and whether the logged-in user follows them; in the follow lists also the longest
 * run of hits and how many plans are not drawn yet. Serializable, as the followed ones travel in a
 * fragment's arguments.
 */
public class DigitalExpertInfo implements Serializable {
    @SerializedName("userid")
    private String userId;
    @SerializedName("expertnick")
    private String expertNick;
    @SerializedName("uploadphoto")
    private String userPhoto;
    private String playType;
    /**
     * Example: lastPub 10 and lastHit 7 read as 7 hits out of the last 10 published.
     */
    @SerializedName("lastpub")
    private int lastPub;
    @SerializedName("lasthit")
    private int lastHit;
    @SerializedName("keephitmax")
    private int keepHitMax;
    @SerializedName("projnum")
    private int projNum;
    @SerializedName("gameid")
    private String gameId;
    private String introduce;
    private int followNum;
    /**
     * Its setter is named setFollowState, not setFollowed; isFollowed reads it.
     */
    private boolean followed;
    /**
     * The server key is share. Writing this object with Java serialization also needs ShareEntity
     * to be Serializable.
     */
    @SerializedName("share")
    private ShareEntity shareInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpertNick() {
        return expertNick;
    }

    public void setExpertNick(String expertNick) {
        this.expertNick = expertNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getPlayType() {
        return playType;
    }

    public int getLastPub() {
        return lastPub;
    }

    public void setLastPub(int lastPub) {
        this.lastPub = lastPub;
    }

    public int getLastHit() {
        return lastHit;
    }

    public void setLastHit(int lastHit) {
        this.lastHit = lastHit;
    }

    public int getKeepHitMax() {
        return keepHitMax;
    }

    public void setKeepHitMax(int keepHitMax) {
        this.keepHitMax = keepHitMax;
    }

    public int getProjNum() {
        return projNum;
    }

    public String getGameId() {
        return gameId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowState(boolean followed) {
        this.followed = followed;
    }

    public ShareEntity getShareInfo() {
        return shareInfo;
    }
}
