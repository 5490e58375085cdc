/*
 * Inflates its layout and keeps the title, the row container and the empty message. setMathdata
 * first discards earlier rows, then inflates one row per match from item_match_feature and fills
 * it. The empty message shows whenever no row ends up in the container.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PBPStangingItem;

import java.util.List;

/**
 * A team's coming matches on the football analysis page: its title and one line per match
 * (date, league, teams, how far away); with none it says so.
 */
public class MatchFeatureView extends LinearLayout {

    private final TextView titleView;
    private final LinearLayout rows;
    private final TextView emptyView;

    public MatchFeatureView(Context context) {
        this(context, null);
    }

    public MatchFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_match_feature, this, true);
        titleView = findViewById(R.id.tv_feature_title);
        rows = findViewById(R.id.ll_feature_rows);
        emptyView = findViewById(R.id.tv_feature_empty);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMathdata(List<PBPStangingItem> matches) {
        rows.removeAllViews();
        if (matches != null) {
            for (PBPStangingItem match : matches) {
                // Inflating against rows without attaching gives the row the container's layout
                // params; addView attaches it afterwards.
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_match_feature, rows, false);
                ((TextView) row.findViewById(R.id.tv_date)).setText(match.getTime());
                ((TextView) row.findViewById(R.id.tv_league)).setText(match.getLn());
                ((TextView) row.findViewById(R.id.tv_teams)).setText(match.getHn() + " VS " + match.getGn());
                ((TextView) row.findViewById(R.id.tv_later)).setText(match.getCommingLater());
                rows.addView(row);
            }
        }
        // Judged by the child count, so null and empty lists both show the message.
        emptyView.setVisibility(rows.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
