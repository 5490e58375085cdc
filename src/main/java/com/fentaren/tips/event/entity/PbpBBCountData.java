/*
 * Built in steps: the three quarter arrays come in through setters, while the two player lists are
 * final, start empty and are filled through their getters, since no setter replaces them.
 * PbpBBCountFragment treats a null title array as having no data at all.
 */
package com.fentaren.tips.event.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The box score of a basketball match: the column titles and each team's quarter scores, and each
 * team's player rows, the column titles first (rows as PbpBBcountAdapter reads them).
 */
public class PbpBBCountData {

    /**
     * quarterTitles, guestQuarters and hostQuarters are read in parallel: the n-th score belongs
     * under the n-th title.
     */
    private String[] quarterTitles;
    private String[] guestQuarters;
    private String[] hostQuarters;
    /**
     * Final and never null, so a reader can iterate without a check; a team with no rows simply
     * leaves its list empty.
     */
    private final List<String> guestPlayers = new ArrayList<>();
    private final List<String> hostPlayers = new ArrayList<>();

    public String[] getQuarterTitles() {
        return quarterTitles;
    }

    public void setQuarterTitles(String[] quarterTitles) {
        this.quarterTitles = quarterTitles;
    }

    public String[] getGuestQuarters() {
        return guestQuarters;
    }

    public void setGuestQuarters(String[] guestQuarters) {
        this.guestQuarters = guestQuarters;
    }

    public String[] getHostQuarters() {
        return hostQuarters;
    }

    public void setHostQuarters(String[] hostQuarters) {
        this.hostQuarters = hostQuarters;
    }

    public List<String> getGuestPlayers() {
        return guestPlayers;
    }

    public List<String> getHostPlayers() {
        return hostPlayers;
    }
}
