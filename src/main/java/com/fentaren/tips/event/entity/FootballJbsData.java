/*
 * Read-only holder of the basics page: hn and gn give the two names, one CreditInfoData per side
 * holds its standing, and five PBPStangingItem lists hold the meetings, each side's recent matches
 * and each side's coming ones. Nothing in the class assigns these values, and any list that was
 * never assigned stays null.
 */
package com.fentaren.tips.event.entity;

import java.util.List;

/**
 * The basics of a football match: both teams' names and standings, their meetings, each team's
 * recent matches and each team's coming matches.
 */
public class FootballJbsData {

    private String hn;
    private String gn;
    private CreditInfoData mZhuCredit;
    private CreditInfoData mKeCredit;
    /**
     * The meetings of the two teams, kept apart from the per-team lists that follow.
     */
    private List<PBPStangingItem> mHistoryData;
    private List<PBPStangingItem> mHData;
    private List<PBPStangingItem> mGData;
    private List<PBPStangingItem> mCommingHData;
    private List<PBPStangingItem> mCommingGData;

    public String getHn() {
        return hn;
    }

    public String getGn() {
        return gn;
    }

    public CreditInfoData getmZhuCredit() {
        return mZhuCredit;
    }

    public CreditInfoData getmKeCredit() {
        return mKeCredit;
    }

    public List<PBPStangingItem> getmHistoryData() {
        return mHistoryData;
    }

    public List<PBPStangingItem> getmHData() {
        return mHData;
    }

    public List<PBPStangingItem> getmGData() {
        return mGData;
    }

    public List<PBPStangingItem> getmCommingHData() {
        return mCommingHData;
    }

    public List<PBPStangingItem> getmCommingGData() {
        return mCommingGData;
    }
}
