/*
 * Six read-only strings for two teams marked A and B: each team has a name, a full squad string
 * and a string of absent players. Both squad strings use the same row format given in the class
 * comment, so one parser serves both of them.
 */
package com.fentaren.tips.event.entity;

/**
 * Both football teams' squads: the team names and, per team, all players and the players who
 * miss the match, each as the squad text FootballBallZhengrongAdapter reads
 * ("number-name-games/starts-goals/assists-yellow-red-type", comma-separated).
 */
public class FootballZrData {

    private String playAname;
    private String playBname;
    private String allPlayerA;
    private String weakPlayerA;
    private String allPlayerB;
    private String weakPlayerB;

    public String getPlayAname() {
        return playAname;
    }

    public String getPlayBname() {
        return playBname;
    }

    public String getAllPlayerA() {
        return allPlayerA;
    }

    public String getWeakPlayerA() {
        return weakPlayerA;
    }

    public String getAllPlayerB() {
        return allPlayerB;
    }

    public String getWeakPlayerB() {
        return weakPlayerB;
    }
}
