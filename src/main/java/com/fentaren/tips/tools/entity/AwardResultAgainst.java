/*
 * A read-only holder for one match row of a pool draw. The id, scores and result are all kept as
 * strings as received, so checking a result means comparing text such as "3".
 */
package com.fentaren.tips.tools.entity;

/**
 * One match of a football pool draw: its number in the draw, the teams, the score and the result
 * it counts as (3, 1 or 0).
 */
public class AwardResultAgainst {

    private String id;
    private String hostTeam;
    private String guestTeam;
    private String hostScore;
    private String guestScore;
    private String result;

    public String getId() {
        return id;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getResult() {
        return result;
    }
}
