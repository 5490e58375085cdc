/*
 * Renders the top header of a match-detail screen for football (gameId "70") and basketball
 * ("71"): team names, logos, league, kickoff time, score, status, plan count and live source, and
 * collapses it as the page scrolls. Static data arrives through setFootballHeaderData or
 * setBasketballHeaderData, while live updates come through updateMatchScore; the latest MatchScore
 * is stored and overrides the state and scores of any header data set after it. Both paths end in
 * a per-sport state method that writes the score to tv_bifen and status_header_back, sets the
 * status text and color, and toggles the live-source label. After header data is first set, layout
 * offsets are measured on a posted runnable, and scrollHeader then moves names and score toward
 * their collapsed positions by the scroll fraction. For live football halves a 60-second Rx
 * interval advances the shown minute until finishTimer disposes it.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.log.Logger;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.BasketballMatchStatus;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.FootballMatchStatus;
import com.fentaren.tips.event.entity.LiveData;
import com.fentaren.tips.event.entity.MatchScore;
import com.fentaren.tips.event.entity.PbpBBTitaleData;
import com.fentaren.tips.event.utils.MatchTextUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every constructor ends in initView, which inflates the layout into this view, so the header
 * works the same whether built from code or from XML.
 */
public class MatchHeaderView extends RelativeLayout {
    private Context context;

    private View root;
    private TextView guest_name;
    private TextView host_name;
    private TextView tv_bifen;
    private TextView tv_fangan_count;
    private TextView tv_half_score;
    private TextView tv_live_source;
    private TextView match_time;
    private TextView lsname;
    private ImageView image_guest;
    private ImageView image_host;
    private TextView status_header_back;
    private TextView guest_name_back;
    private TextView host_name_back;
    //足球时间计时
    private FootballMatchStatus footballMatchStatus;
    /**
     * Minute shown for a running football half; set from the progress time in setFootballState,
     * kept when a call brings no progress time, and incremented once per timer tick.
     */
    private int footballTime;
    private String gameId;
    private float textSize;
    private TextView match_status;

    private ImageOptions leftOptions;
    private ImageOptions rightOptions;

    /*****************初始布局参数**************/
    private float guest_name_X;
    /**
     * Offsets filled by initPosition from the distance between each front view and its *_back
     * counterpart; scrollHeader multiplies them by the scroll fraction, so they stay zero and
     * nothing moves until initPosition has run.
     */
    private float guest_name_Y;
    private float host_name_X;
    private float host_name_Y;
    private float matchNum_Y;
    private float guest_name_X_finally;
    private float host_name_X_finally;
    private View fl_guest;
    private View fl_host;
    private int type = 0;
    private List<LiveData> liveDataList;
    private Disposable footballDisposable;

    /**
     * Cleared only inside the posted runnable, so calls to beforeInitPosition made before that
     * runnable runs each post another measurement.
     */
    boolean needInitPosition = true;
    private int red;
    private int yellow;
    private int white;
    /**
     * Latest live score; once set, its state and scores replace those in any header data passed
     * later.
     */
    private MatchScore matchScore;

    private static final String TAG = "MathchHeaderView";

    public MatchHeaderView(Context context) {
        this(context, null);
    }

    public MatchHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Caches the inflated child views and prepares logo options; the top padding equals the status
     * bar height so the header content sits below the status bar.
     */
    private void initView(Context context) {
        this.context = context;
        leftOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
        rightOptions = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);
        LayoutInflater.from(context).inflate(R.layout.layout_header_basketball_football, this);
        root = findViewById(R.id.layout_scroll_header);
        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        tv_fangan_count = (TextView) findViewById(R.id.tv_fangan_count);
        tv_half_score = (TextView) findViewById(R.id.tv_half_score);
        tv_live_source = (TextView) findViewById(R.id.tv_live_source);

        guest_name = (TextView) findViewById(R.id.guest_name);
        guest_name_back = (TextView) findViewById(R.id.guest_name_back);
        host_name = (TextView) findViewById(R.id.host_name);
        host_name_back = (TextView) findViewById(R.id.host_name_back);
        status_header_back = (TextView) findViewById(R.id.status_header_back);
        match_time = (TextView) findViewById(R.id.match_time);
        match_status = (TextView) findViewById(R.id.match_status);
        image_guest = (ImageView) findViewById(R.id.image_guest);
        fl_guest = findViewById(R.id.fl_guest);
        image_host = (ImageView) findViewById(R.id.image_host);
        fl_host = findViewById(R.id.fl_host);
        textSize = sp2px(context, 40);
        lsname = (TextView) findViewById(R.id.liansai_name);

        root.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        //该渠道分组下隐藏方案数
        if (ChannelUtils.isChannelGroupTwo()){
            tv_fangan_count.setVisibility(INVISIBLE);
        }

        // Status colors: red for live periods, yellow for cancelled-type basketball states, white
        // for not-started and finished ones.
        red = Color.parseColor("#EB5454");
        yellow = Color.parseColor("#EFA142");
        white = Color.parseColor("#D9DCE5");

        //设置比分字体样式
        tv_bifen.setTypeface(ScoreTextViewHelper.getTypeface(context));
    }

    public TextView getTvCountView() {
        return tv_fangan_count;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 初始化和header滑动相关参数
     */
    public void initPosition() {
        //guest_name-X/Y偏移
        int[] loc_host99 = new int[2];
        int[] loc_host88 = new int[2];
        guest_name.getLocationOnScreen(loc_host99);
        guest_name_back.getLocationOnScreen(loc_host88);
        // Screen-coordinate deltas from each expanded view to its collapsed twin; these are only
        // valid after layout, which is why beforeInitPosition posts this call.
        guest_name_X = loc_host88[0] - loc_host99[0];
        guest_name_Y = loc_host88[1] - loc_host99[1];
        // The X target is shifted by half the gap between the view width and a text-width estimate
        // of character count times text size; e.g. width 300px with 4 characters at 40px adds (300
        // - 160) / 2 = 70px.
        guest_name_X_finally = guest_name_X + (guest_name.getMeasuredWidth() - guest_name.getText().toString().length() * guest_name.getTextSize()) / 2;

        //host_name-X/Y偏移
        int[] loc_host6 = new int[2];
        int[] loc_host7 = new int[2];
        host_name.getLocationOnScreen(loc_host6);
        host_name_back.getLocationOnScreen(loc_host7);
        host_name_X = loc_host7[0] - loc_host6[0];
        host_name_Y = loc_host7[1] - loc_host6[1];
        // Mirror of the guest case: the same half-gap is subtracted, pushing the host name the
        // opposite way.
        host_name_X_finally = host_name_X - (host_name.getMeasuredWidth() - host_name.getText().toString().length() * host_name.getTextSize()) / 2;
        //VS-背景-Y偏移
        int[] loc_host10 = new int[2];
        int[] loc_host11 = new int[2];
        tv_bifen.getLocationOnScreen(loc_host10);
        status_header_back.getLocationOnScreen(loc_host11);
        // Vertical distance from the score's top, raised by 1.5dp, to the top of the collapsed
        // score view.
        matchNum_Y = loc_host11[1] - (loc_host10[1] - DensityUtils.dpToPx(context, 1.5f));
    }

    /**
     * Progress is the absolute offset over totalScroll, which must be non-zero; e.g. offset -100
     * with totalScroll 400 gives 0.25, so names and score move a quarter of their offsets.
     */
    public void scrollHeader(int offset, int totalScroll) {
        float percent = Math.abs(offset) * 1.0f / totalScroll;

        guest_name.setTranslationX(guest_name_X_finally * percent);
        guest_name.setTranslationY(guest_name_Y * percent);

        host_name.setTranslationX(host_name_X_finally * percent);
        host_name.setTranslationY(host_name_Y * percent);

        tv_bifen.setTranslationY(matchNum_Y * percent);
        // Score text shrinks linearly from 30sp at rest to 16sp when fully collapsed; at 0.25 it
        // is 30 - 3.5 = 26.5sp.
        tv_bifen.setTextSize(30 - 14 * percent);

        // Secondary labels fade five times faster than the scroll: alpha reaches 0 at 20% progress
        // and is clamped there, e.g. 0.25 gives 1 - 1.25 = -0.25, set to 0.
        float alpha = 1 - 5f * percent;
        if (alpha < 0) {
            alpha = 0;
        }

        Logger.error("666666", alpha + "," + percent + "," + offset + "," + totalScroll);

        // The collapsed background is applied only at exactly full progress; any fraction below 1
        // restores the expanded background.
        if (percent == 1) {
            root.setBackgroundResource(R.drawable.match_detial_header_bg);
        } else {
            root.setBackgroundResource(R.drawable.event_detail_top_bg);
        }
        match_time.setAlpha(alpha);
        match_status.setAlpha(alpha);
        fl_guest.setAlpha(alpha);
        fl_host.setAlpha(alpha);
        lsname.setAlpha(alpha);
        tv_fangan_count.setAlpha(alpha);
        tv_half_score.setAlpha(alpha);
        tv_live_source.setAlpha(alpha);
    }

    /**
     * Defers measuring to a post on status_header_back, which runs after the pending layout pass
     * so getLocationOnScreen and measured widths hold real values.
     */
    private void beforeInitPosition() {
        if (needInitPosition) {
            status_header_back.post(new Runnable() {
                @Override
                public void run() {
                    MatchHeaderView.this.initPosition();
                    needInitPosition = false;

                }

            });
        }
    }

    /**
     * Stores the score and routes it by gameId: "70" goes to the football path, "71" to the
     * basketball path, and any other id only stores it. A null score is ignored and keeps the
     * stored one.
     */
    public void updateMatchScore(MatchScore matchScore) {
        if(matchScore == null){
            return;
        }
        Logger.error("55555  MatchHeaderView updateMatchScore",matchScore.getProgressTime() +",itemId:"+matchScore.getMatchlId());
        this.matchScore = matchScore;
        int matchState = matchScore.getMatchState();

        String hostScore = String.valueOf(matchScore.getHostScore());
        String guestScore = String.valueOf(matchScore.getGuestScore());
        if ("70".equals(gameId)) {
            // Unlike the header setters, this passes the live progress time, so it is the only
            // route that can start the football minute timer.
            setFootballState(matchScore.getProgressTime(), matchState, hostScore, guestScore);
        } else if ("71".equals(gameId)) {
            // Here NCAA is flagged by the string "1", while the header data path compares an
            // integer flag with 1.
            boolean isNcaa = "1".equals(matchScore.getIsNCAA());
            setBasketballState(matchScore.getProgressTime(), isNcaa, matchState, hostScore, guestScore);
        }
    }

    /**
     * Team names are set only when both are non-empty, each cut to its first five characters;
     * otherwise the previous names remain.
     */
    public void setBasketballHeaderData(PbpBBTitaleData pbpBBTitaleData) {

        if (pbpBBTitaleData == null) {
            return;
        }
        liveDataList = pbpBBTitaleData.getLiveList();
        // Left empty, so basketball period labels show without a clock until a live score supplies
        // a time.
        String progressTime = "";
        if (!TextUtils.isEmpty(pbpBBTitaleData.getGname())
                && !TextUtils.isEmpty(pbpBBTitaleData.getHname())) {

            String gname = pbpBBTitaleData.getGname().length() > 5
                    ? pbpBBTitaleData.getGname().substring(0, 5)
                    : pbpBBTitaleData.getGname();

            String hname = pbpBBTitaleData.getHname().length() > 5
                    ? pbpBBTitaleData.getHname().substring(0, 5)
                    : pbpBBTitaleData.getHname();
            guest_name.setText(gname);
            host_name.setText(hname);
        }

        match_time.setText(DateUtils.format(pbpBBTitaleData.getMatchTime(), "MM-dd  HH:mm"));
        String lname = pbpBBTitaleData.getLeagueName();
        // Outside the sports build the league label is rebuilt from the short name and the league
        // name.
        if(!MultiVersion.isVersionForSports()){
            String shortName = pbpBBTitaleData.getName();
            lname = MatchStringUtils.formatGameName(shortName, pbpBBTitaleData.getLeagueName());
        }
        lsname.setText(lname);

        setPlanCount(pbpBBTitaleData.getProjs());

        setLogOrbifenShow(pbpBBTitaleData);
        // A live score received earlier wins over the snapshot's state, scores and NCAA flag; the
        // passed object itself is modified.
        if (matchScore != null) {
            pbpBBTitaleData.setState(matchScore.getMatchState());
            pbpBBTitaleData.setHscore(String.valueOf(matchScore.getHostScore()));
            pbpBBTitaleData.setGscore(String.valueOf(matchScore.getGuestScore()));
            pbpBBTitaleData.setIsNCAA(MoneyUtil.formatNcaaFlag(matchScore.getIsNCAA()));
        }
        int matchState = pbpBBTitaleData.getState();
        String hostScore = pbpBBTitaleData.getHscore();
        String guestScore = pbpBBTitaleData.getGscore();
        boolean isNcaa = pbpBBTitaleData.getIsNCAA() == 1;
        beforeInitPosition();
        setBasketballState(progressTime, isNcaa, matchState, hostScore, guestScore);
    }

    /**
     * Writes the same score to the expanded and collapsed score views and picks status text and
     * color from the state code; color starts white, so 加时1, 加时2 and codes with no case end up
     * white.
     */
    private void setBasketballState(String progressTime, boolean isNcaa, int matchStateInt, String hostScore, String guestScore) {

        // A non-empty time must contain a colon; e.g. "05:32" becomes 05'32" in the status text.
        if (!TextUtils.isEmpty(progressTime)) {
            String[] splits = progressTime.split(":");
            progressTime = splits[0] + "'" + splits[1] + "\"";
        }
        int color = white;
        BasketballMatchStatus basketballMatchStatus = BasketballMatchStatus.getMatchStatus(matchStateInt);
        switch (BasketballMatchStatus.getMatchStatus(matchStateInt)) {
            case 第一节:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                // NCAA games are shown in halves, so the first and third period codes read as
                // first and second half.
                if(isNcaa){
                    match_status.setText(String.format("上半场 %s", progressTime));
                }else{
                    match_status.setText(String.format("第1节 %s", progressTime));
                }
                color = red;
                break;
            case 第二节:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText(String.format("第2节 %s", progressTime));
                color = red;
                break;
            case 第三节:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                if(isNcaa){
                    match_status.setText(String.format("下半场 %s", progressTime));
                }else{
                    match_status.setText(String.format("第3节 %s", progressTime));
                }
                color = red;
                break;
            case 第四节:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText(String.format("第4节 %s", progressTime));
                color = red;
                break;
            case 中场:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText("中场");
                color = red;
                break;
            case 完赛:
            case 完赛1:
                // Finished games build the guest - host string directly, the same order
                // getBasketballVSScore returns.
                tv_bifen.setText(String.valueOf(guestScore + " - " + hostScore));
                status_header_back.setText(String.valueOf(guestScore + " - " + hostScore));
                match_status.setText("已完赛");
                color = white;
                break;
            case 未开赛:
                tv_bifen.setText(String.valueOf("VS"));
                status_header_back.setText(String.valueOf("VS"));
                match_status.setText("未开赛");
                color = white;
                break;
            case 加时1:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText(String.format("加时1 %s", progressTime));
                break;
            case 加时2:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText(String.format("加时2 %s", progressTime));
                break;
            case 加时:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText(String.format("加时 %s", progressTime));
                color = red;
                break;
            case 第一节结束:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText("第1节 结束");
                color = red;
                break;
            case 第三节结束:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText("第3节 结束");
                color = red;
                break;
            case 暂停:
                tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                match_status.setText("暂停");
                color = red;
                break;
            case 取消:
            case 推迟:
            case 弃赛:
            case 中断:
            case 延期:
                // For these states VS is shown only when both scores are empty; otherwise the
                // score stays, and the status text is the enum constant's own name in yellow.
                if(TextUtils.isEmpty(hostScore)&& TextUtils.isEmpty(guestScore)){
                    tv_bifen.setText(String.valueOf("VS"));
                    status_header_back.setText(String.valueOf("VS"));
                }else{
                    tv_bifen.setText(getBasketballVSScore(hostScore, guestScore));
                    status_header_back.setText(getBasketballVSScore(hostScore, guestScore));
                }
                match_status.setText(basketballMatchStatus.name());
                color = yellow;
                break;
            // Unmatched codes leave score and status text as they were; only the color is reset
            // and the live label re-evaluated below.
            default:
                break;
        }
        match_status.setTextColor(color);
        handleLive(matchStateInt);
    }

    /**
     * An empty count shows a dash placeholder; e.g. "12" gives 12个解读.
     */
    private void setPlanCount(String count) {
        tv_fangan_count.setText(TextUtils.isEmpty(count) ? "- - 个" + "解读" : String.valueOf(count + "个") + "解读");
    }

    /**
     * The football data's host name and icon go to the left-hand views and its guest name and icon
     * to the right-hand ones.
     */
    public void setFootballHeaderData(FootballHeaderData footballHeaderData) {
        if (footballHeaderData == null) {
            return;
        }
        liveDataList = footballHeaderData.getLiveList();
        String progressTime = "";
        if (!TextUtils.isEmpty(footballHeaderData.getGname()) && !TextUtils.isEmpty(footballHeaderData.getHname())) {
            String gname = footballHeaderData.getGname().length() > 5
                    ? footballHeaderData.getGname().substring(0, 5)
                    : footballHeaderData.getGname();

            String hname = footballHeaderData.getHname().length() > 5
                    ? footballHeaderData.getHname().substring(0, 5)
                    : footballHeaderData.getHname();
            guest_name.setText(hname);
            host_name.setText(gname);
        }

        match_time.setText(DateUtils.format(footballHeaderData.getMatchTime(), "MM-dd  HH:mm"));
        String lname = footballHeaderData.getLeagueName();
        if(!MultiVersion.isVersionForSports()){
            String shortName = footballHeaderData.getName();
            lname = MatchStringUtils.formatGameName(shortName, footballHeaderData.getLeagueName());
        }
        lsname.setText(lname);

        setPlanCount(footballHeaderData.getProjs());

        setFootballbifenOlogoShow(footballHeaderData);
        if (matchScore != null) {
            footballHeaderData.setState(matchScore.getMatchState());
            footballHeaderData.setHscore(String.valueOf(matchScore.getHostScore()));
            footballHeaderData.setGscore(String.valueOf(matchScore.getGuestScore()));
        }
        // Half-time score, live source and status color are reset first, so nothing from an
        // earlier call lingers; later steps show them again only when they apply.
        tv_half_score.setVisibility(GONE);
        tv_live_source.setVisibility(GONE);
        match_status.setTextColor(white);
        int matchState = footballHeaderData.getState();
        String hostScore = footballHeaderData.getHscore();
        String guestScore = footballHeaderData.getGscore();
        beforeInitPosition();
        // With an empty progress time this call never starts the minute timer, and
        // setFootballState stops any timer already running.
        setFootballState("", matchState, hostScore, guestScore);
        FootballMatchStatus footballMatchStatus = FootballMatchStatus.getMatchStatus(matchState);
        // The half-time line, e.g. 1 and 0 giving 半场(1-0), appears only for finished games with
        // both half scores present.
        if (footballMatchStatus == FootballMatchStatus.已完赛) {
            if (!TextUtils.isEmpty(footballHeaderData.getHhscore()) && !TextUtils.isEmpty(footballHeaderData.getHgscore())) {

                tv_half_score.setVisibility(VISIBLE);
                String format = "半场(%s)";
                tv_half_score.setText(String.format(format, footballHeaderData.getHhscore() + "-" + footballHeaderData.getHgscore()));
            }
        }
    }

    private void setFootballState(String progressTime, int matchStatusCode, String hostScore, String guestScore) {
        // Stored in the field so timer ticks format the minute with the current status.
        footballMatchStatus = FootballMatchStatus.getMatchStatus(matchStatusCode);
        if (!TextUtils.isEmpty(progressTime)) {
            // Plus signs are stripped before parsing, e.g. "45+" becomes 45; a non-numeric time
            // throws NumberFormatException.
            footballTime = Integer.parseInt(progressTime.replace("+", ""));
        }
        // Any running timer is stopped on every call, so once the state leaves a live half no
        // minute keeps ticking.
        finishTimer();

        String scoreStr = "";

        switch (footballMatchStatus) {
            case 上半场:
            case 下半场:
                scoreStr = getFootballVSScore(hostScore, guestScore);
                tv_bifen.setText(scoreStr);
                status_header_back.setText(scoreStr);
                match_status.setText(MatchTextUtils.formatFootballMinute(progressTime, footballMatchStatus));
                match_status.setTextColor(Color.parseColor("#FF6E6E"));
                // The timer restarts only when a real minute arrived; without one it would count
                // from a stale or zero footballTime.
                if (!TextUtils.isEmpty(progressTime)) {
                    startTimer();
                }
                break;
            case 已完赛:
                scoreStr = getFootballVSScore(hostScore, guestScore);
                tv_bifen.setText(scoreStr);
                status_header_back.setText(scoreStr);
                match_status.setText("已完赛");
                match_status.setTextColor(white);
                break;
            case 腰斩:
            case 取消:
            case 中断:
            case 推迟:
            case 待定:
                // VS is shown only when both scores are empty; otherwise the score stays next to
                // the enum name in amber.
                if(TextUtils.isEmpty(hostScore)&& TextUtils.isEmpty(guestScore)){
                    tv_bifen.setText(String.valueOf("VS"));
                    status_header_back.setText(String.valueOf("VS"));
                }else {
                    scoreStr = getFootballVSScore(hostScore, guestScore);
                    tv_bifen.setText(scoreStr);
                    status_header_back.setText(scoreStr);
                }
                match_status.setText(footballMatchStatus.name());
                match_status.setTextColor(Color.parseColor("#FFD257"));
                break;
            case 加时:
            case 点球:
            case 中场:
                scoreStr = getFootballVSScore(hostScore, guestScore);
                tv_bifen.setText(scoreStr);
                status_header_back.setText(scoreStr);
                match_status.setText(footballMatchStatus.name());
                match_status.setTextColor(Color.parseColor("#FF6E6E"));
                break;
            // Every code without its own case, including not-started ones, renders VS and 未开赛 in
            // white.
            default:
                tv_bifen.setText(String.valueOf("VS"));
                status_header_back.setText(String.valueOf("VS"));
                match_status.setText("未开赛");
                match_status.setTextColor(white);
                break;
        }
        handleLive(matchStatusCode);
    }

    /**
     * Shows the first live source's name only while the state counts as in progress and the list
     * from the last header data is non-empty; otherwise the label is hidden.
     */
    private void handleLive(int matchStatusCode) {
        if (MatchTextUtils.isInProgress(matchStatusCode)
                && liveDataList != null && liveDataList.size() > 0) {
            tv_live_source.setVisibility(VISIBLE);
            tv_live_source.setText(liveDataList.get(0).getName());
        } else {
            tv_live_source.setVisibility(GONE);
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; e.g. 40sp at scaledDensity 1.33
     * gives 53.2 + 0.5 = 53.7, so 53.
     */
    public int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }


    private void setLogOrbifenShow(PbpBBTitaleData pbpBBTitaleData) {

        image_guest.setVisibility(VISIBLE);
        image_host.setVisibility(VISIBLE);

        // Basketball data maps its guest icon to the left view and host icon to the right,
        // matching where the names were placed.
        ImageLoader.display(image_guest, pbpBBTitaleData.getGicon(), leftOptions);
        ImageLoader.display(image_host, pbpBBTitaleData.getHicon(), rightOptions);
    }

    private void setFootballbifenOlogoShow(FootballHeaderData footballHeaderData) {

        image_guest.setVisibility(VISIBLE);
        image_host.setVisibility(VISIBLE);
        ImageLoader.display(image_guest, footballHeaderData.getHicon(), leftOptions);
        ImageLoader.display(image_host,footballHeaderData.getGicon(), rightOptions);
    }

    /**
     * Disposing first keeps at most one interval alive, so repeated starts never tick twice per
     * minute.
     */
    private void startTimer() {
        finishTimer();
        // Each 60-second tick adds one to footballTime and re-renders it with the stored status,
        // e.g. 38 becomes 39 before formatting.
        footballDisposable = RxUtils.interval(60L, TimeUnit.SECONDS, new ObserverCallback() {
            @Override
            public void onNext(Object o) {
                onTimerTick((Long) o);
            }

            public void onTimerTick(Long tick) {
                footballTime++;
                match_status.setText(MatchTextUtils.formatFootballMinute("" + footballTime, footballMatchStatus));
            }
        });
    }

    /**
     * Disposes the interval if still active and clears the reference, so further calls do nothing.
     */
    public void finishTimer() {
        if (footballDisposable != null) {
            if (!footballDisposable.isDisposed()) {
                footballDisposable.dispose();
            }
            footballDisposable = null;
        }
    }

    /**
     * Football puts host first; a null score becomes 0, e.g. host 2 and guest null gives 2 - 0,
     * while empty strings pass through unchanged.
     */
    private String getFootballVSScore(String hostScore, String guestScore) {
        if (hostScore == null) {
            hostScore = "0";
        }
        if (guestScore == null) {
            guestScore = "0";
        }
        return String.format("%s - %s", hostScore, guestScore);
    }

    /**
     * Basketball puts guest first, e.g. host 98 and guest 101 gives 101 - 98, with the same
     * null-to-0 rule.
     */
    private String getBasketballVSScore(String hostScore, String guestScore) {
        if (hostScore == null) {
            hostScore = "0";
        }
        if (guestScore == null) {
            guestScore = "0";
        }
        return String.format("%s - %s", guestScore, hostScore);
    }
}
