/*
 * Holds the match summary nested in SportsExpertPlan as five strings sent as is. mt is formatted
 * text, so showing or comparing a time means parsing it with the pattern yyyy-MM-dd HH:mm:ss, and
 * that parse can fail.
 */
package com.fentaren.common.entity;

/**
 * The match a plan is about: its name, league, the host (hn) and guest (gn) teams and its start
 * time mt ("yyyy-MM-dd HH:mm:ss").
 */
public class TeamVSDetail {
    private String name;
    private String leagueName;
    private String hn;
    private String gn;
    private String mt;

    public String getName() {
        return name;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHn() {
        return hn;
    }

    public String getGn() {
        return gn;
    }

    public String getMt() {
        return mt;
    }
}
