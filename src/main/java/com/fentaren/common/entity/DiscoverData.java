package com.fentaren.common.entity;

/**
 * One discover link: its title, description, icon, the link it opens and the analytics event id
 * it records. The group name and the divider flag are set by the list, not sent by the server.
 */
public class DiscoverData {

    private String title;
    private String description;
    private String iconUrl;
    private String linkUrl;
    private String eventId;
    private transient String group;
    private transient boolean showDivider;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
