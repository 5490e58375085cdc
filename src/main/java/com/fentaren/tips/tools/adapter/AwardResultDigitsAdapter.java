/*
 * Binds one row per AwardResult for number-draw lotteries into layout_item_award_result. Each row
 * shows a title and an issue, the award time, the drawn codes and the trial codes. Tapping a row
 * opens AwardResultDetailActivity. The pidAsTitle flag chooses between two title styles: the
 * lottery name as title with the issue beside it, or the issue as title with the issue view
 * hidden. The same flag is passed on to the detail page.
 */
package com.fentaren.tips.tools.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.LotteryInfo;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.activity.AwardResultDetailActivity;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.utils.AwardResultViews;

import java.util.List;

/**
 * @describe：数字彩开奖Adapter
 */
public class AwardResultDigitsAdapter extends BaseDelegateAdapter<List<AwardResult>> {

    /**
     * Set once per adapter. Besides the titles, it decides which rows get a true flag when
     * addBalls is called.
     */
    private boolean pidAsTitle;

    public AwardResultDigitsAdapter(List<AwardResult> awardResultList) {
        // With this constructor the lottery name is the title and the issue appears in result_pid.
        this(awardResultList, false);
    }

    /**
     * 构造函数
     *
     * @param awardResultList 开奖数据
     * @param pidAsTitle      是否将期号显示在上面
     */
    public AwardResultDigitsAdapter(List<AwardResult> awardResultList, boolean pidAsTitle) {
        super(new LinearLayoutHelper(), awardResultList.size(), awardResultList, 4105);
        this.pidAsTitle = pidAsTitle;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_award_result;
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {
        final AwardResult result = getData().get(position);
        // 彩种名称和期号
        if (pidAsTitle) {
            holder.setText(R.id.result_title, result.getPid() + "期");
            holder.setText(R.id.result_pid, "");
            holder.setVisibility(R.id.result_pid, View.GONE);
        } else {
            holder.setText(R.id.result_title, LotteryInfo.getLotteryName(result.getGid()));
            holder.setText(R.id.result_pid, result.getPid() + "期");
            holder.setVisibility(R.id.result_pid, View.VISIBLE);
        }

        // 开奖时间
        holder.setText(R.id.result_time, DateUtils.formatDate(result.getAwardTime()));

        // 开奖号码
        LinearLayout resultContainer = (LinearLayout) holder.getView(R.id.result_container);
        // Cleared on every bind so that the code views of a recycled row are not stacked on top of
        // the new ones.
        resultContainer.removeAllViews();

        AwardResultViews renderer = AwardResultViews.getInstance();
        boolean isSpecial = renderer.addDrawTimeIfEmpty(resultContainer, result.getCode(), result.getAwardTime());
        if (!isSpecial) {
            // The flag is true for every row when pidAsTitle is false. When pidAsTitle is true, it
            // is true only at position 0, so in a three-row list rows 1 and 2 get false.
            renderer.addBalls(resultContainer, result.getCode(), !pidAsTitle || position == 0);
        }

        // 试机号码
        renderer.addTrialCodeText(resultContainer, result.getGid(), result.getTryCode());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // A row whose gid is null or empty ignores the tap, and no detail page opens.
                    if (TextUtils.isEmpty(result.getGid())) return;
                    // 跳转详情页面
                    AwardResultDetailActivity.startActivity(getContext(), result, pidAsTitle);
                }
            }
        });
    }

}
