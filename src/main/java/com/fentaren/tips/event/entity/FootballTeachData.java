/*
 * Read-only holder of one team's five trait strings. Each string is comma-separated, so a reader
 * splits it to get single traits; for example, two strong traits in good1 form one string with a
 * single comma.
 */
package com.fentaren.tips.event.entity;

/**
 * One team's traits: its strengths (good1 strong, good2 fairly strong), weaknesses (weak1 weak,
 * weak2 fairly weak) and style (character), each comma-separated.
 */
public class FootballTeachData {

    private String good1;
    private String good2;
    private String weak1;
    private String weak2;
    private String character;

    public String getGood1() {
        return good1;
    }

    public String getGood2() {
        return good2;
    }

    public String getWeak1() {
        return weak1;
    }

    public String getWeak2() {
        return weak2;
    }

    public String getCharacter() {
        return character;
    }
}
