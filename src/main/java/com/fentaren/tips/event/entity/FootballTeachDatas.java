/*
 * titles, hvalues and gvalues are parallel comma-separated strings: the n-th title pairs with the
 * n-th host value and the n-th guest value, so all three must split into the same count, e.g.
 * three titles need three values on each side. teachDatas holds one FootballTeachData per team,
 * with the host at index 0.
 */
package com.fentaren.tips.event.entity;

import java.util.ArrayList;

/**
 * The technical side of a football match: the compared figures (titles with each team's values,
 * comma-separated in the same order) and both teams' traits, host first.
 */
public class FootballTeachDatas {

    private String titles;
    private String hvalues;
    private String gvalues;
    private ArrayList<FootballTeachData> teachDatas;

    public String getTitles() {
        return titles;
    }

    public String getHvalues() {
        return hvalues;
    }

    public String getGvalues() {
        return gvalues;
    }

    public ArrayList<FootballTeachData> getTeachDatas() {
        return teachDatas;
    }
}
