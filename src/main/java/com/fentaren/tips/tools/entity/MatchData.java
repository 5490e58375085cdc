/*
 * A plain holder for one match as the server sends it, with every value kept as a string,
 * including scores, rankings and flags. Most fields can only be read. The setters for hostLogo,
 * guestLogo, groupKey and matchKind let the list code attach values that arrive outside the match
 * object. The holder does no parsing or checking of its own, so any conversion of scores or odds
 * happens in the code that reads it.
 */
package com.fentaren.tips.tools.entity;

/**
 * One match of a finished-match list or of a 胜负过关 issue: league, teams, scores, state, handicap,
 * the results and odds of its plays, and whether the result is audited or the match cancelled
 * ("1"). groupKey, matchKind and the team logos are filled in from the list it came in.
 */
public class MatchData {

    /**
     * databaseId and matchId are two separate keys; neither is derived from the other here.
     */
    private String databaseId;
    private String matchId;
    private String sort;
    private String leagueNumber;
    private String leagueName;
    private String hostId;
    private String hostName;
    private String hostRanking;
    /**
     * Can be replaced through setHostLogo when the logo arrives with the list rather than with the
     * match.
     */
    private String hostLogo;
    private String guestId;
    private String guestName;
    private String guestRanking;
    private String guestLogo;
    /**
     * A string, so a match that has not been played can hold empty text instead of a number.
     */
    private String hostScore;
    private String guestScore;
    private String halfScore;
    private String matchState;
    private String rangScore;
    /**
     * matchResults and matchOdds each hold every play of the match in one string; they are not
     * split or parsed here.
     */
    private String matchResults;
    private String matchOdds;
    /**
     * These flags are strings, so they must be compared as text with "1", not as booleans.
     */
    private String isAudit;
    private String isCancle;
    private String isFriendly;
    /**
     * Not part of the match itself. setGroupKey lets each match carry the key of its day group
     * from MatchListGroup, so a match keeps its day when read on its own.
     */
    private String groupKey;
    private String matchKind;

    public String getDatabaseId() {
        return databaseId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSort() {
        return sort;
    }

    public String getLeagueNumber() {
        return leagueNumber;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostRanking() {
        return hostRanking;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestRanking() {
        return guestRanking;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHalfScore() {
        return halfScore;
    }

    public String getMatchState() {
        return matchState;
    }

    public String getRangScore() {
        return rangScore;
    }

    public String getMatchResults() {
        return matchResults;
    }

    public String getMatchOdds() {
        return matchOdds;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public String getIsCancle() {
        return isCancle;
    }

    public String getIsFriendly() {
        return isFriendly;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setMatchKind(String matchKind) {
        this.matchKind = matchKind;
    }
}
