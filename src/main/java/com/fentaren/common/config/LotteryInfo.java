/*
 * Lookup tables from LotteryType ids to display names and to rule-page paths, both covering the
 * same thirteen ids. getRuleUrl turns a path into a full address using AppConfig2's static file
 * host.
 */
package com.fentaren.common.config;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 彩种信息
 *
 */

public class LotteryInfo {

    /**
     * 彩种名称
     */
    private static final HashMap<String, String> lotteryNames = new HashMap<String, String>() {
        {
            // Filled once in the instance initializer of an anonymous HashMap subclass; ids
            // without an entry make getLotteryName return null.
            put(LotteryType.LOTTERY_SSQ, "双色球");
            put(LotteryType.LOTTERY_DLT, "大乐透");
            put(LotteryType.LOTTERY_FC3D, "福彩3D");
            put(LotteryType.LOTTERY_PL3, "排列三");
            put(LotteryType.LOTTERY_PL5, "排列五");
            put(LotteryType.LOTTERY_QXC, "七星彩");
            put(LotteryType.LOTTERY_QLC, "七乐彩");
            put(LotteryType.LOTTERY_JCZQ, "竞彩足球");
            put(LotteryType.LOTTERY_JCLQ, "竞彩篮球");
            put(LotteryType.LOTTERY_SFC, "胜负彩");
            put(LotteryType.LOTTERY_R9, "任选九");
            put(LotteryType.LOTTERY_SFGG, "胜负过关");
            put(LotteryType.LOTTERY_BJDC, "单场竞猜");
        }
    };

    /**
     * 规则链接
     */
    private static final HashMap<String, String> lotteryRuleUrls = new HashMap<String, String>() {
        {
            // Each path begins with a slash, and the default static hosts in AppConfig2 end
            // without one, so joining them gives a single separator.
            put(LotteryType.LOTTERY_SSQ, "/appuse/sport_rule/ssq.html");
            put(LotteryType.LOTTERY_DLT, "/appuse/sport_rule/dlt.html");
            put(LotteryType.LOTTERY_FC3D, "/appuse/sport_rule/fucai3d.html");
            put(LotteryType.LOTTERY_PL3, "/appuse/sport_rule/p3.html");
            put(LotteryType.LOTTERY_PL5, "/appuse/sport_rule/p5.html");
            put(LotteryType.LOTTERY_QXC, "/appuse/sport_rule/qxc.html");
            put(LotteryType.LOTTERY_QLC, "/appuse/sport_rule/qlc.html");
            put(LotteryType.LOTTERY_JCZQ, "/appuse/sport_rule/jczq_rules.html");
            put(LotteryType.LOTTERY_JCLQ, "/appuse/sport_rule/jclq_rules.html");
            put(LotteryType.LOTTERY_SFC, "/appuse/sport_rule/sfc.html");
            put(LotteryType.LOTTERY_R9, "/appuse/sport_rule/r9.html");
            put(LotteryType.LOTTERY_SFGG, "/appuse/sport_rule/sfgg.html");
            put(LotteryType.LOTTERY_BJDC, "/appuse/sport_rule/bjdc_rules.html");
        }
    };

    public static String getLotteryName(String lotteryId) {
        return lotteryNames.get(lotteryId);
    }

    public static String getRuleUrl(String lotteryId) {
        // The value is a relative path that is appended to the static file domain of AppConfig2.
        String name = lotteryRuleUrls.get(lotteryId);
        // An unknown or null id gives no path, so null is returned rather than the bare host.
        if (!TextUtils.isEmpty(name)) {
            return AppConfig2.getInstance().getStaticFileUrl() + name;
        }
        return null;
    }
}
