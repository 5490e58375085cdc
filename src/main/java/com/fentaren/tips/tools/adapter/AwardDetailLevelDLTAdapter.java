/*
 * Binds prize-level rows into layout_award_detail_level_dlt. Each row holds the base injected
 * count and award, plus an append count and an append award. Every amount goes straight to
 * MoneyUtil.formatMoney without an empty check. The last row hides the append title and both
 * append values, while every other row shows them.
 */
package com.fentaren.tips.tools.adapter;

import android.support.v4.content.ContextCompat;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.AwardResultLevel;
import com.fentaren.tips.tools.utils.AwardResultViews;

import java.util.List;

public class AwardDetailLevelDLTAdapter extends BaseDelegateAdapter<List<AwardResultLevel>> {

    public AwardDetailLevelDLTAdapter(List<AwardResultLevel> data) {
        super(AwardResultViews.createListLayoutHelper(), data.size(), data, 4101);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_level_dlt;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        AwardResultLevel data = getData().get(position);

        String name = data.getName();
        String injectNum = data.getInjectedNum();
        String awardNum = data.getAward();

        holder.setText(R.id.awards_title, name);
        holder.setText(R.id.awards_injected, MoneyUtil.formatMoney(injectNum));
        holder.setText(R.id.awards_detail, MoneyUtil.formatMoney(awardNum));

        // This is true only at the final index, for example position 4 in a five-item list.
        boolean isLast = getData().size() - 1 == position;
        int rawColorResourse = (position % 2 == 0) ? R.color.award_result_item_background : R.color.white;
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(getContext(), rawColorResourse));

        // The append text is set on every row, including the last one where its view is then
        // hidden. The visibility must be set on every bind because a recycled last-row view can
        // later be reused for an earlier position.
        holder.setText(R.id.awards_injected_append, MoneyUtil.formatMoney(data.getAppendNum()));
        holder.setVisible(R.id.awards_detail_append, !isLast);
        holder.setVisible(R.id.awards_injected_append, !isLast);
        holder.setVisible(R.id.awards_append_title, !isLast);
        holder.setText(R.id.awards_detail_append, MoneyUtil.formatMoney(data.getAppendAward()));
    }
}
