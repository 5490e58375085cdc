package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A digital-lottery expert as their page shows them: name, photo, the play they are known for with
 * their recent record (lastPub published, lastHit hit), the lottery (gameId), their introduction,
 * follower count and whether the logged-in user follows them.
 */
public class DigitalExpertInfo {
    @SerializedName("userid")
    private String userId;
    @SerializedName("expertnick")
    private String expertNick;
    @SerializedName("uploadphoto")
    private String userPhoto;
    private String playType;
    @SerializedName("lastpub")
    private int lastPub;
    @SerializedName("lasthit")
    private int lastHit;
    @SerializedName("gameid")
    private String gameId;
    private String introduce;
    private int followNum;
    private boolean followed;
    @SerializedName("share")
    private ShareEntity shareInfo;

    public String getUserId() {
        return userId;
    }

    public String getExpertNick() {
        return expertNick;
    }

    public String getUserPhoto() {
        return userPhoto;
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
