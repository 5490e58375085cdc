/*
 * Groups one day's matches under a key. The key is display text rather than a parsed date, and
 * matchDatas may be null when the response omits it.
 */
package com.fentaren.tips.tools.entity;

import java.util.List;

/**
 * The finished matches of one day (its key, e.g. "2024-12-29 周日") in a finished-match list.
 */
public class MatchListGroup {

    private String groupKey;
    private List<MatchData> matchDatas;

    public String getGroupKey() {
        return groupKey;
    }

    public List<MatchData> getMatchDatas() {
        return matchDatas;
    }
}
