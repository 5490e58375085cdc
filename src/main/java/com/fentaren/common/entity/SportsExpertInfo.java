/*
 * Adds one figure to ExpertInfo. @SerializedName maps the reply key "retrate7" onto retRate7, so
 * the Java name can differ from the key.
 */
package com.fentaren.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A sports expert as the follow lists show it: the expert's card (ExpertInfo) and the return
 * rate of the last seven days (retRate7, percent).
 */
public class SportsExpertInfo extends ExpertInfo {

    @SerializedName("retrate7")
    private double retRate7;

    public double getRetRate7() {
        return retRate7;
    }

    /**
     * The only setter, so the rate can be changed after parsing without a new reply.
     */
    public void setRetRate7(double retRate7) {
        this.retRate7 = retRate7;
    }
}
