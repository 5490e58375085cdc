/*
 * Renders the single header row of an award detail: the issue number with the 期 suffix, the
 * formatted award time, a "more" link, and the drawn codes. The shared AwardResultViews renderer
 * builds the codes inside result_container. The container is cleared on each bind, and
 * addDrawTimeIfEmpty runs first and decides whether code views are added at all. Otherwise the gid
 * picks one of two drawing styles. The more link opens AwardHistoryActivity for this detail's gid
 * and is hidden when hideMore is set.
 */
package com.fentaren.tips.tools.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.activity.AwardHistoryActivity;
import com.fentaren.tips.tools.entity.AwardResultDetail;
import com.fentaren.tips.tools.utils.AwardResultViews;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AwardDetailHeaderAdapter extends BaseDelegateAdapter<AwardResultDetail> {

    /**
     * Fixed at construction. When true, result_more is set to GONE, so it takes no space and
     * cannot be tapped.
     */
    private boolean hideMore;

    public AwardDetailHeaderAdapter(AwardResultDetail data, boolean hideMore) {
        super(new LinearLayoutHelper(), 1, data, 4098);
        this.hideMore = hideMore;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_header;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final AwardResultDetail detail = getData();
        holder.setText(R.id.result_pid, StringUtils.format("%s期", detail.getPid()));
        holder.setText(R.id.result_time, DateUtils.formatDate(detail.getAwardTime()));
        holder.setVisibility(R.id.result_more, hideMore ? View.GONE : View.VISIBLE);

        String gid = detail.getGid();
        LinearLayout resultContainer = (LinearLayout) holder.getView(R.id.result_container);
        final AwardResultViews renderer = AwardResultViews.getInstance();
        // Clearing is needed because the holder is recycled; without it, views from an earlier
        // bind would stay and the codes would appear twice.
        resultContainer.removeAllViews();

        // When this returns true, none of the code or try-code views below are added.
        boolean isSpecial = renderer.addDrawTimeIfEmpty(resultContainer, detail.getResultCode(), detail.getAwardTime());
        if (!isSpecial) {
            // For gid "81" and "80", codes are laid out to fit the screen width less DensityUtil.dp2px(30.0F)
            // and no try codes are shown. All other gids get plain code views followed by try
            // codes at size 14.0F.
            if ("81".equals(gid) || "80".equals(gid)) {
                int trySize = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dp2px(30.0F);
                renderer.addSfcBalls(resultContainer, detail.getResultCode(), true, trySize);
            } else {
                renderer.addBalls(resultContainer, detail.getResultCode(), true);
                renderer.addTrialCode(resultContainer, gid, detail.getTryCode(), 14.0F);
            }
        }

        holder.setOnClickListener(R.id.result_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the final detail and reads its gid when the link is
                // clicked.
                AwardHistoryActivity.startActivity(getContext(), detail.getGid());
            }
        });
    }
}
