/*
 * Shared label arrays: seven prize-level names and three betting-mode names, indexed from zero.
 */
package com.fentaren.tips.tools.utils;

/**
 * 常用的开奖常量
 *
 */

public class AwardLabels {

    public static final String[] LEVEL_LABELS = {"一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖", "七等奖"};
    public static final String[] MODE_LABELS = {"直选", "组选三", "组选六"};

}
