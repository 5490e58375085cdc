/*
 * Holds the code strings that identify lottery and competition categories, and maps the Chinese
 * category names shown to users onto those codes through getCodeByName.
 */
package com.fentaren.tips.app.tips.utils;

import java.util.HashMap;

/**
 * 竞彩和数字彩的标识码
 */
public class LotteryCodes {

    public static final String RESULT_CODE = "sykb";
    public static final String RESULT_LOTTERY_CODE = "sykblb";


    public static final String SINGLE_CODE = "syszczq";

    public static final String SINGLE_CODE_ALT = "syszczq";

    public static final String FOOTBALL_SCORE_CODE = "syjcgs";

    public static final String HALF_FULL_CODE = "symfzq";


    /**
     * 综合的标识码
     */
    public static final String COMPREHENSIVE_CODE = "syzhe";


    /**
     * 竞足的标识码
     */
    public static final String FOOTBALL_CODE = "syjz";


    /**
     * 竞篮的标识码
     */
    public static final String BASKETBALL_CODE = "syjl";


    /**
     * 让球的标识码
     */
    public static final String HANDICAP_CODE = "syrq";


    /**
     * 进球的标识码
     */
    public static final String GOALS_CODE = "syjq";

    /**
     * 数字彩的标识码
     */
    public static final String NUMBER_LOTTERY_CODE = "syszc";

    /**
     * 选号的标识码
     */
    public static final String NUMBER_PICK_CODE = "syszc";

    /**
     * Filled once, when the class loads, in the initializer of an anonymous HashMap subclass. Keys
     * must match the display names exactly, character for character.
     */
    private static final HashMap<String, String> codesByName = new HashMap<String, String>() {{
        put("综合", COMPREHENSIVE_CODE);
        put("竞足", FOOTBALL_CODE);
        put("竞篮", BASKETBALL_CODE);
        put("让球", HANDICAP_CODE);
        put("进球", GOALS_CODE);
        // This name and the next map to equal strings, so a code alone cannot tell which of the
        // two was chosen.
        put("数字彩", NUMBER_LOTTERY_CODE);
        put("选号", NUMBER_PICK_CODE);
    }};

    /**
     * 通过名称获得相应的标识码
     */
    public static String getCodeByName(String name) {
        // Returns null for any name not listed, including null itself, so callers must check the
        // result before using it.
        return codesByName.get(name);
    }
}
