/*
 * Binds one row per AwardResult for sports lotteries into layout_item_award_result, choosing one
 * of three display modes from the gid. Gids "70" and "71" form specialMode: the title shows only
 * the lottery name, the issue is hidden, and the time gets a 10dp left margin. Gids "85" and "84"
 * form unSpecifiedMode: the issue is cut at the first "|". All other gids follow pidAsTitle. The
 * codes are drawn as a summary in the first two modes and through addSfcBalls otherwise, and
 * tapping a row that has a gid opens AwardResultDetailActivity.
 */
package com.fentaren.tips.tools.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.LotteryInfo;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.activity.AwardResultDetailActivity;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.utils.AwardResultViews;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * @describe：竞彩开奖Adapter
 */
public class AwardResultSportsAdapter extends BaseDelegateAdapter<List<AwardResult>> {

    private boolean pidAsTitle;
    /**
     * In unSpecifiedMode, only the part of pid before the first occurrence of this separator is
     * shown.
     */
    private static final String pidSeparator = "|";

    public AwardResultSportsAdapter(List<AwardResult> awardResultList) {
        this(awardResultList, false);
    }

    /**
     * 构造函数
     *
     * @param awardResultList 开奖数据
     * @param pidAsTitle      是否将期号显示在上面
     */
    public AwardResultSportsAdapter(List<AwardResult> awardResultList, boolean pidAsTitle) {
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
        final String gid = result.getGid();
        String pid = result.getPid();

        // True for "71" and "84", one gid from each of the two special groups. It is read only
        // when calling addResultSummary.
        boolean expandMode = "71".equals(gid) || "84".equals(gid);

        boolean specialMode = false;
        boolean unSpecifiedMode = false;

        TextView textView = (TextView) holder.getView(R.id.result_time);
        // This one params object is changed in every branch and set back on the view afterwards. A
        // recycled row therefore always gets its margin reset, and never keeps the 10dp margin
        // from an earlier specialMode bind.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // The checks exclude each other, so at most one of the two mode flags is true; any other
        // gid leaves both false.
        if ("70".equals(gid) || "71".equals(gid)) {
            specialMode = true;
        } else if ("85".equals(gid) || "84".equals(gid)) {
            unSpecifiedMode = true;
        }

        if (!unSpecifiedMode) {
            if (specialMode) {
                holder.setText(R.id.result_pid, "");
                holder.setVisibility(R.id.result_pid, View.GONE);
                holder.setText(R.id.result_title, LotteryInfo.getLotteryName(gid));
                param.leftMargin = DensityUtils.dpToPx(getContext(), 10.0F);
            } else {
                // In normal mode, the issue moves between result_pid and result_title according to
                // pidAsTitle, in the same way as the digits adapter.
                holder.setText(R.id.result_pid, pidAsTitle ? "" : pid + "期");
                holder.setVisibility(R.id.result_pid, View.VISIBLE);
                holder.setText(R.id.result_title, pidAsTitle ? (pid + "期") : LotteryInfo.getLotteryName(gid));
                param.leftMargin = DensityUtils.dpToPx(getContext(), 5.0F);
            }
        } else {
            // For example, pid "123|4" shows "123期", pid "123" with no separator is kept whole,
            // and a null or empty pid shows "--期".
            String tmpPid = "--";
            if (!TextUtils.isEmpty(pid)) {
                int sepIndex = pid.indexOf(pidSeparator);
                tmpPid = sepIndex >= 0 ? pid.substring(0, sepIndex) : pid;
            }
            holder.setText(R.id.result_pid, tmpPid + "期");
            holder.setVisibility(R.id.result_pid, View.VISIBLE);
            holder.setText(R.id.result_title, LotteryInfo.getLotteryName(gid));
            param.leftMargin = DensityUtils.dpToPx(getContext(), 5.0F);
        }
        textView.setLayoutParams(param);
        textView.setText(DateUtils.formatDate(result.getAwardTime()));

        // 开奖号码
        LinearLayout resultContainer = (LinearLayout) holder.getView(R.id.result_container);
        resultContainer.removeAllViews();

        AwardResultViews renderer = AwardResultViews.getInstance();
        // Special and unspecified modes draw match codes. Normal mode fits the codes into the
        // screen width less DensityUtil.dp2px(40.0F).
        if (specialMode || unSpecifiedMode) {
            // In both special modes, the codes are drawn as a summary instead of as balls.
            renderer.addResultSummary(resultContainer, result.getCode(), expandMode);
        } else {
            int trySize = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dp2px(40.0F);
            // As in the digits adapter, the flag is true for all rows unless pidAsTitle is set, in
            // which case only position 0 gets true.
            renderer.addSfcBalls(resultContainer, result.getCode(), !pidAsTitle || position == 0, trySize);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the final result of this bind; a null or empty gid makes
                // the tap do nothing.
                if (TextUtils.isEmpty(result.getGid())) return;
                // 跳转详情页面
                AwardResultDetailActivity.startActivity(getContext(), result, pidAsTitle);
            }
        });
    }

}
