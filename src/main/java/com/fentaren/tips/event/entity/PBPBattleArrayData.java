/*
 * Holds four string arrays and two plain strings, and keeps it from being stripped by code
 * shrinking through @Keep. The array getters return a fresh empty array in place of null, which
 * lets isEmpty and other callers read length without a null check. toString joins only hsfData.
 */
package com.fentaren.tips.event.entity;

import android.support.annotation.Keep;

@Keep
public class PBPBattleArrayData {
    private String[] hsfData, gsfData;
    private String[] htbData, gtbData;
    private String ZxPlayerA, ZxPlayerB;


    public String getZxPlayerA() {
        return ZxPlayerA;
    }

    public void setZxPlayerA(String zxPlayerA) {
        this.ZxPlayerA = zxPlayerA;
    }

    public String getZxPlayerB() {
        return ZxPlayerB;
    }

    public void setZxPlayerB(String zxPlayerB) {
        this.ZxPlayerB = zxPlayerB;
    }

    /**
     * True only when all four arrays are null or zero-length. ZxPlayerA and ZxPlayerB are not
     * checked, so an object that holds only those strings still reports empty.
     */
    public boolean isEmpty() {
        return getHsfData().length <= 0 && getGsfData().length <= 0 && getHtbData().length <= 0 && getGtbData().length <= 0;
    }

    public String[] getHsfData() {
        // A non-null array is returned by reference, so edits to it change this object; the empty
        // substitute is new on each call, so writes to it are lost.
        return hsfData == null ? new String[]{} : hsfData;
    }

    public void setHsfData(String[] hsfData) {
        this.hsfData = hsfData;
    }

    public String[] getGsfData() {
        return gsfData == null ? new String[]{} : gsfData;
    }

    public void setGsfData(String[] gsfData) {
        this.gsfData = gsfData;
    }

    public String[] getHtbData() {
        return htbData == null ? new String[]{} : htbData;
    }

    public void setHtbData(String[] htbData) {
        this.htbData = htbData;
    }

    public String[] getGtbData() {
        return gtbData == null ? new String[]{} : gtbData;
    }

    public void setGtbData(String[] gtbData) {
        this.gtbData = gtbData;
    }

    @Override
    public String toString() {
        // Concatenates without separators, so {"a","b"} gives "ab" and a null array gives "".
        String result = "";
        if(hsfData != null){
            for (int i = 0; i < hsfData.length; i++) {
                result += hsfData[i];
            }
        }
        return result;
    }
}
