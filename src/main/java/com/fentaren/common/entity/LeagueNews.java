/*
 * Holds one news article and moves it between screens as a Parcel. The constructor and
 * writeToParcel must handle the same four strings in the same order. Otherwise values land in the
 * wrong fields when the detail screen rebuilds it.
 */
package com.fentaren.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A league news article: its title, thumbnail, display time and HTML body. Parcelable, so the
 * detail screen receives it whole as an extra.
 */
public class LeagueNews implements Parcelable {

    private String title;
    private String thumbImage;
    private String displayTime;
    private String content;

    /**
     * Reads in the exact order writeToParcel writes: title, thumbImage, displayTime, content.
     * Adding a field means adding it at the same place in both methods.
     */
    protected LeagueNews(Parcel in) {
        title = in.readString();
        thumbImage = in.readString();
        displayTime = in.readString();
        content = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the object on the
     * receiving side.
     */
    public static final Creator<LeagueNews> CREATOR = new Creator<LeagueNews>() {
        @Override
        public LeagueNews createFromParcel(Parcel in) {
            return new LeagueNews(in);
        }

        @Override
        public LeagueNews[] newArray(int size) {
            return new LeagueNews[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(thumbImage);
        dest.writeString(displayTime);
        dest.writeString(content);
    }
}
