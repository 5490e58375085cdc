/*
 * Formats the texts of a sports plan row from raw fields: names, titles, counts, prices and times
 * become display strings. Every method is static and independent. Most return an empty string when
 * a value is missing or not positive, so the view shows nothing, while parseTrend always pads to
 * seven entries.
 */
package com.fentaren.common.utils;

import android.text.TextUtils;

import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.config.LotteryType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts of a sports plan row: match, teams, expert title and record, play type, price and publish
 * time.
 */
public class MatchStringUtils {

    /**
     * Used by formatPublishTime to turn the millisecond gap into whole hours or minutes.
     */
    private static final long MINUTE_MS = 60 * 1000;
    private static final long HOUR_MS = 60 * MINUTE_MS;

    /**
     * The match name and its league, e.g. "周三001 英超"; either may be missing.
     */
    public static String formatGameName(String name, String leagueName) {
        if (TextUtils.isEmpty(name)) {
            // No match name: the league alone, or empty when that is null too.
            return leagueName == null ? "" : leagueName;
        }
        return TextUtils.isEmpty(leagueName) ? name : name + " " + leagueName;
    }

    /**
     * The two teams as the play shows them: host first for football, guest first for basketball.
     */
    public static String buildTeamName(String gameId, String hn, String gn) {
        // Example: host A and guest B give "A VS B" for football, but "B VS A" when the id is a
        // basketball one.
        return LotteryConstants.isBasketballType(gameId) ? gn + " VS " + hn : hn + " VS " + gn;
    }

    /**
     * The expert's title: "特邀" for type 1, the sport of the speciality (1 football, 2 basketball)
     * and the level (0 专家, 1 高级专家, 2 资深专家), e.g. "特邀足球资深专家".
     */
    public static String formatExpertTitle(int special, int level, int type) {
        StringBuilder title = new StringBuilder();
        // Parts are appended in a fixed order. Unknown special values add no sport, and levels
        // other than LEVEL_1 and LEVEL_2 add no level word, so such a level with special 0 and
        // type 0 gives just 专家.
        if (type == 1) {
            title.append("特邀");
        }
        if (special == 1) {
            title.append("足球");
        } else if (special == 2) {
            title.append("篮球");
        }
        if (level == LotteryConstants.LEVEL_2) {
            title.append("资深");
        } else if (level == LotteryConstants.LEVEL_1) {
            title.append("高级");
        }
        return title.append("专家").toString();
    }

    /**
     * The expert's recent record, e.g. "近10中7"; empty while nothing published has hit. The hit
     * rate itself is shown apart, see formatReward.
     */
    public static String buildHitTag(double lastHitRate, int lastPub, int lastHit) {
        // Both counts must be positive. Example: lastPub 10 and lastHit 7 give 近10中7, while 10
        // published with 0 hits gives empty.
        if (lastPub <= 0 || lastHit <= 0) {
            return "";
        }
        return "近" + lastPub + "中" + lastHit;
    }

    /**
     * The recent hit rate (0 to 1) as a whole percentage without the sign, e.g. 0.75 gives "75";
     * empty when there is none.
     */
    public static String formatReward(double lastHitRate) {
        if (lastHitRate <= 0) {
            return "";
        }
        // Math.round rounds half up. Example: 0.666 becomes 66.6 and then 67, and 1.0 gives 100.
        return String.valueOf((int) Math.round(lastHitRate * 100));
    }

    /**
     * The short name of the play: 竞足, 让球, 进球, 竞篮 or 大小分; empty for other ids.
     */
    public static String getPlayTypeTag(String gameId) {
        // TextUtils.equals accepts null, so a null id falls through to the empty result.
        if (TextUtils.equals(gameId, LotteryType.LOTTERY_JCZQ)) {
            return "竞足";
        } else if (TextUtils.equals(gameId, LotteryType.CODE_68)) {
            return "让球";
        } else if (TextUtils.equals(gameId, LotteryType.CODE_69)) {
            return "进球";
        } else if (TextUtils.equals(gameId, LotteryType.LOTTERY_JCLQ)) {
            return "竞篮";
        } else if (TextUtils.equals(gameId, LotteryType.CODE_73)) {
            return "大小分";
        }
        return "";
    }

    /**
     * The price in coins; empty for a free plan.
     */
    public static String formatPrice(int price) {
        // Zero and negative prices both count as free.
        return price > 0 ? String.valueOf(price) : "";
    }

    /**
     * When a plan was published: how long before the match, e.g. "赛前3小时" or "赛前20分钟", or
     * the date ("MM-dd HH:mm") when it came out less than a minute before the match or after it.
     */
    public static String formatPublishTime(long pubTime, long matchTime) {
        // Example: publishing 3 h 40 min before the match gives 3 hours, since integer division
        // truncates. Publishing 59 s before gives the date, and so does a negative lead, when
        // publishing came after the match time.
        long lead = matchTime - pubTime;
        if (lead >= HOUR_MS) {
            return "赛前" + lead / HOUR_MS + "小时";
        } else if (lead >= MINUTE_MS) {
            return "赛前" + lead / MINUTE_MS + "分钟";
        }
        // SimpleDateFormat isn't thread-safe, so creating one per call keeps this static method
        // usable from any thread. The time zone and locale are the device's defaults.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(pubTime));
    }

    /**
     * The expert's current streak of hits, e.g. "3连红"; empty below two.
     */
    public static String formatKeepHit(int keepHit) {
        return keepHit >= 2 ? keepHit + "连红" : "";
    }

    /**
     * Coins as the account shows them, e.g. "30收米币" or "12.5收米币"; empty for none.
     */
    public static String formatMoney(double money) {
        if (money <= 0) {
            return "";
        }
        // Whole amounts drop the ".0", so 30.0 gives 30. Fractions keep Double's own text, so 12.5
        // gives 12.5.
        String amount = money == Math.floor(money) ? String.valueOf((long) money) : String.valueOf(money);
        return amount + "收米币";
    }

    /**
     * The last seven results of a comma-separated trend, oldest first: "1" hit, "0" missed, "" none
     * yet; always seven entries.
     */
    public static List<String> parseTrend(String trend) {
        List<String> days = new ArrayList<>();
        if (!TextUtils.isEmpty(trend)) {
            // A limit of -1 keeps trailing empty entries, so "1,0," yields three items with the
            // last one empty.
            String[] results = trend.split(",", -1);
            // Keeps the last seven: ten results start at index 3. Fewer than seven are all kept,
            // and the loop below pads after them, so "1,0" gives 1, 0 and five empty entries.
            for (int i = Math.max(0, results.length - 7); i < results.length; i++) {
                days.add(results[i].trim());
            }
        }
        while (days.size() < 7) {
            days.add("");
        }
        return days;
    }
}
