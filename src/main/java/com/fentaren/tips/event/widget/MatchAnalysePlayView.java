/*
 * Inflates its layout, gives the adapter to the inner list, and fills in the title, the record and
 * the empty message. setAllMatchData takes the host or guest name from data and hands the adapter
 * both the matches and that name. It then counts results with MatchAnalyseAdapter.result, treating
 * 3 as won, 1 as drawn and anything else as lost. With null or empty matches, the record is blank
 * and the empty view shows.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.widget.InnerListView;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.MatchAnalyseAdapter;
import com.fentaren.tips.event.entity.FootballJbsData;
import com.fentaren.tips.event.entity.PBPStangingItem;

import java.util.List;

/**
 * A block of past matches on the football analysis page: its title, the record of the team in them
 * (won, drawn, lost) and the matches; with no matches it says so.
 */
public class MatchAnalysePlayView extends LinearLayout {

    private final TextView titleView;
    private final TextView recordView;
    private final TextView emptyView;
    /**
     * A single adapter serves for the view's whole life, and setData only swaps its rows, so a
     * callback set through setDetialcallback stays in place.
     */
    private final MatchAnalyseAdapter adapter = new MatchAnalyseAdapter();

    public MatchAnalysePlayView(Context context) {
        this(context, null);
    }

    public MatchAnalysePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_match_analyse_play, this, true);
        titleView = findViewById(R.id.tv_play_title);
        recordView = findViewById(R.id.tv_play_record);
        emptyView = findViewById(R.id.tv_play_empty);
        ((InnerListView) findViewById(R.id.lv_play)).setAdapter(adapter);
    }

    public void setDetialcallback(MatchAnalyseAdapter.DetailCallback callback) {
        adapter.setDetailCallback(callback);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the matches with the record of the match's host team (isHost) or guest team.
     */
    public void setAllMatchData(FootballJbsData data, List<PBPStangingItem> matches, boolean isHost) {
        // data must not be null. The chosen name is both what the adapter receives and what
        // results are counted from.
        String team = isHost ? data.getHn() : data.getGn();
        adapter.setData(matches, team);
        int won = 0;
        int drawn = 0;
        int lost = 0;
        if (matches != null) {
            for (PBPStangingItem match : matches) {
                int result = MatchAnalyseAdapter.result(match, team);
                // Any result other than 3 or 1 counts as lost, including unexpected values.
                if (result == 3) won++;
                else if (result == 1) drawn++;
                else lost++;
            }
        }
        boolean empty = matches == null || matches.isEmpty();
        // For example, five matches with two wins and one draw read "Team 2胜1平2负".
        recordView.setText(empty ? "" : team + " " + won + "胜" + drawn + "平" + lost + "负");
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
