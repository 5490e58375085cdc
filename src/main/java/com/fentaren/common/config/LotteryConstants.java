/*
 * Shared intent keys and numeric codes for lottery screens, plus helpers that group game ids by
 * sport.
 */
package com.fentaren.common.config;

import android.text.TextUtils;

public class LotteryConstants {
    public static final String KEY_GAME_ID = "key_gameid";
    public static final String KEY_COST = "key_cost";
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_MINUS_13 = -13;
    public static final int CODE_MINUS_14 = -14;
    public static final int CODE_MINUS_12 = -12;
    public static final int CODE_MINUS_11 = -11;
    public static final int CODE_MINUS_10 = -10;
    public static final int CODE_106 = 106;
    public static final String KEY_GAO = "key_gao";

    /**
     * TextUtils.equals makes a null gameId match nothing, so it returns false; basketball is
     * LOTTERY_JCLQ ("71") or CODE_73.
     */
    public static boolean isBasketballType(String gameId) {
        return TextUtils.equals(gameId, LotteryType.LOTTERY_JCLQ) ||
                TextUtils.equals(gameId, LotteryType.CODE_73);
    }

    /**
     * Football covers LOTTERY_JCZQ ("70") and the codes "69" and "68".
     */
    public static boolean isFootballType(String gameId) {
        return TextUtils.equals(gameId, LotteryType.LOTTERY_JCZQ) ||
                TextUtils.equals(gameId, LotteryType.CODE_69) ||
                TextUtils.equals(gameId, LotteryType.CODE_68);
    }

    /**
     * LOTTERY_BJDC ("85") or LOTTERY_SFGG ("84"); the three helpers share no id, so an id falls in
     * at most one group.
     */
    public static boolean isSingleMatchType(String gameId) {
        return TextUtils.equals(gameId, LotteryType.LOTTERY_BJDC) ||
                TextUtils.equals(gameId, LotteryType.LOTTERY_SFGG);
    }
}
