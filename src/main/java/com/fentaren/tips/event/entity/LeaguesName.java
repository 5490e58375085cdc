/*
 * A read-only league entry whose only logic is the int-to-boolean test in getIsFiveLeague.
 */
package com.fentaren.tips.event.entity;

/**
 * A league the match lists can be filtered by: its id, name, match count and whether it is one of
 * the five big leagues (1).
 */
public class LeaguesName {

    private String lid;
    private String name;
    private int count;
    private int isFiveLeague;

    public String getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only the exact value 1 gives true; 0, 2, or a missing value, which stays at the default 0,
     * all give false.
     */
    public boolean getIsFiveLeague() {
        return isFiveLeague == 1;
    }
}
