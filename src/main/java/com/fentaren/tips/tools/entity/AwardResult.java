/*
 * Carries one draw record from the list to the detail screen inside an Intent, so it implements
 * Parcelable by hand. The Parcel constructor and writeToParcel must read and write the five
 * strings in the same order: gid, pid, code, awardTime, tryCode. A new field must be added at the
 * same position in both, or every later value shifts into the wrong field.
 */
package com.fentaren.tips.tools.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One draw of a lottery as the result lists show it: game, issue, drawn numbers, draw time and,
 * for 福彩3D, the trial numbers. Parcelable, because the detail screen receives it as an extra.
 */
public class AwardResult implements Parcelable {

    private String gid;
    private String pid;
    private String code;
    private String awardTime;
    /**
     * Null for games without trial numbers; Parcel's readString and writeString carry null through
     * unchanged.
     */
    private String tryCode;

    public String getGid() {
        return gid;
    }

    public String getPid() {
        return pid;
    }

    public String getCode() {
        return code;
    }

    public String getAwardTime() {
        return awardTime;
    }

    public String getTryCode() {
        return tryCode;
    }

    /**
     * The only constructor, so instances come either from a response or from a Parcel through
     * CREATOR.
     */
    protected AwardResult(Parcel in) {
        gid = in.readString();
        pid = in.readString();
        code = in.readString();
        awardTime = in.readString();
        tryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(pid);
        dest.writeString(code);
        dest.writeString(awardTime);
        dest.writeString(tryCode);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object from the Intent.
     */
    public static final Creator<AwardResult> CREATOR = new Creator<AwardResult>() {
        @Override
        public AwardResult createFromParcel(Parcel in) {
            return new AwardResult(in);
        }

        @Override
        public AwardResult[] newArray(int size) {
            return new AwardResult[size];
        }
    };
}
