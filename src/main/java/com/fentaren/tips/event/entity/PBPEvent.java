/*
 * Holds six strings in a Parcelable record so it can be passed between Android components.
 * writeToParcel and the Parcel constructor move the raw fields in one fixed order, and CREATOR is
 * the entry point Android uses to rebuild instances. The getters turn null into "", while the
 * parcel carries null through unchanged, so the substitution happens only on read.
 */
package com.fentaren.tips.event.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class PBPEvent implements Parcelable {
    private String time;
    private String pName;
    private String eType;
    private String tType;
    private String mUpPlayer;
    private String mDownPlayer;

    /**
     * Builds an event field by field through the setters; the Parcel constructor is used only for
     * restoring.
     */
    public PBPEvent() {
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getpName() {
        return pName == null ? "" : pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String geteType() {
        return eType == null ? "" : eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String gettType() {
        return tType == null ? "" : tType;
    }

    public void settType(String tType) {
        this.tType = tType;
    }

    public String getUpPlayer() {
        return mUpPlayer == null ? "" : mUpPlayer;
    }

    public void setUpPlayer(String upPlayer) {
        this.mUpPlayer = upPlayer;
    }

    public String getDownPlayer() {
        return mDownPlayer == null ? "" : mDownPlayer;
    }

    public void setDownPlayer(String downPlayer) {
        this.mDownPlayer = downPlayer;
    }

    /**
     * Android looks up a public static field with this exact name to unparcel the class; newArray
     * supports arrays of events.
     */
    public static final Creator<PBPEvent> CREATOR = new Creator<PBPEvent>() {
        public PBPEvent createFromParcel(Parcel source) {
            return new PBPEvent(source);
        }

        public PBPEvent[] newArray(int size) {
            return new PBPEvent[size];
        }
    };

    /**
     * Reads must follow the exact order of writeToParcel: time, pName, eType, tType, mUpPlayer,
     * mDownPlayer. A new field has to take the same position in both methods.
     */
    public PBPEvent(Parcel parcel) {
        time = parcel.readString();
        pName = parcel.readString();
        eType = parcel.readString();
        tType = parcel.readString();
        mUpPlayer = parcel.readString();
        mDownPlayer = parcel.readString();
    }

    /**
     * The flags argument i is not used. The strings are written raw rather than through the
     * getters, so null values stay null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(time);
        parcel.writeString(pName);
        parcel.writeString(eType);
        parcel.writeString(tType);
        parcel.writeString(mUpPlayer);
        parcel.writeString(mDownPlayer);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
