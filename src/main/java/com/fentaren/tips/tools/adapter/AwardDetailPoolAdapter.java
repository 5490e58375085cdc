/*
 * Shows the sales and pool block of an award detail as one row. When the detail has no award
 * levels, the whole block is hidden. Otherwise total sales are always shown, and the pool amount
 * is shown only when LotteryType.hasAwardPool accepts the gid. Both amounts go through
 * formatAmount, which divides by 1E08 and keeps at most two decimals, rounded down.
 */
package com.fentaren.tips.tools.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.LotteryType;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.AwardResultDetail;
import com.fentaren.tips.tools.entity.AwardResultLevel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AwardDetailPoolAdapter extends BaseDelegateAdapter<AwardResultDetail> {

    public AwardDetailPoolAdapter(AwardResultDetail data) {
        super(new LinearLayoutHelper(), 1, data, 4099);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_pool;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        AwardResultDetail data = getData();
        View containerView = holder.getView(R.id.result_pool_container);
        List<AwardResultLevel> levels = data.getAwardLevels();

        // A null list and an empty list are treated alike: the container goes GONE, so total sales
        // are hidden too even when they are present.
        if (levels == null || levels.isEmpty()) {
            containerView.setVisibility(View.GONE);
        } else {
            // Applies ScoreTextViewHelper's typeface to both amount views, and only on binds where
            // the block is visible.
            holder.setTypeface(ScoreTextViewHelper.getTypeface(getContext()), R.id.result_total_sales, R.id.result_award_pools);
            containerView.setVisibility(View.VISIBLE);

            String totalSales = data.getTotalSales();
            String curretPool = data.getCurretPool();

            holder.setText(R.id.result_total_sales, formatAmount(totalSales));
            if (LotteryType.hasAwardPool(data.getGid())) {
                // 显示奖池金额
                holder.setText(R.id.result_award_pools, formatAmount(curretPool));
                holder.setVisibility(R.id.result_award_pool_container, View.VISIBLE);
            } else {
                // 不显示奖池金额
                holder.setVisibility(R.id.result_award_pool_container, View.GONE);
            }
        }
    }

    /**
     * 销售额、奖池金额，以亿为单位
     */
    private String formatAmount(String amount) {
        // A null or empty amount is shown as "*" and is never parsed.
        if (TextUtils.isEmpty(amount)) {
            return "*";
        }
        DecimalFormat df = new DecimalFormat("#0.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(MoneyUtil.toDouble(amount) / 1E08);
    }
}
