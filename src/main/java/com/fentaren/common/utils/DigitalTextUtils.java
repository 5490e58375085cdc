/*
 * Builds two display texts for a plan row from raw numbers; nothing is kept between calls, and the
 * time text uses the device's locale and time zone.
 */
package com.fentaren.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of a digital-lottery plan row: the expert's record and the publish time.
 */
public class DigitalTextUtils {

    private static final long MINUTE_MS = 60 * 1000;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;

    /**
     * The expert's recent record in a play, e.g. "红球近10中7"; empty while nothing published has
     * hit.
     */
    public static String buildHitTag(String playType, int lastPub, int lastHit) {
        // A record with nothing published or nothing hit gives an empty tag instead of, e.g.,
        // 近10中0.
        if (lastPub <= 0 || lastHit <= 0) {
            return "";
        }
        // A null or empty play type only drops the prefix: ("", 10, 7) gives 近10中7.
        return (TextUtils.isEmpty(playType) ? "" : playType) + "近" + lastPub + "中" + lastHit;
    }

    /**
     * How long ago a time (epoch milliseconds) was: 刚刚 under a minute (or in the future), N分钟前
     * under an hour, N小时前 under a day, else the date "MM-dd HH:mm".
     */
    public static String formatPublishTime(long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE_MS) {
            return "刚刚";
        } else if (ago < HOUR_MS) {
            // Integer division rounds down, e.g. 150000 ms gives 2分钟前 and 3599999 ms gives 59分钟前.
            return ago / MINUTE_MS + "分钟前";
        } else if (ago < DAY_MS) {
            return ago / HOUR_MS + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
