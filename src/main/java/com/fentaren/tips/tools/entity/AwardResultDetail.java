/*
 * The detail response for one draw, read by the detail screen. gid, pid, resultCode and awardTime
 * have setters, so the screen can fill them itself; tryCode, sales, pool and the two lists can
 * only be read as received.
 */
package com.fentaren.tips.tools.entity;

import java.util.List;

/**
 * The detail of one draw: its numbers, sales, the prize pool after it, the prize levels and, for
 * the football pools (胜负彩, 任选九), the matches the draw was made of.
 */
public class AwardResultDetail {

    private String gid;
    private String pid;
    /**
     * Holds the drawn numbers, under a different name than code in AwardResult.
     */
    private String resultCode;
    private String tryCode;
    private String awardTime;
    private String totalSales;
    private String curretPool;
    private List<AwardResultLevel> awardLevels;
    /**
     * Left null by a response that omits it, so callers check it before listing matches.
     */
    private List<AwardResultAgainst> awardAgainsts;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTryCode() {
        return tryCode;
    }

    public String getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(String awardTime) {
        this.awardTime = awardTime;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public String getCurretPool() {
        return curretPool;
    }

    public List<AwardResultLevel> getAwardLevels() {
        return awardLevels;
    }

    public List<AwardResultAgainst> getAwardAgainsts() {
        return awardAgainsts;
    }
}
