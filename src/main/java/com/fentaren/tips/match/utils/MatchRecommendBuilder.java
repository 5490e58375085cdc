/*
 * Turns one MatcharryBean into a fixed-order list of option cells for a recommendation row, with
 * one static builder per play: basketball over/under, basketball win/lose with handicap, football
 * handicap, football over/under, and football win/draw/lose with handicap. Each builder splits a
 * comma-separated odds string into cells at fixed indices. It then marks hit cells from the "a:b"
 * score when a score is present. Last, it marks recommended cells from the code string, but only
 * when the caller's flag is true. The private mark helpers depend on those fixed indices, so
 * changing the order of the list.add calls breaks them. No state is shared between calls.
 */
package com.fentaren.tips.match.utils;

import android.text.TextUtils;

import com.fentaren.common.entity.BasketballVSDetail;
import com.fentaren.common.entity.FootballVSDetail;
import com.fentaren.tips.match.entity.RecommendDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐单元格数据构建工具。
 */
public class MatchRecommendBuilder {

    // ================================================================
    //  篮球 大小分
    // ================================================================

    public static List<BasketballVSDetail.Dxf> buildDxfList(RecommendDetail.MatcharryBean item,
                                                             boolean useRecommendCodeForList) {
        String score = item.getScore();
        String code = item.getCode();
        // The over/under line comes from getPosition2, and the same value feeds both cells and the
        // hit check.
        String position1 = item.getPosition2();

        List<BasketballVSDetail.Dxf> list = new ArrayList<>();
        // getDxf must not be null. Missing odds entries become empty strings: for "1.75" the
        // second cell gets "" and still exists, so index 1 is always valid.
        String[] dxfArr = item.getDxf().split(",");
        list.add(new BasketballVSDetail.Dxf(dxfArr.length >= 1 ? dxfArr[0] : "", "s", position1));
        list.add(new BasketballVSDetail.Dxf(dxfArr.length >= 2 ? dxfArr[1] : "", "f", position1));

        // Hit marking and recommend marking set separate flags, so one cell can be both hit and
        // recommended.
        if (!TextUtils.isEmpty(score)) {
            markDxfHit(list, score, position1);
        }
        if (!TextUtils.isEmpty(code) && useRecommendCodeForList) {
            // Keeps the text after the first '='. For "DXF=3" this gives "3". Without an '=',
            // indexOf returns -1 and the whole code is used.
            String dxfCode = code.substring(code.indexOf("=") + 1);
            markDxfRecommend(list, dxfCode);
        }
        return list;
    }

    /**
     * Any '3' anywhere in the code marks the first cell. Every other code, including an unexpected
     * one, marks the second, so exactly one cell is always marked.
     */
    private static void markDxfRecommend(List<BasketballVSDetail.Dxf> list, String dxfCode) {
        if (dxfCode.contains("3")) {
            list.get(0).isRecommend = true;
        } else {
            list.get(1).isRecommend = true;
        }
    }

    /**
     * Compares the sum of both score parts to the line. For "100:105" with line "200.5", 205 >
     * 200.5 marks index 0; a sum equal to or below the line marks index 1. An empty line marks
     * nothing. A score without ':' or with non-numeric parts throws.
     */
    private static void markDxfHit(List<BasketballVSDetail.Dxf> list, String score, String position1) {
        String[] results = score.split(":");
        double f1 = Double.parseDouble(results[1]);
        double f0 = Double.parseDouble(results[0]);
        if (!TextUtils.isEmpty(position1)) {
            if (f1 + f0 > Double.parseDouble(position1)) {
                list.get(0).isHit = true;
            } else {
                list.get(1).isHit = true;
            }
        }
    }

    // ================================================================
    //  篮球 胜负 / 让分胜负
    // ================================================================

    public static List<BasketballVSDetail.Spf> buildSpfList(RecommendDetail.MatcharryBean item,
                                                             boolean useRecommendCodeForList) {
        String score = item.getScore();
        String code = item.getCode();

        List<BasketballVSDetail.Spf> list = new ArrayList<>();
        // A null getSf yields an empty array, so both plain cells get "" and no exception. getRfsf
        // is not checked and must not be null.
        String[] shengArr = new String[0];
        if (item.getSf() != null) {
            shengArr = item.getSf().split(",");
        }
        // Layout: indices 0/1 are the plain "s"/"f" cells, and 2/3 are the handicap "s"/"f" cells,
        // which carry getPosition1 as their line.
        list.add(new BasketballVSDetail.Spf(true, shengArr.length >= 1 ? shengArr[0] : "", "s"));
        list.add(new BasketballVSDetail.Spf(true, shengArr.length >= 2 ? shengArr[1] : "", "f"));

        String[] fuArr = item.getRfsf().split(",");
        list.add(new BasketballVSDetail.Spf(fuArr.length >= 1 ? fuArr[0] : "", "s", item.getPosition1()));
        list.add(new BasketballVSDetail.Spf(fuArr.length >= 2 ? fuArr[1] : "", "f", item.getPosition1()));

        if (!TextUtils.isEmpty(score)) {
            markSpfHit(list, score, item.getPosition1());
        }
        if (!TextUtils.isEmpty(code) && useRecommendCodeForList) {
            // '+' joins sub-codes that may belong to different plays. Each sub-code is tested for
            // "RFSF" on its own. For "SF=3+RFSF=0", index 1 is marked with isFirst and index 2
            // without it; both get hasMore.
            if (code.contains("+")) {
                String[] codes = code.replace("+", ",").split(",");
                for (int i = 0; i < codes.length; i++) {
                    String s = codes[i];
                    String spfCode = s.substring(s.indexOf("=") + 1);
                    boolean isRfsf = s.contains("RFSF");
                    markSpfRecommend(list, spfCode, isRfsf, i == 0, true);
                }
            } else {
                String spfCode = code.substring(code.indexOf("=") + 1);
                // '/' separates several picks within one play. Here "RFSF" is checked on the whole
                // code, so every pick goes to the same pair of cells.
                if (spfCode.contains("/")) {
                    String[] split = spfCode.split("/");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        markSpfRecommend(list, s, code.contains("RFSF"), i == 0, true);
                    }
                } else {
                    boolean isRfsf = code.contains("RFSF");
                    // A single pick is flagged as first with no more picks.
                    markSpfRecommend(list, spfCode, isRfsf, true, false);
                }
            }
        }
        return list;
    }

    /**
     * A plain hit goes to index 1 when the second score part is larger; otherwise, including ties,
     * it goes to index 0. The handicap line is then added to the second part. For "98:102" with
     * "-5.5", the plain hit is index 1, and 96.5 is not above 98, so the handicap hit is index 2.
     */
    private static void markSpfHit(List<BasketballVSDetail.Spf> list, String score, String position1) {
        String[] results = score.split(":");
        Double f1 = Double.parseDouble(results[1]);
        Double f0 = Double.parseDouble(results[0]);
        if (f1 > f0) {
            list.get(1).isHit = true;
        } else {
            list.get(0).isHit = true;
        }
        if (!TextUtils.isEmpty(position1)) {
            double odds = Double.parseDouble(position1);
            double rqResult = f1 + odds;
            if (rqResult > f0) {
                list.get(3).isHit = true;
            } else {
                list.get(2).isHit = true;
            }
        }
    }

    /**
     * A code ending in "3" maps to index 3 or 1, and one ending in "0" maps to index 2 or 0. Any
     * other ending marks nothing. A later call that hits the same cell overwrites its isFirst and
     * hasMore.
     */
    private static void markSpfRecommend(List<BasketballVSDetail.Spf> list, String spfCode,
                                          boolean isRfsf, boolean isFirst, boolean hasMore) {
        BasketballVSDetail.Spf spf = null;
        if (spfCode.endsWith("3")) {
            spf = isRfsf ? list.get(3) : list.get(1);
        } else if (spfCode.endsWith("0")) {
            spf = isRfsf ? list.get(2) : list.get(0);
        }
        if (spf != null) {
            spf.isRecommend = true;
            spf.isFirst = isFirst;
            spf.hasMore = hasMore;
        }
    }

    // ================================================================
    //  足球 让球
    // ================================================================

    public static List<FootballVSDetail.Rq> buildRqList(RecommendDetail.MatcharryBean item,
                                                         boolean useRecommendCodeForList) {
        String score = item.getScore();
        String code = item.getCode();

        List<FootballVSDetail.Rq> list = new ArrayList<>();
        // getYppl supplies the odds and getYppk the handicap line for both cells; getYppl must not
        // be null.
        String[] rqsArr = item.getYppl().split(",");
        list.add(new FootballVSDetail.Rq(rqsArr.length >= 1 ? rqsArr[0] : "", "s", item.getYppk()));
        list.add(new FootballVSDetail.Rq(rqsArr.length >= 2 ? rqsArr[1] : "", "f", item.getYppk()));

        if (!TextUtils.isEmpty(score)) {
            markRqHit(list, score, item.getYppk());
        }
        if (!TextUtils.isEmpty(code) && useRecommendCodeForList) {
            String rqCode = code.substring(code.indexOf("=") + 1);
            // Each '/' part is marked separately, so a code such as "3/0" can mark both cells.
            if (rqCode.contains("/")) {
                String[] split = rqCode.split("/");
                for (int i = 0; i < split.length; i++) {
                    markRqRecommend(list, split[i]);
                }
            } else {
                markRqRecommend(list, rqCode);
            }
        }
        return list;
    }

    /**
     * Same rule as the basketball over/under: a '3' marks index 0, and anything else marks index
     * 1.
     */
    private static void markRqRecommend(List<FootballVSDetail.Rq> list, String rqCode) {
        if (rqCode.contains("3")) {
            list.get(0).isRecommend = true;
        } else {
            list.get(1).isRecommend = true;
        }
    }

    /**
     * A split line such as "0/0.5" is averaged to 0.25. The line is added to the first score part
     * and compared with the second. For "1:1" with "-0.5", 0.5 is not above 1, so index 1 is
     * marked. An empty line marks nothing.
     */
    private static void markRqHit(List<FootballVSDetail.Rq> list, String score, String position1) {
        if (TextUtils.isEmpty(position1)) {
            return;
        }
        String[] ypplSplit = position1.split("/");
        double rqTeam0;
        if (ypplSplit.length == 1) {
            rqTeam0 = Double.parseDouble(ypplSplit[0]);
        } else {
            rqTeam0 = (Double.parseDouble(ypplSplit[0]) + Double.parseDouble(ypplSplit[1])) / 2.0;
        }
        String[] results = score.split(":");
        double homeScore = Double.parseDouble(results[0]);
        double awayScore = Double.parseDouble(results[1]);
        double result = homeScore + rqTeam0;
        if (result > awayScore) {
            list.get(0).isHit = true;
        } else {
            list.get(1).isHit = true;
        }
    }

    // ================================================================
    //  足球 大小球
    // ================================================================

    public static List<FootballVSDetail.Jq> buildJqList(RecommendDetail.MatcharryBean item,
                                                         boolean useRecommendCodeForList) {
        String score = item.getScore();
        String code = item.getCode();

        List<FootballVSDetail.Jq> list = new ArrayList<>();
        String[] jqArr = item.getDxqpl().split(",");
        list.add(new FootballVSDetail.Jq(jqArr.length >= 1 ? jqArr[0] : "", "s", item.getDxqpk()));
        list.add(new FootballVSDetail.Jq(jqArr.length >= 2 ? jqArr[1] : "", "f", item.getDxqpk()));

        if (!TextUtils.isEmpty(score)) {
            markJqHit(list, score, item.getDxqpk());
        }
        if (!TextUtils.isEmpty(code) && useRecommendCodeForList) {
            String jqCode = code.substring(code.indexOf("=") + 1);
            if (jqCode.contains("/")) {
                String[] split = jqCode.split("/");
                for (int i = 0; i < split.length; i++) {
                    markJqRecommend(list, split[i]);
                }
            } else {
                markJqRecommend(list, jqCode);
            }
        }
        return list;
    }

    private static void markJqRecommend(List<FootballVSDetail.Jq> list, String jqCode) {
        if (jqCode.contains("3")) {
            list.get(0).isRecommend = true;
        } else {
            list.get(1).isRecommend = true;
        }
    }

    /**
     * The line is averaged the same way and compared with the total goals. For "2:1" with "2.5/3",
     * the line is 2.75 and 3 is above it, so index 0 is marked; a total equal to the line marks
     * index 1.
     */
    private static void markJqHit(List<FootballVSDetail.Jq> list, String score, String position1) {
        if (TextUtils.isEmpty(position1)) {
            return;
        }
        String[] ypplSplit = position1.split("/");
        double rqValue;
        if (ypplSplit.length == 1) {
            rqValue = Double.parseDouble(ypplSplit[0]);
        } else {
            rqValue = (Double.parseDouble(ypplSplit[0]) + Double.parseDouble(ypplSplit[1])) / 2.0;
        }
        String[] results = score.split(":");
        double homeScore = Double.parseDouble(results[0]);
        double awayScore = Double.parseDouble(results[1]);
        double result = homeScore + awayScore;
        if (result > rqValue) {
            list.get(0).isHit = true;
        } else {
            list.get(1).isHit = true;
        }
    }

    // ================================================================
    //  足球 胜平负 / 让球胜平负
    // ================================================================

    public static List<FootballVSDetail.Spf> buildFootballSpfList(RecommendDetail.MatcharryBean item,
                                                                   boolean useRecommendCodeForList) {
        String score = item.getScore();
        String code = item.getCode();

        List<FootballVSDetail.Spf> list = new ArrayList<>();
        // Six cells: indices 0–2 are the plain "s"/"p"/"f" cells, and 3–5 are the handicap cells
        // carrying getRq. Both getSpf and getRqspf must be non-null.
        String[] spfArr = item.getSpf().split(",");
        list.add(new FootballVSDetail.Spf(spfArr.length >= 1 ? spfArr[0] : "", "s"));
        list.add(new FootballVSDetail.Spf(spfArr.length >= 2 ? spfArr[1] : "", "p"));
        list.add(new FootballVSDetail.Spf(spfArr.length >= 3 ? spfArr[2] : "", "f"));
        String[] rqspfArr = item.getRqspf().split(",");
        list.add(new FootballVSDetail.Spf(rqspfArr.length >= 1 ? rqspfArr[0] : "", "s", item.getRq()));
        list.add(new FootballVSDetail.Spf(rqspfArr.length >= 2 ? rqspfArr[1] : "", "p", item.getRq()));
        list.add(new FootballVSDetail.Spf(rqspfArr.length >= 3 ? rqspfArr[2] : "", "f", item.getRq()));

        if (!TextUtils.isEmpty(score)) {
            markFootballSpfHit(list, score, item.getRq());
        }
        if (!TextUtils.isEmpty(code) && useRecommendCodeForList) {
            if (code.contains("+")) {
                String[] codes = code.replace("+", ",").split(",");
                for (int i = 0; i < codes.length; i++) {
                    String s = codes[i];
                    String spfCode = s.substring(s.indexOf("=") + 1);
                    boolean isRqspf = s.contains("RQSPF");
                    markFootballSpfRecommend(list, spfCode, isRqspf, i == 0, true);
                }
            } else {
                String spfCode = code.substring(code.indexOf("=") + 1);
                if (spfCode.contains("/")) {
                    String[] split = spfCode.split("/");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        markFootballSpfRecommend(list, s, code.contains("RQSPF"), i == 0, true);
                    }
                } else {
                    boolean isRqspf = code.contains("RQSPF");
                    // A single pick here is flagged with isFirst false, whereas the basketball
                    // single-pick path passes true.
                    markFootballSpfRecommend(list, spfCode, isRqspf, false, false);
                }
            }
        }
        return list;
    }

    /**
     * Both scores and getRq are parsed as integers, so a decimal handicap throws
     * NumberFormatException. For "2:1" with "-1", the plain result is a win at index 0, and the
     * adjusted 1 equals 1, so the handicap draw at index 4 is marked.
     */
    private static void markFootballSpfHit(List<FootballVSDetail.Spf> list, String score, String position1) {
        String[] results = score.split(":");
        int homeScore = Integer.parseInt(results[0]);
        int awayScore = Integer.parseInt(results[1]);
        if (homeScore > awayScore) {
            list.get(0).isHit = true;
        } else if (homeScore == awayScore) {
            list.get(1).isHit = true;
        } else {
            list.get(2).isHit = true;
        }
        if (!TextUtils.isEmpty(position1)) {
            int rqHomeScore = Integer.parseInt(position1);
            int rqResult = homeScore + rqHomeScore;
            if (rqResult > awayScore) {
                list.get(3).isHit = true;
            } else if (rqResult == awayScore) {
                list.get(4).isHit = true;
            } else {
                list.get(5).isHit = true;
            }
        }
    }

    /**
     * Endings "3", "1" and "0" map to win, draw and loss: indices 3/4/5 for the handicap play, or
     * 0/1/2 otherwise. Any other ending leaves every cell unchanged.
     */
    private static void markFootballSpfRecommend(List<FootballVSDetail.Spf> list, String spfCode,
                                                   boolean isRqspf, boolean isFirst, boolean hasMore) {
        FootballVSDetail.Spf spf = null;
        if (spfCode.endsWith("3")) {
            spf = isRqspf ? list.get(3) : list.get(0);
        } else if (spfCode.endsWith("1")) {
            spf = isRqspf ? list.get(4) : list.get(1);
        } else if (spfCode.endsWith("0")) {
            spf = isRqspf ? list.get(5) : list.get(2);
        }
        if (spf != null) {
            spf.isRecommend = true;
            spf.isFirst = isFirst;
            spf.hasMore = hasMore;
        }
    }
}
