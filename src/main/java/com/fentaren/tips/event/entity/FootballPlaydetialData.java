/*
 * A mutable player row in which every value, goals and cards included, is a String with its own
 * getter and setter. A caller must parse these strings to do any arithmetic on them.
 */
package com.fentaren.tips.event.entity;

/**
 * One player row of a squad: shirt number, name, games (starts), goals, assists, cards and kind
 * (1 starter, 0 substitute, 2 none, 3 injured, 4 doubtful, 5 suspended).
 */
public class FootballPlaydetialData {

    private String haoma;
    private String name;
    private String palyCount;
    private String score;
    private String zhugong;
    private String huangpai;
    private String hongpai;
    /**
     * Holds the kind code as text, e.g. "3" for an injured player, so it must be compared with
     * strings rather than ints.
     */
    private String type;

    public String getHaoma() {
        return haoma;
    }

    public void setHaoma(String haoma) {
        this.haoma = haoma;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPalyCount() {
        return palyCount;
    }

    public void setPalyCount(String palyCount) {
        this.palyCount = palyCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getZhugong() {
        return zhugong;
    }

    public void setZhugong(String zhugong) {
        this.zhugong = zhugong;
    }

    public String getHuangpai() {
        return huangpai;
    }

    public void setHuangpai(String huangpai) {
        this.huangpai = huangpai;
    }

    public String getHongpai() {
        return hongpai;
    }

    public void setHongpai(String hongpai) {
        this.hongpai = hongpai;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
