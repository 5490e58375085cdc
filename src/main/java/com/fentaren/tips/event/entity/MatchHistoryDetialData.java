/*
 * A read-only past-match record whose only logic is isValidity. The time and all the scores stay
 * as text, and events holds the match's PBPEvent list.
 */
package com.fentaren.tips.event.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * A past match opened from the analysis page: league, start time, teams, full-time and half-time
 * scores and its events.
 */
public class MatchHistoryDetialData {

    private String ln;
    private String time;
    private String hn;
    private String gn;
    private String hsc;
    private String asc;
    private String hhsc;
    private String hasc;
    private List<PBPEvent> events;

    /**
     * Whether there is a match to show: both teams are named.
     */
    public boolean isValidity() {
        // TextUtils.isEmpty treats null and "" alike, so a record with hn set and gn null is
        // invalid. Scores, time and events are not checked, so a valid record may still lack them.
        return !TextUtils.isEmpty(hn) && !TextUtils.isEmpty(gn);
    }

    public String getLn() {
        return ln;
    }

    public String getTime() {
        return time;
    }

    public String getHn() {
        return hn;
    }

    public String getGn() {
        return gn;
    }

    public String getHsc() {
        return hsc;
    }

    public String getAsc() {
        return asc;
    }

    public String getHhsc() {
        return hhsc;
    }

    public String getHasc() {
        return hasc;
    }

    public List<PBPEvent> getEvents() {
        return events;
    }
}
