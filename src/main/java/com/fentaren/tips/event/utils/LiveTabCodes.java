/*
 * Holds the tab codes for the live pages and two lookup tables that turn either a display name, or
 * a sport id plus a tab name, into one of these codes. Both lookups return null for an unknown
 * key.
 */
package com.fentaren.tips.event.utils;

import java.util.HashMap;

/**
 * 直播页面tab的三级code
 */
public class LiveTabCodes {


    //足球
    public static final String footballCode="sszq";//足球
    public static final String footballLiveTab="sszqjs";//即时
    public static final String footballFinishedTab="sszqws";//完赛
    public static final String footballScheduleTab="sszqjs";//赛程
    public static final String footballFollowTab="sszqjs";//关注

    //蓝球
    public static final String basketballCode="sslq";//篮球
    public static final String basketballLiveTab="sslqjs";//即时
    public static final String basketballFinishedTab="sslqws";//完赛
    public static final String basketballScheduleTab="sslqjs";//赛程
    public static final String basketballFollowTab="sslqjs";//关注


    //直播内页
    public static final String liveCode="ssxq";//直播
    public static final String focusTab="ssxqgz";//关注
    public static final String interpretationTab="ssxqjd";//解读
    public static final String analysisTab="ssxqfx";//分析
    public static final String oddsIndexTab="ssxqzs";//指数
    public static final String situationTab="ssxqsk";//实况

    public static String getSportCode(String name){
        return sportCodeMap.get(name);
    }

    /**
     * Builds the key as sportName, a "$" and tabName, so sport id "70" with tab "完赛" looks up
     * "70$完赛" and yields footballFinishedTab.
     */
    public static String getTabCode(String sportName,String tabName){
        return tabCodeMap.get(sportName+"$"+tabName);
    }

    /**
     * Keys are Chinese display names. Besides the two sport codes, it also maps four detail-page
     * tab names to their tab codes.
     */
    private static final HashMap<String, String> sportCodeMap = new HashMap<String, String>() {
        {
            put("足球", footballCode);
            put("篮球", basketballCode);
            put("解读",interpretationTab);
            put("分析", analysisTab);
            put("指数", oddsIndexTab);
            put("实况", situationTab);
        }
    };

    /**
     * Keys use sport id "70" for the football codes and "71" for the basketball codes, joined to
     * the tab label by "$".
     */
    private static final HashMap<String, String> tabCodeMap = new HashMap<String, String>() {
        {
           put("70$即时",footballLiveTab);
           put("70$完赛",footballFinishedTab);
           put("70$赛程",footballScheduleTab);
            put("70$关注",footballFollowTab);
            put("71$即时",basketballLiveTab);
            put("71$完赛",basketballFinishedTab);
            put("71$赛程",basketballScheduleTab);
            put("71$关注",basketballFollowTab);
        }
    };
}
