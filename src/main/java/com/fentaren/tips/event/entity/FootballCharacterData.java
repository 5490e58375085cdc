/*
 * A plain holder for a trait's kind code and its text, with getters and setters. Nothing here
 * checks that the kind stays between 0 and 4.
 */
package com.fentaren.tips.event.entity;

/**
 * One trait line of a team: its text and its kind (0 strong, 1 fairly strong, 2 weak, 3 fairly
 * weak, 4 style).
 */
public class FootballCharacterData {

    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
