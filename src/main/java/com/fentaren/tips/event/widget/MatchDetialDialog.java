/*
 * Inflates the dialog layout once in the constructor, keeps its root in content, and makes the
 * close button dismiss the dialog. setData looks up every view by id on each call and fills in the
 * league, date, teams and scores. It then rebuilds the event rows from scratch, so filling the
 * dialog with another match leaves no rows from the previous one.
 */
package com.fentaren.tips.event.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;
import com.fentaren.tips.event.entity.PBPEvent;

/**
 * A past match in a dialog: league and date, teams, full-time and half-time scores and its events
 * (minute, side, player); a tap on the close button dismisses it.
 */
public class MatchDetialDialog extends Dialog {

    private final View content;

    public MatchDetialDialog(Activity activity) {
        super(activity);
        content = LayoutInflater.from(activity).inflate(R.layout.dialog_match_detail, null);
        setContentView(content);
        content.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(MatchHistoryDetialData data) {
        ((TextView) content.findViewById(R.id.tv_league)).setText(data.getLn() + " " + data.getTime());
        ((TextView) content.findViewById(R.id.tv_host)).setText(data.getHn());
        ((TextView) content.findViewById(R.id.tv_guest)).setText(data.getGn());
        ((TextView) content.findViewById(R.id.tv_score)).setText(data.getHsc() + " - " + data.getAsc());
        TextView half = content.findViewById(R.id.tv_half_score);
        // The half-time line is hidden when the home half-time score is empty; its text is still
        // set either way.
        half.setVisibility(TextUtils.isEmpty(data.getHhsc()) ? View.GONE : View.VISIBLE);
        half.setText("半场 " + data.getHhsc() + " - " + data.getHasc());
        LinearLayout events = content.findViewById(R.id.ll_events);
        // Old event rows are removed first, because setData may be called again on the same
        // dialog.
        events.removeAllViews();
        if (data.getEvents() != null) {
            for (PBPEvent event : data.getEvents()) {
                TextView line = new TextView(getContext());
                // tType "0" credits the home team; any other value, null included, credits the
                // guest. Calling equals on the literal keeps a null tType from throwing.
                String side = "0".equals(event.gettType()) ? data.getHn() : data.getGn();
                // Reads like "23'  Home  Player", with two spaces between the parts.
                line.setText(event.getTime() + "'  " + side + "  " + event.getpName());
                events.addView(line);
            }
        }
    }
}
