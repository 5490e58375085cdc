/*
 * Holds one team's standing for reading only, through getters. The three records stay as
 * comma-separated text, and callers split them into their fields.
 */
package com.fentaren.tips.event.entity;

/**
 * A team's league standing: its rank and points, and its records as comma-separated text
 * "played,won,drawn,lost,for,against" for the whole league (all), and for its home (host) and away
 * (guest) games with points and rank added at the end.
 */
public class CreditInfoData {

    private String teamName;
    private String rank;
    private String points;
    private String all;
    private String host;
    private String guest;

    public String getTeamName() {
        return teamName;
    }

    public String getRank() {
        return rank;
    }

    public String getPoints() {
        return points;
    }

    public String getAll() {
        return all;
    }

    public String getHost() {
        return host;
    }

    public String getGuest() {
        return guest;
    }

    @Override
    public String toString() {
        // Leaves out the host and guest records, so two standings can print alike while their home
        // and away records differ.
        return "CreditInfoData{" + teamName + ", rank=" + rank + ", points=" + points + ", all=" + all + "}";
    }
}
