/*
 * Binds expert plans as a vlayout section, with one row per ExpertPlan.ListBean. For each row,
 * convert fills in the title, price, play-type tag and refund flag, then the match details when
 * the plan carries a match, then the state and hit markers, whose visibility depends on viewMode
 * and the plan's state. A tap on the row routes to a detail page with the plan's projid.
 * loadHitIcon places the hit icon after layout, because its offset depends on how many lines the
 * title wraps to. teamName and viewMode are fixed at construction and apply to every row.
 */
package com.fentaren.tips.match.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.TeamVSDetail;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.ExpertPlan;

import java.util.List;

public class ExpertDetailItemPlanAdapter extends BaseDelegateAdapter<List<ExpertPlan.ListBean>> {
    private static final String TAG = "ExpertDetailItemPlanAdapter";

    private String teamName;
    private String viewMode;

    public ExpertDetailItemPlanAdapter(String teamName, String viewMode, LayoutHelper layoutHelper, List<ExpertPlan.ListBean> data) {
        // The item count is taken from data.size() when the adapter is built, so data must be
        // non-null.
        super(layoutHelper, data.size(), data, 3);
        this.teamName = teamName;
        this.viewMode = viewMode;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_detail_plan;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(final ViewHolder holder, int position) {
        final ExpertPlan.ListBean item = getData().get(position);
        TeamVSDetail vsinfo = item.getMatch();
        TextView stateView = holder.getView(R.id.tv_state);
        // The expert header inside the row layout stays hidden for every row of this list.
        holder.setVisible(R.id.csl_expert, false);
        holder.setText(R.id.tv_content, item.getTitle());

        // An empty result from formatPrice is treated as free: the coin icon is hidden and the
        // cost reads 免费 instead of a number.
        String coinCount = MatchStringUtils.formatPrice(item.getPrice());
        holder.setVisible(R.id.iv_coin, !TextUtils.isEmpty(coinCount));
        holder.setText(R.id.tv_cost, TextUtils.isEmpty(coinCount) ? "免费" : coinCount);
        holder.setText(R.id.tv_play_type_tag, MatchStringUtils.getPlayTypeTag(item.getGameid()));
        holder.setVisible(R.id.ll_refund, item.getRefund() != 0);

        if (null != vsinfo) {
            // pubdate is parsed as a numeric timestamp; a non-numeric value throws
            // NumberFormatException. This is only reached when a match is present.
            long publishTimestamp = Long.parseLong(item.getPubdate());
            String fabu = MatchStringUtils.formatPublishTime(publishTimestamp,
                    DateUtils.parseTime(vsinfo.getMt(), "yyyy-MM-dd HH:mm:ss")) + "发布";
            holder.setText(R.id.tv_publish_time, fabu);
            holder.setText(R.id.tv_game_name, MatchStringUtils.formatGameName(vsinfo.getName(), vsinfo.getLeagueName()));
            holder.setText(R.id.tv_team, MatchStringUtils.buildTeamName(teamName, vsinfo.getHn(), vsinfo.getGn()));
        } else {
            // Clearing the three match texts keeps a recycled view from showing the previous
            // plan's match.
            holder.setText(R.id.tv_publish_time, "");
            holder.setText(R.id.tv_game_name, "");
            holder.setText(R.id.tv_team, "");
        }

        final TextView pubHitView = holder.getView(R.id.tv_pub_hit);
        // The hit icon and hit count are reset to hidden first, so a recycled row shows them only
        // when the branch below turns them on.
        holder.setVisible(R.id.iv_hit, false);
        pubHitView.setVisibility(View.GONE);
        // viewMode "0" always hides the state label. Any other mode shows it for states up to 2
        // and switches to the hit display for states above 2.
        if (TextUtils.equals(viewMode, "0")) {
            stateView.setVisibility(View.INVISIBLE);
        } else {
            stateView.setVisibility(item.getState() <= 2 ? View.VISIBLE : View.INVISIBLE);
            if (item.getState() > 2) {
                loadHitIcon(holder, item.getHit());
                holder.setVisible(R.id.iv_hit, true);
                // The count stays visible only when hit is non-zero and matches is above 0. For
                // example, hit 1, matches 5 and matchHits 3 shows "5中3", while hit 0 or matches 0
                // leaves it gone. The text itself is set in every case.
                pubHitView.setVisibility(item.getHit() == 0 ? View.GONE : View.VISIBLE);
                if (pubHitView.getVisibility() == View.VISIBLE) {
                    pubHitView.setVisibility(item.getMatches() > 0 ? View.VISIBLE : View.GONE);
                }
                pubHitView.setText(String.format("%d中%d", item.getMatches(), item.getMatchHits()));
            }
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/match/tjxq").withString("projid", item.getProjid()).navigation();
            }
        });
    }

    private void loadHitIcon(final ViewHolder viewHolder, final int hitState) {
        final TextView contentView = viewHolder.getView(R.id.tv_content);
        final ImageView hitIconView = viewHolder.getView(R.id.iv_hit);
        // The work is posted so that getLineCount reflects the laid-out title rather than 0 before
        // layout.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentView.getLineCount();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hitIconView.getLayoutParams();
                // A one-line title gives the icon a 14dp top margin; two or more lines give 30dp.
                params.topMargin = DensityUtils.dp2px(lineCount == 1 ? 14f : 30f);
                hitIconView.setLayoutParams(params);
                // A negative hitState uses zou, 0 uses hei, and any positive value uses hong.
                if (hitState < 0) {
                    viewHolder.setImageResource(R.id.iv_hit, R.drawable.zou);
                }else{
                    viewHolder.setImageResource(R.id.iv_hit,hitState==0?R.drawable.hei:R.drawable.hong);
                }
            }
        });
    }
}
