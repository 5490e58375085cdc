/*
 * The header of a basketball detail page, read through getters. Only state, the two scores and
 * isNCAA have setters, so these can change after the object is built while teams, league, time and
 * links stay as given. toString lists the guest before the host, as the score text of
 * PbpBBMatchDataItem.Match also does.
 */
package com.fentaren.tips.event.entity;

import com.fentaren.common.entity.ShareEntity;

import java.util.List;

/**
 * The head of a basketball match's detail page: teams, league, start time (epoch milliseconds),
 * state code, scores as text, whether it is an NCAA game (1), the user's follow (1), the plan
 * count, its live sources and share data; rid is the match's id in the score data.
 */
public class PbpBBTitaleData {

    /**
     * Has no getter; toString is the only place that reads it.
     */
    private String itemid;
    private String rid;
    private String lid;
    private String leagueName;
    private String name;
    private String hname;
    private String gname;
    private String hicon;
    private String gicon;
    private long matchTime;
    private int state;
    private String hscore;
    private String gscore;
    private int isNCAA;
    private int follow;
    private String projs;
    private List<LiveData> liveList;
    private ShareEntity share;

    public String getRid() {
        return rid;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getName() {
        return name;
    }

    public String getHname() {
        return hname;
    }

    public String getGname() {
        return gname;
    }

    public String getHicon() {
        return hicon;
    }

    public String getGicon() {
        return gicon;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHscore() {
        return hscore;
    }

    public void setHscore(String hscore) {
        this.hscore = hscore;
    }

    public String getGscore() {
        return gscore;
    }

    public void setGscore(String gscore) {
        this.gscore = gscore;
    }

    public int getIsNCAA() {
        return isNCAA;
    }

    public void setIsNCAA(int isNCAA) {
        this.isNCAA = isNCAA;
    }

    public int getFollow() {
        return follow;
    }

    public String getProjs() {
        return projs;
    }

    public List<LiveData> getLiveList() {
        return liveList;
    }

    public ShareEntity getShare() {
        return share;
    }

    @Override
    public String toString() {
        // Prints only the ids, the teams and the state, not the scores or the time, e.g.
        // PbpBBTitaleData{itemid=1, rid=2, A - B, state=3} for guest A and host B.
        return "PbpBBTitaleData{itemid=" + itemid + ", rid=" + rid + ", " + gname + " - " + hname + ", state=" + state + "}";
    }
}
