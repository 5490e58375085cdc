/*
 * Binds one row per AwardResultLevel into layout_award_detail_level_common. Each row shows the
 * level name, the injected count and the award amount, with both amounts formatted by
 * MoneyUtil.formatMoney. Rows alternate backgrounds by position, and the row count is fixed from
 * the list size when the adapter is built.
 */
package com.fentaren.tips.tools.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.AwardResultLevel;
import com.fentaren.tips.tools.utils.AwardResultViews;

import java.util.List;

public class AwardDetailLevelCommonAdapter extends BaseDelegateAdapter<List<AwardResultLevel>> {

    public AwardDetailLevelCommonAdapter(List<AwardResultLevel> data) {
        super(AwardResultViews.createListLayoutHelper(), data.size(), data, 4101);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_level_common;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        AwardResultLevel data = getData().get(position);

        String name = data.getName();
        String injectNum = data.getInjectedNum();
        String awardNum = data.getAward();

        holder.setText(R.id.awards_title, name);
        // A null or empty count or amount shows "*" and is not passed to formatMoney; any other
        // value goes through it.
        holder.setText(R.id.awards_injected, TextUtils.isEmpty(injectNum) ? "*" : MoneyUtil.formatMoney(injectNum));
        holder.setText(R.id.awards_detail, TextUtils.isEmpty(awardNum) ? "*" : MoneyUtil.formatMoney(awardNum));

        // Same striping as the other list adapters: even positions use
        // award_result_item_background and odd positions use white.
        int rawColorResourse = (position % 2 == 0) ? R.color.award_result_item_background : R.color.white;
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(getContext(), rawColorResourse));
    }
}
