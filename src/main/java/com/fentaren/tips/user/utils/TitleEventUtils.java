/*
 * Builds analytics event names by prefixing a tab title; a null title yields "zj_tab_null".
 */
package com.fentaren.tips.user.utils;

/**
 * Names of the analytics events of the expert tab's page tabs.
 */
public class TitleEventUtils {

    /**
     * The event of the tab with this title, e.g. "zj_tab_关注".
     */
    public static String getTitleEvent(String title) {
        return "zj_tab_" + title;
    }
}
