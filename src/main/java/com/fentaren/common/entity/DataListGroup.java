/*
 * Read-only group: title and leagues come from parsed data, and leagues is null when none was
 * sent.
 */
package com.fentaren.common.entity;

import java.util.List;

/**
 * A titled group of leagues on the data screen, in the server's order.
 */
public class DataListGroup {

    private String title;
    private List<DataLeague> leagues;

    public String getTitle() {
        return title;
    }

    public List<DataLeague> getLeagues() {
        return leagues;
    }
}
