/*
 * Binds one row per expert in a ranking list shown through a vlayout delegate adapter. The row
 * count is taken from the list size at construction. convert gives the first three rows a medal
 * background and later rows a 1-based rank number. It then loads the avatar and fills the count
 * badge, name, title and score. The tag label and the percent view's visibility come from
 * rankType. Tapping a row routes to "/match/expert" with the row's userid as expertId.
 */
package com.fentaren.tips.match.adapter;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.MatchMasterResult;

import java.util.List;

/**
 * 专家排行
 */
public class MatchMasterAdapter extends BaseDelegateAdapter<List<MatchMasterResult>> {

    public static final String TAG = "MatchMasterAdapter";

    /**
     * Created once and reused for every avatar load in this adapter.
     */
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    /**
     * Fixed for the adapter's lifetime. Every row uses the same tag label and percent visibility.
     */
    private int rankType;

    public MatchMasterAdapter(LayoutHelper layoutHelper, List<MatchMasterResult> moduleBeanList, int rankType) {
        // The item count is the list size at construction, and the list itself is passed on as the
        // adapter's data.
        super(layoutHelper, moduleBeanList.size(), moduleBeanList, 4103);
        this.rankType = rankType;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_match_master;
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(ViewHolder holder, int position) {
        final MatchMasterResult result = getData().get(position);
        TextView tvRank = ((TextView) holder.getView(R.id.tv_ranking));
        // Rows are reused, so the text and background are cleared before the rank is set. Without
        // this, a medal row could keep a number from an earlier bind.
        tvRank.setText("");
        tvRank.setBackground(null);
        if (position == 0) {
            tvRank.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gold));
        } else if (position == 1) {
            tvRank.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.silver));
        } else if (position == 2) {
            tvRank.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bronze));
        } else {
            // Rows from index 3 show position + 1, so position 3 shows "4". The explicit format is
            // why DefaultLocale is suppressed.
            tvRank.setText(String.format("%d", (position + 1)));
        }

        //设置或者更新数据
        ImageLoader.display((ImageView) holder.getView(R.id.riv_avatar), result.getPhoto(), avatarOptions);

        // The badge is hidden when the unbegun count is 0, though its text is still set to that
        // count.
        holder.setVisible(R.id.tv_red_num, result.getUnbegun() != 0);

        holder.setText(R.id.tv_red_num, result.getUnbegun() + "");

        holder.setText(R.id.tv_name, result.getNickid());

        // The title text is built from the special, level and type fields together.
        holder.setText(R.id.tv_title, MatchStringUtils.formatExpertTitle(result.getSpecial(), result.getLevel(), result.getType()));

        TextView tvReward = ((TextView) holder.getView(R.id.tv_reward));
        ScoreTextViewHelper.setScoreText(getContext(), tvReward, result.getCore());

        TextView tvTag = ((TextView) holder.getView(R.id.tv_tag));
        // Rows are reset to a visible percent view because rankType 1 hides it below.
        holder.setVisible(R.id.tv_percent, true);
        //类型 0命中率，1连红，其余为七日收益率
        if (rankType == 0) {
            tvTag.setText("\u547d\u4e2d\u7387");
        } else if (rankType == 1) {
            tvTag.setText("\u8fde\u7ea2");
            holder.setVisible(R.id.tv_percent, false);
        } else {
            tvTag.setText("\u4e03\u65e5\u6536\u76ca\u7387");
        }

        // The listener is replaced on each bind and captures the final result, so a recycled row
        // opens the expert it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/match/expert")
                        .withString("expertId", result.getUserid())
                        .navigation();
            }
        });
    }
}
