/*
 * Holds string constants that identify play codes. The constant names group them into goal
 * over/under, handicap odd/even and total goals, with combo and confirm-combo variants for the
 * first two groups.
 */
package com.fentaren.tips.match.utils;

/**
 * 竞彩玩法分类。
 */
public class JcPlayCodes {

    public static final String GOAL_OU_PLAY = "jjcjdxq";
    public static final String GOAL_OU_COMBO_PLAY = "jjcjdxqzf";
    public static final String GOAL_OU_CONFIRM_COMBO_PLAY = "jjcjdqrzf";

    public static final String HANDICAP_ODD_EVEN_PLAY = "jjcktdy";
    public static final String HANDICAP_ODD_EVEN_COMBO_PLAY = "jjcktdyzf";
    public static final String HANDICAP_ODD_EVEN_CONFIRM_COMBO_PLAY = "jjcdyqrzf";

    /**
     * Only the total-goals group has a recommend variant; it has no combo or confirm-combo
     * constants.
     */
    public static final String TOTAL_GOALS_PLAY = "jjczjxq";
    public static final String TOTAL_GOALS_RECOMMEND_PLAY = "jjczjgz";

}
