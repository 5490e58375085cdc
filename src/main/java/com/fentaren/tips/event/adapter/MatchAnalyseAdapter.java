/*
 * Keeps its own copy of a team's past matches together with the team's name, and setData sets both
 * at once. Each row shows the match's fields and a result mark, which getView takes from the
 * static result method. Other code can call that method for the same judgement. Taps go to the
 * optional DetailCallback with the match id; with no callback set, taps do nothing.
 */
package com.fentaren.tips.event.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PBPStangingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Past matches of a team, one row each: league, date, host, score, guest and the result for the
 * team (win, draw, loss); tapping a row asks for that match's detail.
 */
public class MatchAnalyseAdapter extends BaseAdapter {

    /**
     * Told which past match the user wants to see.
     */
    public interface DetailCallback {
        void onDetailClick(String id);
    }

    private final List<PBPStangingItem> matches = new ArrayList<>();
    /**
     * Compared with each match's guest name. Any other value, including null, counts the team as
     * the host.
     */
    private String teamName;
    private DetailCallback callback;

    public void setDetailCallback(DetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows these matches with their results for the named team.
     */
    public void setData(List<PBPStangingItem> data, String teamName) {
        matches.clear();
        if (data != null) {
            matches.addAll(data);
        }
        this.teamName = teamName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 3 won, 1 drawn, 0 lost, from the named team's side of the score.
     */
    public static int result(PBPStangingItem match, String teamName) {
        // Both scores go through MoneyUtil.parse and are compared as longs, not as text, so 10
        // beats 9.
        long host = MoneyUtil.parse(match.getHsc());
        long guest = MoneyUtil.parse(match.getAsc());
        // The team is the guest only when its name exactly equals the guest name. Example: host 2,
        // guest 1, and teamName equals the guest name. Then own is 1 and other is 2, so the result
        // is 0 (lost).
        long own = TextUtils.equals(teamName, match.getGn()) ? guest : host;
        long other = TextUtils.equals(teamName, match.getGn()) ? host : guest;
        // Equal scores give 1 on either side, for example 0:0 or 2:2.
        return own > other ? 3 : own == other ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_analyse, parent, false);
        }
        final PBPStangingItem match = matches.get(position);
        ((TextView) convertView.findViewById(R.id.tv_league)).setText(match.getLn());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(match.getTime());
        ((TextView) convertView.findViewById(R.id.tv_host)).setText(match.getHn());
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(match.getHsc() + ":" + match.getAsc());
        ((TextView) convertView.findViewById(R.id.tv_guest)).setText(match.getGn());
        TextView result = (TextView) convertView.findViewById(R.id.tv_result);
        int outcome = result(match, teamName);
        result.setText(outcome == 3 ? "胜" : outcome == 1 ? "平" : "负");
        // 3 picks the first color and 1 the second; any other outcome gets the third, matching the
        // mark set above.
        result.setTextColor(Color.parseColor(outcome == 3 ? "#EB5453" : outcome == 1 ? "#4A90E2" : "#02B171"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setDetailCallback has been called, taps are ignored.
                if (callback != null) {
                    callback.onDetailClick(match.getMatchId());
                }
            }
        });
        return convertView;
    }
}
