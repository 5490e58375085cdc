/*
 * Adds nothing to EuropanOddsAdapter: the constructor passes the context, the odds list and the
 * odds type straight up, so Kelly rows behave exactly as that class makes them.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;

import com.fentaren.tips.event.entity.Odds;

import java.util.ArrayList;

/**
 * Kelly index rows, one per company, shown and opened as the European odds rows are.
 */
public class KaiLiOddsAdapter extends EuropanOddsAdapter {

    public KaiLiOddsAdapter(Context context, ArrayList<Odds> odds, int oddsType) {
        super(context, odds, oddsType);
    }
}
