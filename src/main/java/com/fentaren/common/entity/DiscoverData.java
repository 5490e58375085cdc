/*
 * Carries a discover item through Gson and through a Parcel. transient keeps group and showDivider
 * out of both: Gson skips transient fields, and writeToParcel writes only the five server strings.
 */
package com.fentaren.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One discover link: its title, description, icon, the link it opens and the analytics event id
 * it records. The group name and the divider flag are set by the list, not sent by the server;
 * a parcel carries the server's fields only.
 */
public class DiscoverData implements Parcelable {

    public static final Creator<DiscoverData> CREATOR = new Creator<DiscoverData>() {
        @Override
        public DiscoverData createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes: title, description, iconUrl,
            // linkUrl, eventId. Reordering one side swaps values.
            DiscoverData data = new DiscoverData();
            data.title = in.readString();
            data.description = in.readString();
            data.iconUrl = in.readString();
            data.linkUrl = in.readString();
            data.eventId = in.readString();
            return data;
        }

        @Override
        public DiscoverData[] newArray(int size) {
            return new DiscoverData[size];
        }
    };

    private String title;
    private String description;
    private String iconUrl;
    private String linkUrl;
    private String eventId;
    /**
     * After unparceling, group is null and showDivider is false until they are set again.
     */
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

    @Override
    public int describeContents() {
        // 0, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(linkUrl);
        dest.writeString(eventId);
    }
}
