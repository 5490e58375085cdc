/*
 * Text and view helpers for live match screens: elapsed-minute labels, relative times, HTTP date
 * parsing, odds change indicators, stream reading and a check on match status codes. The time
 * helpers parse strings with SimpleDateFormat and fall back to a blank label, the current time or
 * null when parsing fails. The two indicator methods share the same value parsing and differ only
 * in which direction of change gets the rise styling.
 */
package com.fentaren.tips.event.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.BasketballMatchStatus;
import com.fentaren.tips.event.entity.FootballMatchStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MatchTextUtils {
    /**
     * Minutes are (current - start) / 60000, truncated, parsed with the pattern from the
     * time_fortmat string resource; start_time is used when non-empty, otherwise match_time. Type
     * 1 caps the label at "45'", type 2 is always "45'", and type 3 adds 45 and shows "90+'" past
     * 90. Any other type gives an empty string, and any exception gives a single space.
     */
    public static String formatMatchMinute(Context context,String match_time,String start_time,String currentTime,int type) {//start_time开赛时间 match_time 服务器推送开赛时间
        String progresstime="";
        SimpleDateFormat format=new SimpleDateFormat(context.getString(R.string.time_fortmat));
        try {
            if (!TextUtils.isEmpty(start_time)){
                //有开赛时间时按开赛时间计算
                long start = format.parse(start_time).getTime();
                long current = format.parse(currentTime).getTime();
                // Integer division truncates, so 59 seconds still counts as 0 minutes.
                long time_interval = ((current - start) / (1000 * 60));
                // A current time before start_time yields a single space here, so the negative
                // check in case 1 below is never reached.
                if (time_interval < 0){
                    return " ";
                }
                switch (type){
                    case 1:
                        if (time_interval < 0) {
                            progresstime = " ";
                        }else if (time_interval == 0){
                            progresstime = "0'";
                        }else if (time_interval > 45){
                            progresstime = "45'";
                        }else {
                            progresstime = time_interval + "'";
                        }
                        break;
                    case 2:
                        progresstime = "45'";
                        break;
                    case 3:
                        // With 30 elapsed minutes this gives "75'"; with 50 the sum is 95, so
                        // "90+'" is shown.
                        if (time_interval + 45 > 90){
                            progresstime = "90+'";
                        }else {
                            progresstime = 45 + time_interval + "'";
                        }
                        break;
                }

            }else{
                //即时赛
                long start = format.parse(match_time).getTime();
                long current = format.parse(currentTime).getTime();
                long time_interval = ((current - start) / (1000 * 60));
                switch (type){
                    case 1:
                        if (time_interval <= 0) {
                            progresstime = " ";
                        }else if (time_interval > 45){
                            progresstime = "45'";
                        }else {
                            progresstime = time_interval + "'";
                        }
                        break;
                    case 2:
                        progresstime = "45'";
                        break;
                    case 3:
                        if (time_interval + 45 > 90){
                            progresstime = "90+'";
                        }else {
                            progresstime = 45 + time_interval + "'";
                        }
                        break;
                }

            }
        } catch (ParseException e) {
            progresstime = " ";
        }catch (Exception e){
            progresstime = " ";
        }

        return progresstime;
    }

    //分钟显示转换 刚刚 分钟 ...
    public static String formatRelativeTime(String sourceString, long TimeCurrent) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            long interval = TimeCurrent - format.parse(sourceString).getTime();
            if (interval < 60 * 1000) {
                return "刚刚";
            } else if (interval < 60 * 60 * 1000) {
                long minute = interval / (60 * 1000);
                return minute + "分钟前";
            } else if (interval < 24 * 60 * 60 * 1000) {
                long hour = interval / (60 * 60 * 1000);
                return hour + "小时前";
            } else {
                // 跨年处理
                Calendar sourcec = Calendar.getInstance();
                sourcec.setTime(format.parse(sourceString));
                int sourcey = sourcec.get(Calendar.YEAR);
                sourcec.setTimeInMillis(TimeCurrent);
                int currenty = sourcec.get(Calendar.YEAR);
                if (sourcey != currenty) {
                    return sourceString.substring(2, 16);
                } else {
                    return sourceString.substring(5, 16);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses an RFC 1123 style date, as used in HTTP headers, in GMT and returns epoch
     * milliseconds. Any failure, including a null value, returns the current time instead.
     */
    public static long parseHttpDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date d = format.parse(value);
            return d.getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Compares endvalue with startvalue and styles view and imageView by the change. A rise gets
     * bold text in the first colour with the pv_shang icon shown; a fall gets bold text in the
     * second colour with the pv_xia icon; no change gets plain grey text with the icon hidden. If
     * either value is empty, the text gets a lighter grey with a transparent background and the
     * icon is left as it was.
     */
    public static void applyTrendIndicator(TextView view, String startvalue, String endvalue, ImageView imageView) {
        if (!TextUtils.isEmpty(endvalue) && !TextUtils.isEmpty(startvalue)) {
            float condition_temp = 0;
            float refresh_temp = 0;
            try {
                // Percent signs are dropped. A range like "0.5/1" also loses every '-' and becomes
                // the mean of its first two parts, 0.75, while a single value keeps its sign.
                if (startvalue.replaceAll("%","").contains("/")){
                    String[] res = startvalue.replaceAll("%","").replace("-","").split("/");
                    if (res != null && res.length > 1){
                        condition_temp = (Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2;
                    }
                }else {
                    condition_temp = Float.valueOf(startvalue.replaceAll("%", ""));
                }
                if (endvalue.replaceAll("%","").contains("/")){
                    String[] res = endvalue.replaceAll("%","").replace("-","").split("/");
                    if (res != null && res.length > 1){
                        refresh_temp = (Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2;
                    }
                }else {
                    refresh_temp = Float.valueOf(endvalue.replaceAll("%", ""));
                }
            } catch (Exception e) {
                // On any parse failure only the end value is reset to 0, so a start value parsed
                // before the failure still drives the comparison.
                refresh_temp = 0.0F;
            }
            float changed = refresh_temp - condition_temp;
            if (changed > 0.0F) {
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(Color.parseColor("#DD4A4A"));
                imageView.setImageResource(R.drawable.pv_shang);
                imageView.setVisibility(View.VISIBLE);
            } else if (changed < 0.0F) {
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(Color.parseColor("#02B171"));
                imageView.setImageResource(R.drawable.pv_xia);
                imageView.setVisibility(View.VISIBLE);
            } else {
                view.setTextColor(Color.parseColor("#FF525252"));
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            view.setTextColor(Color.parseColor("#FF999999"));
            view.setBackgroundResource(R.color.transparent);
        }
    }

    //负数字符串转换 上升图标显示
    public static void applyInverseTrendIndicator(TextView view, String startvalue, String endvalue, ImageView imageView) {
        if (!TextUtils.isEmpty(endvalue) && !TextUtils.isEmpty(startvalue)) {
            float condition_temp = 0;
            float refresh_temp = 0;
            try {
                if (startvalue.replaceAll("%","").contains("/")){
                    String[] res = startvalue.replaceAll("%","").replace("-","").split("/");
                    if (res != null && res.length > 1){
                        if (startvalue.replaceAll("%","").contains("-")){
                            // "-0.5/1" becomes (0.5 + 1) / 2 = 0.75, then -0.75.
                            condition_temp =   ((Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2) * -1;
                        }else {
                            condition_temp = (Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2;
                        }
                    }
                }else {
                    condition_temp = Float.valueOf(startvalue.replaceAll("%", ""));
                }
                if (endvalue.replaceAll("%","").contains("/")){
                    String[] res = endvalue.replaceAll("%","").replace("-","").split("/");
                    if (res != null && res.length > 1){
                        if (endvalue.replaceAll("%","").contains("-")){
                            refresh_temp = ((Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2) * -1;
                        }else {
                            refresh_temp = (Float.valueOf(res[0]) + Float.valueOf(res[1])) / 2;
                        }

                    }

                }else {
                    refresh_temp = Float.valueOf(endvalue.replaceAll("%", ""));
                }
            } catch (Exception e) {
                refresh_temp = 0.0F;
            }
            float changed = refresh_temp - condition_temp;
            if (changed < 0.0F) {
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(Color.parseColor("#DD4A4A"));
                imageView.setImageResource(R.drawable.pv_shang);
                imageView.setVisibility(View.VISIBLE);
            } else if (changed > 0.0F) {
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(Color.parseColor("#02B171"));
                imageView.setImageResource(R.drawable.pv_xia);
                imageView.setVisibility(View.VISIBLE);
            } else {
                view.setTextColor(Color.parseColor("#FF525252"));
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            view.setTextColor(Color.parseColor("#FF999999"));
            view.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all the bytes; a null stream or
     * an IOException returns null. The finally block closes the given stream on every path, so
     * callers cannot read from it afterwards.
     */
    public static byte[] readStreamToBytes(InputStream is) {
        ByteArrayOutputStream outputStream = null;
        try {
            if (is == null) {
                return null;
            }
            outputStream = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Decodes the bytes with the platform default charset and returns null when reading gave null.
     */
    public static String readStreamToString(InputStream inputStream) {
        byte[] bytes = readStreamToBytes(inputStream);
        String result = null;
        if (bytes != null) {
            result = new String(bytes);
        }
        return result;
    }

    /**
     * Strips every '+', then caps the minute at "45+'" for 上半场 and at "90+'" for 下半场, so "47+" in
     * 上半场 becomes "45+'". Other statuses return the input unchanged. A non-numeric minute in the
     * two capped states throws NumberFormatException to the caller.
     */
    public static String formatFootballMinute(String o,FootballMatchStatus type) {
        if (TextUtils.isEmpty(o)) {
            return "";
        }

        String minute = o.replace("+", "");

        if (type == FootballMatchStatus.上半场) {
            int i = Integer.valueOf(minute);
            if (i > 45) {
                o = "45+'";
            } else {
                o = minute + "'";
            }
        } else if (type == FootballMatchStatus.下半场) {
            int i = Integer.valueOf(minute);
            if (i > 90) {
                o = "90+'";
            } else {
                o = minute + "'";
            }
        }

        return o;
    }

    //未开赛或进行中的比赛状态
    public static boolean isInProgress(int code) {
        if (code == FootballMatchStatus.上半场.value()) {
            return true;
        }
        if (code == FootballMatchStatus.下半场.value()) {
            return true;
        }
        if (code == FootballMatchStatus.中场.value()) {
            return true;
        }
        if (code == FootballMatchStatus.加时.value()) {
            return true;
        }
        if (code == FootballMatchStatus.点球.value()) {
            return true;
        }
        if (code == FootballMatchStatus.未开赛.value()) {
            return true;
        }
        if (code == BasketballMatchStatus.未开赛.value()) {//篮球对应未开赛
            return true;
        }
        if (code == BasketballMatchStatus.第一节结束.value()) {//篮球对应第一节结束
            return true;
        }
        if (code == BasketballMatchStatus.中场.value()) {//篮球对应中场
            return true;
        }
        if (code == BasketballMatchStatus.第三节结束.value()) {//篮球对应第三节结束
            return true;
        }
        if (code == BasketballMatchStatus.第一节.value()) {//篮球对应第一节
            return true;
        }
        if (code == BasketballMatchStatus.第二节.value()) {//篮球对应第二节
            return true;
        }
        if (code == BasketballMatchStatus.第三节.value()) {//篮球对应第三节
            return true;
        }
        if (code == BasketballMatchStatus.第四节.value()) {//篮球对应第四节
            return true;
        }
        if (code == BasketballMatchStatus.暂停.value()) {//篮球对应暂停
            return true;
        }
        if (code == BasketballMatchStatus.加时1.value()) {//篮球对应加时1
            return true;
        }
        if (code == BasketballMatchStatus.加时2.value()) {//篮球对应加时2
            return true;
        }
        if (code == BasketballMatchStatus.加时.value()) {//篮球对应加时
            return true;
        }
        return false;
    }
}
