/*
 * Immutable holder: name, link and icon are set once by the constructor, and getLink returns a
 * null link unchanged.
 */
package com.fentaren.tips.app.sports.entity;

/**
 * One entry of the sports Mine tab's menus: its name, the route it opens (null: none yet) and its
 * icon.
 */
public class UserItem {

    private final String name;
    private final String link;
    private final int icon;

    public UserItem(String name, String link, int icon) {
        this.name = name;
        this.link = link;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getIcon() {
        return icon;
    }
}
