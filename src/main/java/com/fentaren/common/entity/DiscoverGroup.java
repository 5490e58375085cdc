/*
 * Holds one titled group of discover entries from a reply, with getters only and no setters or
 * constructor, so its fields are filled from the JSON reply.
 */
package com.fentaren.common.entity;

import java.util.List;

/**
 * A named group of discover links, in the server's order.
 */
public class DiscoverGroup {

    private String group;
    private List<DiscoverData> discoverDatas;

    public String getGroup() {
        return group;
    }

    public List<DiscoverData> getDiscoverDatas() {
        return discoverDatas;
    }
}
