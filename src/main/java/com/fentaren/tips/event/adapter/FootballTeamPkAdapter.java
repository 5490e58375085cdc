/*
 * Turns the comma-separated titles, host values and guest values of one FootballTeachDatas into
 * rows, then hands them to the inherited setData, which draws them. The number of titles sets the
 * number of rows, and missing values are filled in.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;

import com.fentaren.tips.event.entity.FootballTeachDatas;
import com.fentaren.tips.event.entity.FootballTeamPkData;

import java.util.ArrayList;

/**
 * The compared figures of the technical side of a football match, rows as MatchTechniqueAdapter
 * shows them.
 */
public class FootballTeamPkAdapter extends MatchTechniqueAdapter {

    public FootballTeamPkAdapter(Context context) {
        super(context);
    }

    /**
     * One row per title; a value missing for a title shows as "0".
     */
    public void setData(FootballTeachDatas pks) {
        // Titles must be non-null. Host values "5,3" against titles "a,b,c" give host values 5, 3
        // and 0. split drops trailing empty fields, so "5,," counts as a single value.
        String[] titles = pks.getTitles().split(",");
        String[] host = pks.getHvalues() == null ? new String[0] : pks.getHvalues().split(",");
        String[] guest = pks.getGvalues() == null ? new String[0] : pks.getGvalues().split(",");
        ArrayList<FootballTeamPkData> rows = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            FootballTeamPkData row = new FootballTeamPkData();
            row.setTitle(titles[i]);
            row.setHvalue(i < host.length ? host[i] : "0");
            row.setGvalue(i < guest.length ? guest[i] : "0");
            rows.add(row);
        }
        // This calls the inherited List version, because the argument is an ArrayList rather than
        // a FootballTeachDatas.
        setData(rows);
    }
}
