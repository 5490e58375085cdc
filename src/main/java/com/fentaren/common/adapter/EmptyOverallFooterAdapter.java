/*
 * Single-row footer with two modes. Built with no arguments it shows only the "overall" view.
 * Built with a game type it shows an empty-state view with a message and an icon picked by sport.
 */
package com.fentaren.common.adapter;

import android.text.TextUtils;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

public class EmptyOverallFooterAdapter extends BaseDelegateAdapter {
    private String gameType;
    private String emptyText;

    /**
     * Stays true for both game-type constructors; only the no-argument constructor clears it,
     * switching the row to the overall view.
     */
    private boolean hasContent = true;

    public EmptyOverallFooterAdapter(String gameType, String emptyText) {
        super(new LinearLayoutHelper(), 1, "", 4104);
        this.gameType = gameType;
        this.emptyText = emptyText;
    }

    public EmptyOverallFooterAdapter(String gameType) {
        // An empty message here makes convert fall back to the default 暂无内容~ (no content) text.
        this(gameType, "");
    }

    public EmptyOverallFooterAdapter() {
        super(new LinearLayoutHelper(), 1, "", 4104);
        this.hasContent = false;
    }

    @Override
    protected int getItemLayoutID(int type) {
        return R.layout.layout_item_empty_overall_footer;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // Both views are hidden first so a recycled row never shows the view left from an earlier
        // mode.
        holder.setVisible(R.id.empty, false);
        holder.setVisible(R.id.overall, false);

        if (!hasContent) {
            holder.setVisible(R.id.overall, true);
            return;
        }
        holder.setVisible(R.id.empty, true);
        holder.setText(R.id.tv_des, TextUtils.isEmpty(emptyText) ? "暂无内容~" : emptyText);
        // Football types get the football image, basketball types the basketball image, and any
        // other type, including null if LotteryConstants accepts it, gets the generic no-content
        // image.
        if (LotteryConstants.isFootballType(gameType)) {
            holder.setImageResource(R.id.iv, R.drawable.overall_football);
        } else if (LotteryConstants.isBasketballType(gameType)) {
            holder.setImageResource(R.id.iv, R.drawable.overall_basketball);
        } else {
            holder.setImageResource(R.id.iv, R.drawable.nocontent);
        }
    }
}
