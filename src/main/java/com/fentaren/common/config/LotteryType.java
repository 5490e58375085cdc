/*
 * Lottery ids as two-digit strings, with predicates that sort an id into groups: digital, sports,
 * hot, multi-draw and award-pool. Every predicate uses equals or contains, so an unknown or null
 * id is outside every group.
 */
package com.fentaren.common.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩种类型
 *
 */

public class LotteryType {
    /**
     * 双色球
     */
    public static final String LOTTERY_SSQ = "01";
    /**
     * 大乐透
     */
    public static final String LOTTERY_DLT = "50";
    /**
     * 福彩三D
     */
    public static final String LOTTERY_FC3D = "03";
    /**
     * 排列三
     */
    public static final String LOTTERY_PL3 = "53";
    /**
     * 排列五
     */
    public static final String LOTTERY_PL5 = "52";
    /**
     * 七星彩
     */
    public static final String LOTTERY_QXC = "51";
    /**
     * 七乐彩
     */
    public static final String LOTTERY_QLC = "07";
    /**
     * 竞彩足球
     */
    public static final String LOTTERY_JCZQ = "70";
    /**
     * 竞彩篮球
     */
    public static final String LOTTERY_JCLQ = "71";
    /**
     * 胜负彩
     */
    public static final String LOTTERY_SFC = "80";
    /**
     * 任选9
     */
    public static final String LOTTERY_R9 = "81";
    /**
     * 单场竞猜
     */
    public static final String LOTTERY_BJDC = "85";
    /**
     * 胜负过关
     */
    public static final String LOTTERY_SFGG = "84";

    public static final String CODE_68 = "68";
    public static final String CODE_69 = "69";
    /**
     * CODE_68_ALT and CODE_69_ALT hold the same strings as CODE_68 and CODE_69, so each pair
     * matches the same id.
     */
    public static final String CODE_68_ALT = "68";
    public static final String CODE_69_ALT = "69";
    public static final String CODE_73 = "73";
    public static final String CODE_999 = "999";


    // 数字彩
    public static boolean isDigitalLottery(String lotteryType) {
        // The lists are declared further down; this works because static initialization completes
        // before any outside caller can reach these methods.
        return digitalLotteryTypes.contains(lotteryType);
    }

    public static boolean isSportsLottery(String lotteryType) {
        return sportsLotteryTypes.contains(lotteryType);
    }

    /**
     * The seven digital ids; the six sports ids follow, and no id appears in both lists.
     */
    private static final List<String> digitalLotteryTypes = new ArrayList<String>() {{
        add(LOTTERY_SSQ);
        add(LOTTERY_DLT);
        add(LOTTERY_FC3D);
        add(LOTTERY_PL3);
        add(LOTTERY_QLC);
        add(LOTTERY_QXC);
        add(LOTTERY_PL5);
    }};
    // 竞技彩
    private static final List<String> sportsLotteryTypes = new ArrayList<String>() {{
        add(LOTTERY_JCZQ);
        add(LOTTERY_JCLQ);
        add(LOTTERY_SFC);
        add(LOTTERY_R9);
        add(LOTTERY_SFGG);
        add(LOTTERY_BJDC);
    }};

    public static boolean isHotLottery(String lotteryType) {
        // Six ids drawn from both groups: SSQ, DLT, QXC and QLC from the digital list, and R9 and
        // SFC from the sports list.
        if (LOTTERY_SSQ.equals(lotteryType)
                || LOTTERY_DLT.equals(lotteryType)
                || LOTTERY_QXC.equals(lotteryType)
                || LOTTERY_R9.equals(lotteryType)
                || LOTTERY_QLC.equals(lotteryType)
                || LOTTERY_SFC.equals(lotteryType)
        ){
            return true;
        }
        return false;
    }

    /**
     * 是否有一直开奖
     */
    public static boolean isMultiDrawType(String lotteryType){
        // Four ids, all from the digital list.
        return LotteryType.LOTTERY_SSQ.equals(lotteryType)
                || LotteryType.LOTTERY_DLT.equals(lotteryType)
                || LotteryType.LOTTERY_FC3D.equals(lotteryType)
                || LotteryType.LOTTERY_PL3.equals(lotteryType);
    }

    /**
     * 是否有奖池: the lotteries whose top prizes float with a jackpot that rolls over from draw to
     * draw. 福彩3D, 排列三/五 and 任选九 pay from the draw alone.
     */
    public static boolean hasAwardPool(String lotteryType) {
        return LOTTERY_SSQ.equals(lotteryType)
                || LOTTERY_DLT.equals(lotteryType)
                || LOTTERY_QLC.equals(lotteryType)
                || LOTTERY_QXC.equals(lotteryType)
                || LOTTERY_SFC.equals(lotteryType);
    }
}
