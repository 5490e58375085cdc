/*
 * Keeps a list of change rows, which updateData replaces or extends and reverseData flips in
 * place. A showType set by the caller hides the third value for win/lose (2). Each row is one
 * item_pbp_bb_odds_detail view showing that change's current values and its time.
 */
package com.fentaren.tips.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PbpBBOddsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The changes of one company's basketball odds of a kind, one row per change: the three values
 * (two for win/lose, 2) and the time of the change.
 */
public class PbpBBOddsDetailAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PbpBBOddsData> rows = new ArrayList<>();
    /**
     * Stays 0 until setShowType is called. That call doesn't redraw, and kinds 0 and 1 show all
     * three values.
     */
    private int showType;

    public PbpBBOddsDetailAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Shows these changes, after the shown ones when append is set; null shows none.
     */
    public void updateData(List<PbpBBOddsData> data, boolean append) {
        // With append, new changes go after the shown ones in the order received. After a
        // reverseData they still go at the end and are not re-sorted.
        if (!append) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows the changes in the other order of time.
     */
    public void reverseData() {
        // Reverses in place whatever is loaded, so t1, t2, t3 becomes t3, t2, t1, and a second
        // call restores the first order.
        Collections.reverse(rows);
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
            convertView = inflater.inflate(R.layout.item_pbp_bb_odds_detail, parent, false);
        }
        PbpBBOddsData row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.tv_value1)).setText(row.getNow1());
        ((TextView) convertView.findViewById(R.id.tv_value2)).setText(row.getNow2());
        TextView third = convertView.findViewById(R.id.tv_value3);
        // The third view is filled even when hidden, so switching kinds only needs a redraw.
        third.setVisibility(showType == 2 ? View.GONE : View.VISIBLE);
        third.setText(row.getNow3());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(row.getTime());
        return convertView;
    }
}
