package com.fentaren.common.entity;

/**
 * The match a plan is about: its name, league and the host (hn) and guest (gn) teams.
 */
public class TeamVSDetail {
    private String name;
    private String leagueName;
    private String hn;
    private String gn;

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
}
