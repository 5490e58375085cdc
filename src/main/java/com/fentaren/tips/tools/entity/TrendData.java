/*
 * Holds one row of a trend chart file as Gson fills it from the row element's attributes, which
 * AwardXml turns into properties. The values stay strings, so whoever draws the chart splits red
 * and blue at the commas.
 */
package com.fentaren.tips.tools.entity;

/**
 * One row of a trend chart: a draw ("row", with its issue) or a statistic over the rows
 * ("total", "avg", "max", "series"); red and blue hold one comma-separated value per number, for a
 * draw the number of draws since the number last came, 0 when it came in this one.
 */
public class TrendData {

    private String type;
    private String pid;
    private String red;
    private String blue;

    public String getType() {
        return type;
    }

    public String getPid() {
        return pid;
    }

    public String getRed() {
        return red;
    }

    public String getBlue() {
        return blue;
    }
}
