/*
 * Both methods join fixed text and their arguments with underscores. A null argument appears as
 * the word null, because Java string joining does that.
 */
package com.fentaren.tips.match.utils;

/**
 * Names of the analytics events of the leaderboard tabs.
 */
public class MatchStatNames {

    /**
     * The event of a sport's play tab, e.g. "gao_tab_竞足".
     */
    public static String tabEvent(String title) {
        return "gao_tab_" + title;
    }

    /**
     * The event of a board of one game, e.g. "gao_70_收益榜".
     */
    public static String leaderboardTabEvent(String gameId, String title) {
        return "gao_" + gameId + "_" + title;
    }
}
