/*
 * A mutable triple with a setter for each value. The values stay as text, so comparing the two
 * sides needs parsing first.
 */
package com.fentaren.tips.event.entity;

/**
 * One compared figure of the two teams: its title and the host's and the guest's value.
 */
public class FootballTeamPkData {

    private String title;
    private String hvalue;
    private String gvalue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHvalue() {
        return hvalue;
    }

    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    public String getGvalue() {
        return gvalue;
    }

    public void setGvalue(String gvalue) {
        this.gvalue = gvalue;
    }
}
