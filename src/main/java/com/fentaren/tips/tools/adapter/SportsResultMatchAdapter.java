/*
 * Holds the result list's delegate adapters and supplies sticky group headers for the list.
 * setMatches stores the list and installs one child adapter for all of it, chosen by lottery type.
 * The header callbacks read the same list by position to get each match's group key. setMatches
 * must run before any header callback, because matches stays null until then.
 */
package com.fentaren.tips.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.MatchData;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 足彩结果列表中所有比赛类型的Adapter。主要负责分组
 */
public class SportsResultMatchAdapter extends DelegateAdapter implements StickyRecyclerHeadersAdapter<SportsResultMatchAdapter.HeaderViewHolder> {

    private List<MatchData> matches;
    private Context context;
    public SportsResultMatchAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public SportsResultMatchAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        super(layoutManager, hasConsistItemType);
    }

    public void setMatches(String lotteryType, List<MatchData> matches) {
        this.matches = matches;
        List<Adapter> adapters = new LinkedList<>();
        // Type "84" gets the score-verdict adapter; every other type gets the common one, which
        // handles its own per-type differences.
        if ("84".equals(lotteryType)) {
            adapters.add(new MatchResultSFGGAdapter(matches));
        } else {
            adapters.add(new MatchResultCommonAdapter(lotteryType, matches));
        }
        // Replacing the adapter list drops the previous child, and notifyDataSetChanged redraws
        // the rows and headers for the new list.
        setAdapters(adapters);
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Matches with the same group key get the same id, so the sticky-header library groups
        // them under one header; a null match or an empty key returns -1.
        MatchData item = getMatch(position);
        if (item == null) {
            return -1;
        }
        String groupKey = item.getGroupKey();
        if (TextUtils.isEmpty(groupKey)) {
            return -1;
        }
        return Math.abs(groupKey.hashCode());
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The context is taken from the first parent and reused for later header inflations.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View result = inflater.inflate(R.layout.layout_award_item_match_header, parent, false);
        return new HeaderViewHolder(result);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        MatchData matchData = getMatch(position);
        if (matchData != null) {
            // The header text is the group key itself, the same value getHeaderId hashes for
            // grouping.
            viewholder.titleView.setText(matchData.getGroupKey());
        }
    }

    private MatchData getMatch(int position) {
        return matches.get(position);
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.match_header_title);
        }
    }
}
