/*
 * Holds per-match statistics as strings in a Parcelable. Most fields come in pairs, an h-prefixed
 * field followed by a g-prefixed one, plus a title and two team strings. The paired count getters
 * return "0" for null. The hCtrl and gCtrl getters also treat an empty string as missing, and
 * title, teamA and teamB are returned raw. writeToParcel and the protected Parcel constructor move
 * all 21 fields in one shared order that differs from the declaration order. CREATOR calls that
 * constructor when Android restores an instance.
 */
package com.fentaren.tips.event.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class PBPTechnicalStatistics implements Parcelable {

    /**
     * Each h-prefixed field below is paired with the g-prefixed field after it. All are stored as
     * text and never parsed or checked here, so no arithmetic happens in this class.
     */
    private String hsn;
    private String gsn;
    private String hsg;
    private String gsg;
    private String hfn;
    private String gfn;
    private String hcn;  //角球
    private String gcn;
    private String hsan;
    private String gsan;
    private String hon;  //越位
    private String gon;
    private String hycn; //总获黄牌
    private String gycn;
    private String hrcn; //总获红牌
    private String grcn;
    private String hCtrl;  //控球率
    private String gCtrl;
    private String title;
    private String teamA;
    private String teamB;

    /**
     * Null becomes "0", so a count can be shown even when it was never set. Unlike in getHCtrl, an
     * empty string is passed through unchanged.
     */
    public String getHsn() {
        return hsn == null ? "0" : hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public String getGsn() {
        return gsn == null ? "0" : gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public String getHsg() {
        return hsg == null ? "0" : hsg;
    }

    public void setHsg(String hsg) {
        this.hsg = hsg;
    }

    public String getGsg() {
        return gsg == null ? "0" : gsg;
    }

    public void setGsg(String gsg) {
        this.gsg = gsg;
    }

    public String getHfn() {
        return hfn == null ? "0" : hfn;
    }

    public void setHfn(String hfn) {
        this.hfn = hfn;
    }

    public String getGfn() {
        return gfn == null ? "0" : gfn;
    }

    public void setGfn(String gfn) {
        this.gfn = gfn;
    }

    public String getHcn() {
        return hcn == null ? "0" : hcn;
    }

    public void setHcn(String hcn) {
        this.hcn = hcn;
    }

    public String getGcn() {
        return gcn == null ? "0" : gcn;
    }

    public void setGcn(String gcn) {
        this.gcn = gcn;
    }

    public String getHon() {
        return hon == null ? "0" : hon;
    }

    public void setHon(String hon) {
        this.hon = hon;
    }

    public String getGon() {
        return gon == null ? "0" : gon;
    }

    public void setGon(String gon) {
        this.gon = gon;
    }

    public String getHycn() {
        return hycn == null ? "0" : hycn;
    }

    public void setHycn(String hycn) {
        this.hycn = hycn;
    }

    public String getGycn() {
        return gycn == null ? "0" : gycn;
    }

    public void setGycn(String gycn) {
        this.gycn = gycn;
    }

    public String getHrcn() {
        return hrcn == null ? "0" : hrcn;
    }

    public void setHrcn(String hrcn) {
        this.hrcn = hrcn;
    }

    public String getGrcn() {
        return grcn == null ? "0" : grcn;
    }

    public void setGrcn(String grcn) {
        this.grcn = grcn;
    }

    public String getHsan() {
        return hsan == null ? "0" : hsan;
    }

    public void setHsan(String hsan) {
        this.hsan = hsan;
    }

    public String getGsan() {
        return gsan == null ? "0" : gsan;
    }

    public void setGsan(String gsan) {
        this.gsan = gsan;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "0", while a value such as "55" is
     * returned unchanged.
     */
    public String getHCtrl() {
        return TextUtils.isEmpty(hCtrl) ? "0" : hCtrl;
    }

    public void setHCtrl(String hCtrl) {
        this.hCtrl = hCtrl;
    }

    public String getGCtrl() {
        return TextUtils.isEmpty(gCtrl) ? "0" : gCtrl;
    }

    public void setGCtrl(String gCtrl) {
        this.gCtrl = gCtrl;
    }

    /**
     * Returns the stored value with no default, so it may be null; the same holds for teamA and
     * teamB.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    /**
     * Android reads this public static field to rebuild instances from a Parcel; newArray
     * allocates typed arrays.
     */
    public static final Creator<PBPTechnicalStatistics> CREATOR = new Creator<PBPTechnicalStatistics>() {
        public PBPTechnicalStatistics createFromParcel(Parcel source) {
            return new PBPTechnicalStatistics(source);
        }

        public PBPTechnicalStatistics[] newArray(int size) {
            return new PBPTechnicalStatistics[size];
        }
    };


    /**
     * Writes the raw fields rather than the getter results, so null survives the round trip and
     * the getters' defaults still apply afterwards. The order starts with hCtrl and gCtrl and must
     * match the constructor below exactly, or every later string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(hCtrl);
        parcel.writeString(gCtrl);
        parcel.writeString(hsn);
        parcel.writeString(gsn);
        parcel.writeString(hsg);
        parcel.writeString(gsg);
        parcel.writeString(hfn);
        parcel.writeString(gfn);
        parcel.writeString(hcn);
        parcel.writeString(gcn);
        parcel.writeString(hon);
        parcel.writeString(gon);
        parcel.writeString(hycn);
        parcel.writeString(gycn);
        parcel.writeString(hrcn);
        parcel.writeString(grcn);
        // hsan and gsan come after hrcn and grcn here rather than next to hcn and gcn as declared;
        // the constructor reads them at the same position.
        parcel.writeString(hsan);
        parcel.writeString(gsan);
        parcel.writeString(title);
        parcel.writeString(teamA);
        parcel.writeString(teamB);
    }

    /**
     * Empty constructor for building an instance through the setters.
     */
    public PBPTechnicalStatistics() {
    }

    /**
     * Protected, so outside this package and its subclasses a Parcel becomes an instance only
     * through CREATOR. The reads must mirror writeToParcel one for one, so a new field has to take
     * the same position in both methods.
     */
    protected PBPTechnicalStatistics(Parcel parcel) {
        hCtrl = parcel.readString();
        gCtrl = parcel.readString();
        hsn = parcel.readString();
        gsn = parcel.readString();
        hsg = parcel.readString();
        gsg = parcel.readString();
        hfn = parcel.readString();
        gfn = parcel.readString();
        hcn = parcel.readString();
        gcn = parcel.readString();
        hon = parcel.readString();
        gon = parcel.readString();
        hycn = parcel.readString();
        gycn = parcel.readString();
        hrcn = parcel.readString();
        grcn = parcel.readString();
        hsan = parcel.readString();
        gsan = parcel.readString();
        title = parcel.readString();
        teamA = parcel.readString();
        teamB = parcel.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
