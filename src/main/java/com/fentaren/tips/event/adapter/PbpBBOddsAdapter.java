/*
 * Keeps a list of per-company odds rows, which updateData replaces or extends. It also keeps a
 * showType, set by the caller, that decides how many values each row shows. A tap collects the
 * companies of all rows in row order and starts PbpBBOddsDetailActivity. It passes that company
 * list, the itemId from the constructor, the kind and the tapped position, and the position
 * indexes the company list.
 */
package com.fentaren.tips.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.activity.PbpBBOddsDetailActivity;
import com.fentaren.tips.event.entity.PbpBBOddsCompany;
import com.fentaren.tips.event.entity.PbpBBOddsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Basketball odds rows of one kind (0 handicap, 1 total points, 2 win/lose), one per company: the
 * first and the current values (two for win/lose). Tapping a row opens the changes of that
 * company's odds of the kind.
 */
public class PbpBBOddsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final String itemId;
    private final List<PbpBBOddsData> rows = new ArrayList<>();
    /**
     * Stays 0 until setShowType is called. That call doesn't redraw, so set the type before data
     * arrives.
     */
    private int showType;

    public PbpBBOddsAdapter(LayoutInflater inflater, String itemId) {
        this.inflater = inflater;
        this.itemId = itemId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Shows these rows, after the shown ones when append is set; null shows none.
     */
    public void updateData(List<PbpBBOddsData> data, boolean append) {
        // append keeps the earlier rows. For example, 20 rows plus 10 appended gives 30, and a
        // tapped position then indexes all 30.
        if (!append) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pbp_bb_odds, parent, false);
        }
        PbpBBOddsData row = rows.get(position);
        // Only win/lose (2) shows two values. Every other kind, including the default 0, shows
        // three.
        boolean three = showType != 2;
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(row.getCompany().getName());
        ((TextView) convertView.findViewById(R.id.tv_first)).setText(join(three, row.getFirst1(), row.getFirst2(), row.getFirst3()));
        ((TextView) convertView.findViewById(R.id.tv_now)).setText(join(three, row.getNow1(), row.getNow2(), row.getNow3()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built on click, not on bind, so it includes every row loaded by
                // then, appended pages too.
                ArrayList<PbpBBOddsCompany> companies = new ArrayList<>();
                for (PbpBBOddsData data : rows) {
                    companies.add(data.getCompany());
                }
                // position is final so the listener keeps it. It indexes companies correctly
                // because companies follows the order of rows.
                v.getContext().startActivity(PbpBBOddsDetailActivity.getStartIntent(v.getContext(), companies, itemId, showType, position));
            }
        });
        return convertView;
    }

    private static String join(boolean three, String first, String second, String third) {
        // Two spaces separate the values: a, b, c give "a  b  c", and with three false the result
        // is just "a  b". A null value shows as the text "null".
        return three ? first + "  " + second + "  " + third : first + "  " + second;
    }
}
