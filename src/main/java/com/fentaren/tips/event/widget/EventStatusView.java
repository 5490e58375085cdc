/*
 * Turns a football or basketball status into the text and colour of a row's status label. Each
 * update method picks its text with a switch on the status, then hands text and colour together to
 * show. In-play states get the red colour; finished states and every other state get grey.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fentaren.tips.event.entity.BasketballMatchStatus;
import com.fentaren.tips.event.entity.FootballMatchStatus;
import com.fentaren.tips.event.utils.MatchTextUtils;

/**
 * The state of a match in its list row: the minute of a football half or the quarter and clock of
 * a basketball game in red while it is played, else the state's name.
 */
public class EventStatusView extends AppCompatTextView {

    /**
     * PLAYING is used for in-play and break states, IDLE for finished and all other states.
     */
    private static final int PLAYING = Color.parseColor("#EB5453");
    private static final int IDLE = Color.parseColor("#999999");

    public EventStatusView(Context context) {
        super(context);
    }

    public EventStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * minute is the minute played ("" when unknown).
     */
    public void updateFootballStatus(String minute, FootballMatchStatus status) {
        switch (status) {
            case 上半场:
            case 下半场:
                String shown = MatchTextUtils.formatFootballMinute(minute, status);
                // When formatting gives an empty string, the half's own name is shown instead, so
                // the label is never blank while a half is played.
                show(TextUtils.isEmpty(shown) ? status.name() : shown, PLAYING);
                break;
            case 中场:
            case 加时:
            case 点球:
                show(status.name(), PLAYING);
                break;
            // A finished match collapses to "完" in grey rather than showing the state's name.
            case 已完赛:
                show("完", IDLE);
                break;
            // Every state not listed above shows its enum name in grey.
            default:
                show(status.name(), IDLE);
                break;
        }
    }

    /**
     * progressTime is the clock of the quarter ("05:32", "" when unknown); an NCAA game is played
     * in halves, so its first and third periods read as halves.
     */
    public void updateBasketballStatus(String progressTime, BasketballMatchStatus status, boolean isNcaa) {
        // The leading space is added only when a clock exists. The label then reads "第2节 05:32",
        // or just "第2节" with no trailing space.
        String clock = TextUtils.isEmpty(progressTime) ? "" : " " + progressTime;
        switch (status) {
            // For an NCAA game, 第一节 and 第三节 read as 上半场 and 下半场, while the second and fourth
            // periods keep their quarter labels.
            case 第一节:
                show((isNcaa ? "上半场" : "第1节") + clock, PLAYING);
                break;
            case 第二节:
                show("第2节" + clock, PLAYING);
                break;
            case 第三节:
                show((isNcaa ? "下半场" : "第3节") + clock, PLAYING);
                break;
            case 第四节:
                show("第4节" + clock, PLAYING);
                break;
            case 加时1:
            case 加时2:
            case 加时:
                show(status.name() + clock, PLAYING);
                break;
            // Breaks show their name without the clock but stay red, since the match is still
            // under way.
            case 暂停:
            case 第一节结束:
            case 中场:
            case 第三节结束:
                show(status.name(), PLAYING);
                break;
            case 完赛:
            case 完赛1:
                show("完", IDLE);
                break;
            default:
                show(status.name(), IDLE);
                break;
        }
    }

    private void show(String text, int color) {
        setText(text);
        setTextColor(color);
    }
}
