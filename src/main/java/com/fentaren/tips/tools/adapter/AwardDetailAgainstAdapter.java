/*
 * Binds one row per AwardResultAgainst into layout_award_detail_against, using the list layout
 * helper from AwardResultViews. Each row shows the id, the host team, a joined score, the guest
 * team and the result. Rows alternate between two background colors by position.
 */
package com.fentaren.tips.tools.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.AwardResultAgainst;
import com.fentaren.tips.tools.utils.AwardResultViews;

import java.util.List;

/**
 * @describe：对阵比分
 */
public class AwardDetailAgainstAdapter extends BaseDelegateAdapter<List<AwardResultAgainst>> {

    public AwardDetailAgainstAdapter(List<AwardResultAgainst> awardResultAgainst) {
        // The row count comes from the list size at construction time, and a null list fails here
        // with a NullPointerException.
        super(AwardResultViews.createListLayoutHelper(), awardResultAgainst.size(), awardResultAgainst, 4103);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_against;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        AwardResultAgainst item = getData().get(position);
        holder.setText(R.id.result_detail_item_id, item.getId());
        holder.setText(R.id.result_detail_item_home_team, item.getHostTeam());

        String result;
        // Both scores must be non-empty to form a score such as "2-1" from host "2" and guest "1".
        // If either score is null or empty, a single "-" is shown instead of a half-filled score
        // like "2-".
        if (!TextUtils.isEmpty(item.getHostScore()) && !TextUtils.isEmpty(item.getGuestScore())) {
            result = item.getHostScore() + "-" + item.getGuestScore();
        } else {
            result = "-";
        }

        holder.setText(R.id.result_detail_item_result_desc, result);
        holder.setText(R.id.result_detail_item_gest_team, item.getGuestTeam());
        // A null or empty result is shown as "*".
        holder.setText(R.id.result_detail_item_result, TextUtils.isEmpty(item.getResult()) ? "*" : item.getResult());

        // Even positions (0, 2, 4…) get award_result_item_background and odd positions get white,
        // which stripes the rows. The color is set on every bind so that a recycled view never
        // keeps the color of its previous position.
        int rawColorResourse = (position % 2 == 0) ? R.color.award_result_item_background : R.color.white;
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(getContext(), rawColorResourse));
    }
}
