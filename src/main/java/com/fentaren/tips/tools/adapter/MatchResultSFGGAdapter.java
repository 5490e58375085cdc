/*
 * Binds each match row of a result list whose verdict is a host win or a guest win. Each row shows
 * the league, the team names, a score line and a verdict line worked out from the scores, the
 * cancel flag, the audit flag and the handicap. convert picks one outcome in order: cancelled, not
 * drawn, audited result, then unaudited. Text, colours, size and background are applied only at
 * the end, so every branch assigns info, detail and background.
 */
package com.fentaren.tips.tools.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.MatchData;

import java.util.List;

/**
 * 足彩结果中胜负游戏类型比赛结果展示Adapter
 */
public class MatchResultSFGGAdapter extends BaseDelegateAdapter<List<MatchData>> {
    public MatchResultSFGGAdapter(List<MatchData> matches) {
        super(new LinearLayoutHelper(), matches.size(), matches, 4104);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_item_match_sfgg;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        MatchData data = getData().get(position);
        // The match id, not the league number, fills the number slot.
        holder.setText(R.id.match_league_number, data.getMatchId());
        holder.setText(R.id.match_league_name, data.getLeagueName());
        holder.setText(R.id.match_left_name, data.getHostName());
        holder.setText(R.id.match_right_name, data.getGuestName());

        TextView content = holder.getView(R.id.match_bottom_result_detail);
        TextView resultContent = holder.getView(R.id.match_score_result);
        holder.setTypeface(ScoreTextViewHelper.getTypeface(getContext()), R.id.match_score_result);

        // Defaults for rows with no verdict: grey text at 18sp on a white background.
        int scoreColor = Color.parseColor("#999999");
        int detailColor = Color.parseColor("#999999");

        String info;
        String detail;
        float textSize = 18f;
        int background;

        // isEmpty is checked before parseInt, so empty scores never reach the parse; a negative
        // score also counts as not drawn.
        boolean unOpen = TextUtils.isEmpty(data.getHostScore()) || TextUtils.isEmpty(data.getGuestScore())
                || Integer.parseInt(data.getHostScore()) < 0 || Integer.parseInt(data.getGuestScore()) < 0;
        // Cancellation is checked first and takes precedence over missing scores.
        if ("1".equals(data.getIsCancle())) {
            info = "已取消";
            detail = "注:本场比赛官方按照取消处理，赔率(sp)按照1进行计算";
            background = R.drawable.bg_white;
            scoreColor = Color.parseColor("#f6b26b");
            detailColor = Color.parseColor("#f6b26b");
        } else if (unOpen) {
            info = "未开奖";
            detail = "";
            background = R.drawable.bg_white;
        } else {
            info = data.getHostScore() + " : " + data.getGuestScore();
            int hostScore = Integer.parseInt(data.getHostScore());
            int guestScore = Integer.parseInt(data.getGuestScore());
            // Scores alone are not enough: unless isAudit is "1", the row is shown as not drawn
            // even with both scores present.
            if ("1".equals(data.getIsAudit())) {
                // The handicap's sign is stripped and the value applied to the host score, and a
                // strict > sends a tie after the handicap to 客胜. For example, host 2, guest 1 and
                // "-1.5" give 2-1.5=0.5, not above 1, so "(-1.5)客胜"; "+0.5" with 1:1 gives 1.5>1,
                // so "(+0.5)主胜".
                String score = data.getRangScore();
                if (!TextUtils.isEmpty(score)) {
                    if (score.startsWith("-")) {
                        score = score.substring(1, score.length());
                        if (hostScore - Float.valueOf(score) > guestScore) {
                            score = "(-" + score + ")";
                            detail = String.format("%s主胜", score);
                        } else {
                            score = "(-" + score + ")";
                            detail = String.format("%s客胜", score);
                        }
                    } else if (score.startsWith("+")) {
                        score = score.substring(1, score.length());
                        if (hostScore + Float.valueOf(score) > guestScore) {
                            score = "(+" + score + ")";
                            detail = String.format("%s主胜", score);
                        } else {
                            score = "(+" + score + ")";
                            detail = String.format("%s客胜", score);
                        }
                    } else {
                        // An unsigned handicap is added like a "+" one and displayed with a "+"
                        // sign.
                        if (hostScore + Float.valueOf(score) > guestScore) {
                            score = "(+" + score + ")";
                            detail = String.format("%s主胜", score);
                        } else {
                            score = "(+" + score + ")";
                            detail = String.format("%s客胜", score);
                        }
                    }

                    scoreColor = Color.parseColor("#191919");
                    detailColor = Color.parseColor("#999999");
                    background = R.drawable.bg_match_result_sfgg;
                    textSize = 21f;
                } else {
                    // Without a handicap, a draw shows 客胜, since only a strictly higher host score
                    // gives 主胜.
                    if (hostScore > guestScore) {
                        detail = String.format("主胜");
                    } else {
                        detail = String.format("客胜");
                    }

                    scoreColor = Color.parseColor("#191919");
                    detailColor = Color.parseColor("#999999");
                    background = R.drawable.bg_match_result_sfgg;
                    textSize = 21f;
                }
            } else {
                info = "未开奖";
                detail = "";
                background = R.drawable.bg_white;
            }
        }

        // All views are set on every bind, so a recycled row never keeps the text, colours or
        // background of an earlier one.
        resultContent.setText(info);
        resultContent.setTextSize(textSize);
        resultContent.setTextColor(scoreColor);
        content.setTextColor(detailColor);
        content.setBackgroundResource(background);
        content.setText(detail);
    }
}
