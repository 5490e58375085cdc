/*
 * Turns a live-score JSON message into MatchScore objects keyed by match id, paired with the
 * message's time. parseScoreList reads the message kind and time once and hands every row to
 * parseScore. parseScore picks the field names by kind and, for football, derives the elapsed
 * minutes through timeDifference. A separate lookup maps sport ids to sport type strings.
 */
package com.fentaren.tips.event.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.fentaren.tips.event.entity.FootballMatchStatus;
import com.fentaren.tips.event.entity.MatchScore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析赛事比分数据
 */
public class MatchScoreParser {

    /**
     * 映射live的运动Id体系
     */
    private static final HashMap<String, String> sportTypeMap = new HashMap<String, String>() {
        {
            // Sport id "70" maps to "zq-7" and "71" to "lq"; getSportType returns null for any
            // other id.
            put("70","zq-7");//足球
            put("71","lq");//篮球
        }
    };

    public static String getSportType(String footIdType){
        return sportTypeMap.get(footIdType);
    }

    @NonNull
    public static Pair<String,LinkedHashMap<String,MatchScore>> parseScoreList(String dataString) throws JSONException {
        JSONObject scoreRoot = new JSONObject(dataString);
        String kind = scoreRoot.optString("kind");
        JSONObject rows = scoreRoot.optJSONObject("rows");
        String socketTime = rows.optString("time");

        JSONArray dataArray = rows.optJSONArray("row");
        final int length = dataArray.length();

        LinkedHashMap<String,MatchScore> scoreMap = new LinkedHashMap<>(length);
        for(int i=0;i<length;i++){
            JSONObject scoreObject = dataArray.optJSONObject(i);
            // Every row is parsed against the same kind and socket time, both taken once from the
            // message.
            MatchScore matchScore = parseScore(kind,socketTime,scoreObject);
            if(!TextUtils.isEmpty(matchScore.getMatchlId())){
                scoreMap.put(matchScore.getMatchlId(),matchScore);
            }
        }

        // The pair's first element is the message time and the second is the ordered id-to-score
        // map.
        return Pair.create(socketTime,scoreMap);
    }

    /**
     * 对live数据进行处理
     * @param matchScore 比分数据
     */
    @NonNull
    private static MatchScore parseScore(String kind, String socketTime, JSONObject matchScore) {
        MatchScore data = new MatchScore();

        //比分项为null时返回空数据
        if(matchScore==null){
            return data;
        }

        //足球比分数据
        if("zq".equals(kind)){
            data.setMatchlId(matchScore.optString("sid"));//websocject赛事id
            data.setMatchState(matchScore.optInt("type"));//比赛状态
            data.setHostScore(matchScore.optInt("hg"));//主场比分
            data.setGuestScore(matchScore.optInt("ag"));//客场比分
            data.setMatchTime(matchScore.optString("time"));
            //开赛时间需取数据体系rows中time
            //此日期格式currentTime与matchTime进行比较
            int match_state=data.getMatchState();
            String currentFormateTime="yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(currentFormateTime, Locale.getDefault());
            simpleDateFormat.applyPattern(currentFormateTime);
            // Gives elapsed whole minutes since the match time, truncated: a gap of 1,830,000 ms
            // gives 1830 seconds and then 30 minutes. If either time fails to parse, the result is
            // 0.
            long time_interval= timeDifference(socketTime,data.getMatchTime(),currentFormateTime)/1000;
            long time_minus=time_interval/60;
            //下半场、加时和点球时加上45分钟
            if(match_state== FootballMatchStatus.下半场.value()||match_state==FootballMatchStatus.加时.value()||match_state==FootballMatchStatus.点球.value()){
                // In these states the count is shifted by 45, so the 30 minutes above become "75".
                time_minus=45+time_minus;
            }
            String progressTime=String.valueOf(time_minus);
            data.setProgressTime(progressTime);
        }else if("lq".equals(kind)){
            data.setMatchlId(matchScore.optString("id"));//websocject赛事id
            data.setMatchState(matchScore.optInt("code"));//比赛状态
            data.setHostScore(matchScore.optInt("hsc"));//主场比分
            data.setGuestScore(matchScore.optInt("gsc"));//客场比分
            data.setMatchTime(matchScore.optString("time"));
            // Basketball keeps the row's raw time string as its progress time, with no arithmetic.
            String progressTime= matchScore.optString("time");
            data.setProgressTime(progressTime);
            data.setIsNCAA(matchScore.optString("st"));

        }

        return data;
    }

    /**
     * 计算前后时间差 用于服务器时间-比赛开赛时间
     * @param currentFormateTime 显示的date格式
     */
    private static long timeDifference(String currentTime,String matchTime,String currentFormateTime) {
        long timecurrent = 0;
        long timeMatch = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(currentFormateTime, Locale.getDefault());
        try {
            sdf.applyPattern(currentFormateTime);
            Date date= sdf.parse(currentTime);
            timecurrent=date.getTime();
            Date date2= sdf.parse(matchTime);
            timeMatch = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return timecurrent-timeMatch;
    }
}
