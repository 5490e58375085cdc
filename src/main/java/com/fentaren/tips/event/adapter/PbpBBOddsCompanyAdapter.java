/*
 * Keeps its own copy of the bookmakers and the index of the selected one, which starts at -1.
 * setSelectedPos doesn't notify, so the caller moves the selection with it and then redraws.
 * getView styles the row at that index as selected and every other row as normal. getSelectedData
 * reads the company at that index.
 */
package com.fentaren.tips.event.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PbpBBOddsCompany;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmakers beside a basketball odds history, the selected one highlighted; none is selected
 * until one is picked.
 */
public class PbpBBOddsCompanyAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PbpBBOddsCompany> companies = new ArrayList<>();
    /**
     * -1 means none is selected. getSelectedData must not run while the index is -1 or past the
     * end, because get would throw IndexOutOfBoundsException.
     */
    private int selectedPos = -1;

    public PbpBBOddsCompanyAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void updateData(List<PbpBBOddsCompany> data) {
        companies.clear();
        // data must be non-null. The selected index is kept as a plain number through a refresh,
        // so afterwards it may point at a different company or past the end.
        companies.addAll(data);
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        // No redraw happens here; the highlight moves only when the list next redraws.
        this.selectedPos = selectedPos;
    }

    public PbpBBOddsCompany getSelectedData() {
        return companies.get(selectedPos);
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.n_sp_company_item, parent, false);
        }
        // Every styled property is set for both the selected and the normal state, so a reused
        // view drops the highlight of its old position.
        boolean selected = position == selectedPos;
        TextView name = convertView.findViewById(R.id.company_item_name);
        name.setText(companies.get(position).getName());
        name.setTextColor(Color.parseColor(selected ? "#525252" : "#3C414F"));
        convertView.findViewById(R.id.divider).setVisibility(selected ? View.VISIBLE : View.GONE);
        // The background, the divider and the text color change together to mark the selected row.
        convertView.findViewById(R.id.item_view).setBackgroundResource(selected ? R.drawable.company_list_pressed : R.drawable.company_list_normal);
        return convertView;
    }
}
