/*
 * Parcelable, so it can travel in a Bundle or Intent. writeToParcel writes id and then name, and
 * the Parcel constructor reads them back in that same order. If the two orders fall out of step,
 * the two strings swap. CREATOR is the hook the platform uses to rebuild instances.
 */
package com.fentaren.tips.event.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookmaker of basketball odds: its id and name.
 */
public class PbpBBOddsCompany implements Parcelable {

    private String id;
    private String name;

    public PbpBBOddsCompany(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id before name to match writeToParcel; any new field must be added at the same
     * position in both methods.
     */
    protected PbpBBOddsCompany(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Must be public, static, final and named CREATOR, because the platform looks it up by that
     * name when unparcelling.
     */
    public static final Creator<PbpBBOddsCompany> CREATOR = new Creator<PbpBBOddsCompany>() {
        @Override
        public PbpBBOddsCompany createFromParcel(Parcel in) {
            return new PbpBBOddsCompany(in);
        }

        @Override
        public PbpBBOddsCompany[] newArray(int size) {
            return new PbpBBOddsCompany[size];
        }
    };
}
