/*
 * Two read-only strings with no logic; either one is null if it was never assigned.
 */
package com.fentaren.tips.event.entity;

/**
 * A live source of a match: its name and the page that plays it.
 */
public class LiveData {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
