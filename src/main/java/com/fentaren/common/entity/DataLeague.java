/*
 * Read-only league entry: every field is filled from parsed data, none has a setter, and a missing
 * key leaves its field null.
 */
package com.fentaren.common.entity;

/**
 * A league of the data screen: its name and logo, and the file addresses of its fixtures,
 * standings and scorers.
 */
public class DataLeague {

    private String leagueName;
    private String leagueLogo;
    /**
     * Three separate addresses, one per file; any of them may be null.
     */
    private String matchesAccessUrl;
    private String integralAccessUrl;
    private String shootAccessUrl;

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getMatchesAccessUrl() {
        return matchesAccessUrl;
    }

    public String getIntegralAccessUrl() {
        return integralAccessUrl;
    }

    public String getShootAccessUrl() {
        return shootAccessUrl;
    }
}
