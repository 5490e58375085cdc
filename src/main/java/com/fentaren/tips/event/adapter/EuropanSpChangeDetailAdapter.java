/*
 * A list adapter that keeps its own list of odds changes, loaded by updateData, and draws each
 * change as one item_sp_change_detail row. The type given to the constructor never changes and
 * decides which columns show and in what order. The relativeTime flag, flipped by changTime,
 * decides how the time column reads. Every method that changes state ends with
 * notifyDataSetChanged, so the list redraws from the new state.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.utils.MatchTextUtils;

import java.util.ArrayList;

/**
 * The changes of one company's odds, one row per change in the columns of the odds type: win,
 * draw, loss and return rate for European odds (1); home water, line and away water for Asian (2)
 * and over/under (3) odds; win, draw and loss for Kelly (4); then the time of the change, either
 * as it is or as how long ago.
 */
public class EuropanSpChangeDetailAdapter extends BaseAdapter {

    private final Context context;
    private final int type;
    /**
     * updateData copies the caller's elements into this list, so later changes to the caller's
     * list don't reach the rows.
     */
    private final ArrayList<Odds> rows = new ArrayList<>();
    /**
     * Starts false, so times first show as given.
     */
    private boolean relativeTime;

    public EuropanSpChangeDetailAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void updateData(ArrayList<Odds> odds) {
        rows.clear();
        // The list passed in must not be null, because addAll would throw after the rows have
        // already been cleared.
        rows.addAll(odds);
        notifyDataSetChanged();
    }

    public void clearData() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Switches the time column between the time of the change and how long ago it was.
     */
    public void changTime() {
        relativeTime = !relativeTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are reused, and every field below is set on each call, so nothing from an
            // earlier row stays in a reused view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sp_change_detail, parent, false);
        }
        Odds odds = rows.get(position);
        // For Asian (2) and over/under (3) odds, the middle column shows p3 and the right column
        // shows p2. A row with p1=a, p2=b, p3=c therefore reads a, c, b, which puts the line
        // between the two waters.
        boolean handicap = type == 2 || type == 3;
        ((TextView) convertView.findViewById(R.id.tv_p1)).setText(odds.getNew_p1());
        ((TextView) convertView.findViewById(R.id.tv_p2)).setText(handicap ? odds.getNew_p3() : odds.getNew_p2());
        ((TextView) convertView.findViewById(R.id.tv_p3)).setText(handicap ? odds.getNew_p2() : odds.getNew_p3());
        TextView returnRate = convertView.findViewById(R.id.tv_return_rate);
        // The return rate is filled for every type but only visible for European odds (1). For
        // other types GONE hides it so it takes no space.
        returnRate.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        returnRate.setText(odds.getReturnRate());
        String time = odds.getLastTime();
        ((TextView) convertView.findViewById(R.id.tv_change_time)).setText(relativeTime
                ? MatchTextUtils.formatRelativeTime(time, System.currentTimeMillis()) : time);
        return convertView;
    }
}
