/*
 * Gson model of an expert's profile and record, also Java-serializable. Several fields accept
 * alternate JSON keys, the follow state is kept as an int with boolean helpers over it, and
 * per-play records sit in nested Grade objects that are filled only by deserialization.
 */
package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExpertInfo implements Serializable {
    @SerializedName("expertnick")
    private String expertNick;
    @SerializedName("label")
    private String label;
    /**
     * 1 means followed; isFollowed and setFollowState read and write this value.
     */
    @SerializedName("follow")
    private int follow;
    @SerializedName("follownum")
    private int followNum;
    @SerializedName("pubcount")
    private int pubCount;
    /**
     * Filled from lasthit or hitnum; if a response carries both, Gson keeps whichever it reads
     * last.
     */
    @SerializedName(value = "lasthit", alternate = {"hitnum"})
    private int lastHit;
    @SerializedName("lasthitrate")
    private double lastHitRate;
    @SerializedName("keephit")
    private int keepHit;
    @SerializedName("keephitmax")
    private int keepHitMax;
    @SerializedName("projnum")
    private int projNum;
    /**
     * Any of the three keys fills the photo, with the same last-read rule.
     */
    @SerializedName(value = "uploadphoto", alternate = {"photo", "headpath"})
    private String userPhoto;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("userid")
    private String userId;
    @SerializedName(value = "lastpub", alternate = {"pubnum"})
    private int lastPub;
    @SerializedName("gameid")
    private String gameId;
    /**
     * Has no annotation, so Gson reads the key followFlag; the implicit no-arg constructor runs on
     * deserialization, so it stays true when that key is absent.
     */
    private boolean followFlag = true;
    /**
     * Nested share payload; its class must also be Serializable for Java serialization of this
     * object to succeed.
     */
    @SerializedName("share")
    private ShareEntity shareInfo;
    /**
     * Speciality (1 football, 2 basketball), level (0 to 2) and type (1 invited), as in
     * MatchStringUtils.formatExpertTitle.
     */
    private int special;
    /**
     * Like special, level, type and gradeList have no annotation and no setter, so only JSON keys
     * of the same names set them; absent keys leave 0 or null.
     */
    private int level;
    private int type;
    /**
     * The expert's record per play.
     */
    private List<Grade> gradeList;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getPubCount() {
        return pubCount;
    }

    public void setPubCount(int pubCount) {
        this.pubCount = pubCount;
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

    public double getLastHitRate() {
        return lastHitRate;
    }

    public void setLastHitRate(double lastHitRate) {
        this.lastHitRate = lastHitRate;
    }

    public int getKeepHit() {
        return keepHit;
    }

    public void setKeepHit(int keepHit) {
        this.keepHit = keepHit;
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

    public void setProjNum(int projNum) {
        this.projNum = projNum;
    }

    public ShareEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    /**
     * Any value other than 1, including 0 or an unexpected 2, counts as not followed.
     */
    public boolean isFollowed() {
        return follow == 1;
    }

    /**
     * Writes only 1 or 0, so after this call follow and isFollowed agree.
     */
    public void setFollowState(boolean followed) {
        this.follow = followed ? 1 : 0;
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

    /**
     * Null when the response has no gradeList key, so callers check before iterating.
     */
    public List<Grade> getGradeList() {
        return gradeList;
    }

    /**
     * The expert's record in one play (gameId): recent plans and hits, the current and longest
     * streak, the 7-day hit rate (0 to 1) and the trend of the last days ("1,0,1", oldest first).
     */
    public static class Grade implements Serializable {
        /**
         * Only gameId is renamed; the other fields use their own names as JSON keys, so the
         * response must spell them exactly, e.g. hitRate7 and lastTrend.
         */
        @SerializedName("gameid")
        private String gameId;
        private int lastpub;
        private int lasthit;
        private int keephit;
        private int keephitmax;
        private double hitRate7;
        private String lastTrend;

        public String getGameId() {
            return gameId;
        }

        public int getLastpub() {
            return lastpub;
        }

        public int getLasthit() {
            return lasthit;
        }

        public int getKeephit() {
            return keephit;
        }

        public int getKeephitmax() {
            return keephitmax;
        }

        public double getHitRate7() {
            return hitRate7;
        }

        public String getLastTrend() {
            return lastTrend;
        }
    }
}
