/*
 * A grid adapter over its own copy of the leagues and over a list of selected league ids that it
 * shares with its caller. Taps add ids to or remove ids from that same list object, so the caller
 * sees the change without asking. getSelectList reads the selection back, limited to the leagues
 * currently shown. refresh replaces the leagues but keeps the selection, so ids of leagues no
 * longer shown stay in the shared list but are left out of getSelectList.
 */
package com.fentaren.tips.event.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.LeaguesName;

import java.util.ArrayList;
import java.util.List;

/**
 * The leagues of the filter as a grid of names with their match counts; tapping a league selects
 * or deselects it.
 */
public class EventFilterAdapter extends BaseAdapter {

    private final List<LeaguesName> leagues = new ArrayList<>();
    /**
     * Held by reference, not copied. It must be non-null before getView, getSelectList or a tap
     * runs, since each of them calls it.
     */
    private ArrayList<String> selectList;

    public EventFilterAdapter(List<LeaguesName> leagues, ArrayList<String> selectList) {
        if (leagues != null) {
            this.leagues.addAll(leagues);
        }
        this.selectList = selectList;
    }

    /**
     * Shows these leagues; the selection stays.
     */
    public void refresh(List<LeaguesName> data) {
        leagues.clear();
        if (data != null) {
            leagues.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects these league ids instead.
     */
    public void setSelectList(ArrayList<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    /**
     * The selected league ids that are among the shown leagues, in the shown order.
     */
    public ArrayList<String> getSelectList() {
        ArrayList<String> ids = new ArrayList<>();
        for (LeaguesName league : leagues) {
            // The result follows the shown order, not the selection order. With shown leagues A,
            // B, C and selection [C, X, A], the result is [A, C].
            if (selectList.contains(league.getLid())) {
                ids.add(league.getLid());
            }
        }
        return ids;
    }

    @Override
    public int getCount() {
        return leagues.size();
    }

    @Override
    public Object getItem(int position) {
        return leagues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_filter, parent, false);
        }
        final LeaguesName league = leagues.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_league);
        // A league named N with count 12 shows as N(12).
        name.setText(league.getName() + "(" + league.getCount() + ")");
        boolean selected = selectList.contains(league.getLid());
        // The selection shows in two ways: the view's selected state, and white text instead of
        // grey.
        name.setSelected(selected);
        name.setTextColor(selected ? Color.WHITE : Color.parseColor("#525252"));
        // A new listener is built on each bind and holds this row's league, so a reused view
        // always toggles the league it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, so one call both deselects and
                // tells whether to select. Each tap therefore flips the state once and never adds
                // an id twice.
                if (!selectList.remove(league.getLid())) {
                    selectList.add(league.getLid());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
