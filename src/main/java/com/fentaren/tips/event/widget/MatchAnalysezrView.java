/*
 * Inflates a layout holding two vertical RecyclerViews, each with its own adapter: one for the
 * whole squad and one for missing players. updateAlldata passes each adapter its player string,
 * turning null into "". It hides the missing-players block when that string is null or empty.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.FootballBallZhengrongAdapter;

/**
 * A football team's squad on the analysis page: all its players, then the players who miss the
 * match (hidden when none do).
 */
public class MatchAnalysezrView extends LinearLayout {

    private final FootballBallZhengrongAdapter allAdapter;
    private final FootballBallZhengrongAdapter weakAdapter;
    private final View weakBlock;

    public MatchAnalysezrView(Context context) {
        this(context, null);
    }

    public MatchAnalysezrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_match_analyse_zr, this, true);
        allAdapter = new FootballBallZhengrongAdapter(context);
        weakAdapter = new FootballBallZhengrongAdapter(context);
        setup((RecyclerView) findViewById(R.id.rv_zr_all), allAdapter);
        setup((RecyclerView) findViewById(R.id.rv_zr_weak), weakAdapter);
        weakBlock = findViewById(R.id.ll_zr_weak);
    }

    /**
     * Nested scrolling is turned off so each list moves with the enclosing scroll container
     * instead of scrolling by itself.
     */
    private void setup(RecyclerView list, FootballBallZhengrongAdapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    public void updateAlldata(String allPlayers, String weakPlayers) {
        allAdapter.setData(allPlayers == null ? "" : allPlayers);
        weakAdapter.setData(weakPlayers == null ? "" : weakPlayers);
        // Visibility is judged on the raw argument, so both null and "" hide the block, while the
        // adapter still receives "".
        weakBlock.setVisibility(TextUtils.isEmpty(weakPlayers) ? View.GONE : View.VISIBLE);
    }
}
