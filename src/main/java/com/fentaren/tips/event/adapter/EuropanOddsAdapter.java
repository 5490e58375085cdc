/*
 * Keeps a copy of the odds list plus two comma-joined strings of every company's name and id,
 * rebuilt together in updateData. getView inflates or reuses a row, fills the first odds and time
 * directly, and passes each current value with its first value to MatchTextUtils for the trend
 * icon. A row's click sends the full company lists, the row's company, stage and id, and the fixed
 * oddsType to SpChangeActivity.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.activity.SpChangeActivity;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.utils.MatchTextUtils;

import java.util.ArrayList;

/**
 * European odds rows, one per company: first and current win, draw and loss odds with their trend
 * and the time of the last change. Tapping a row opens SpChangeActivity for that company with this
 * adapter's odds type.
 */
public class EuropanOddsAdapter extends BaseAdapter {

    private final ArrayList<Odds> rows = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    private final int oddsType;
    private String companyList;
    private String companyIdList;

    public EuropanOddsAdapter(Context context, ArrayList<Odds> odds, int oddsType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.oddsType = oddsType;
        // The constructor goes through updateData, so the company strings stay null until a
        // non-empty list arrives.
        updateData(odds);
    }

    /**
     * Shows these companies' odds; null or empty input keeps the rows shown.
     */
    public void updateData(ArrayList<Odds> odds) {
        if (odds == null || odds.isEmpty()) {
            return;
        }
        // rows holds its own copy, so later changes to the caller's list don't reach the adapter
        // until updateData runs again.
        rows.clear();
        rows.addAll(odds);
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // Joins in row order with no trailing comma: companies A and B with ids 1 and 2 give "A,B"
        // and "1,2", so entry i of each string is row i.
        for (int i = 0; i < odds.size(); i++) {
            if (i > 0) {
                names.append(",");
                ids.append(",");
            }
            names.append(odds.get(i).getCompany());
            ids.append(odds.get(i).getCompanyId());
        }
        companyList = names.toString();
        companyIdList = ids.toString();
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
            // Only a null convertView inflates; a reused row keeps its views and gets every field
            // and the click listener set again below.
            convertView = inflater.inflate(R.layout.item_asian_odds, parent, false);
        }
        final Odds odds = rows.get(position);
        ((TextView) convertView.findViewById(R.id.company)).setText(odds.getCompany());
        ((TextView) convertView.findViewById(R.id.old_p1)).setText(odds.getOld_p1());
        ((TextView) convertView.findViewById(R.id.old_p2)).setText(odds.getOld_p2());
        ((TextView) convertView.findViewById(R.id.old_p3)).setText(odds.getOld_p3());
        ((TextView) convertView.findViewById(R.id.time)).setText(odds.getLastTime());
        showCurrent(convertView, R.id.new_p1, R.id.imge_new_p1, odds.getOld_p1(), odds.getNew_p1());
        showCurrent(convertView, R.id.new_p2, R.id.imge_new_p2, odds.getOld_p2(), odds.getNew_p2());
        showCurrent(convertView, R.id.new_p3, R.id.imge_new_p3, odds.getOld_p3(), odds.getNew_p3());
        // A new listener on each bind makes the click use this position's odds, not those of the
        // row the view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpChangeActivity.class);
                intent.putExtra(SpChangeActivity.COMPANY_NAME, odds.getCompany());
                intent.putExtra(SpChangeActivity.COMPANY_LIST, companyList);
                intent.putExtra(SpChangeActivity.COMPANYID_LIST, companyIdList);
                intent.putExtra(SpChangeActivity.CURRENT_QI, odds.getStage());
                intent.putExtra(SpChangeActivity.SP_TYPE, oddsType);
                intent.putExtra(SpChangeActivity.ITEM_ID, odds.getId());
                intent.putExtra(SpChangeActivity.ISBD, false);
                // NEW_TASK lets the start work when context is not an activity, e.g. an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private void showCurrent(View row, int valueId, int iconId, String first, String current) {
        TextView value = row.findViewById(valueId);
        value.setText(current);
        // The first value is the baseline the current one is compared against for the icon in
        // iconId.
        MatchTextUtils.applyTrendIndicator(value, first, current, (ImageView) row.findViewById(iconId));
    }
}
