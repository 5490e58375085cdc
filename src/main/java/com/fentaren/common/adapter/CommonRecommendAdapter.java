/*
 * Binds a list of sports expert plans into recommendation rows inside a vlayout delegate adapter.
 * Each row shows the match, the expert's avatar, name and title, hit-rate tags, reward percentage,
 * publish time, price and refund flag. The three shorter constructors call the full one, filling
 * in a maximum of 100 rows and/or editorMode false. The full constructor fixes the row count from
 * the list size. convert reads the plan at the row's position, fills the views through
 * MatchStringUtils helpers, and attaches two ARouter click targets: one on the avatar and one on
 * the whole row.
 */
package com.fentaren.common.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.entity.TeamVSDetail;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ScoreTextViewHelper;

import java.util.List;

public class CommonRecommendAdapter extends BaseDelegateAdapter<List<SportsExpertPlan>> {
    private int maxItems;
    /**
     * Chooses which index controls the recommend badge: the editor index when true, the plan's
     * project index otherwise.
     */
    private boolean editorMode = false;
    /**
     * Built once per adapter and reused for every row's avatar load.
     */
    private ImageOptions avatarOptions;

    /**
     * The row count is read from plans.size() here, capped at maxItems, so plans must be
     * non-null. Later changes to the list's size are not reflected in the count.
     */
    public CommonRecommendAdapter(LayoutHelper layoutHelper, List<SportsExpertPlan> plans, int maxItems, boolean editorMode) {
        super(layoutHelper, Math.min(plans.size(), maxItems), plans, 4103);
        this.maxItems = maxItems;
        this.editorMode = editorMode;
        this.avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);
    }

    /**
     * Uses a cap of 100 rows, and the project index drives the badge.
     */
    public CommonRecommendAdapter(LayoutHelper layoutHelper, List<SportsExpertPlan> plans) {
        this(layoutHelper, plans, 100, false);
    }

    public CommonRecommendAdapter(LayoutHelper layoutHelper, List<SportsExpertPlan> plans, boolean editorMode) {
        this(layoutHelper, plans, 100, editorMode);
    }

    public CommonRecommendAdapter(LayoutHelper layoutHelper, List<SportsExpertPlan> plans, int maxItems) {
        this(layoutHelper, plans, maxItems, false);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_common_recommend;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final SportsExpertPlan plan = getData().get(position);
        TeamVSDetail matchDetail = plan.getMatch();
        // Game name and team text come from the plan's match and are cleared when it has none.
        if (matchDetail != null) {
            holder.setText(R.id.tv_game_name, MatchStringUtils.formatGameName(matchDetail.getName(), matchDetail.getLeagueName()));
            holder.setText(R.id.tv_team, MatchStringUtils.buildTeamName(plan.getGameId(), matchDetail.getHn(), matchDetail.getGn()));
        } else {
            holder.setText(R.id.tv_game_name, "");
            holder.setText(R.id.tv_team, "");
        }
        // The badge shows when the chosen index is non-zero; e.g. with editorMode false and a
        // project index of 3 it is visible, and with 0 it is hidden.
        holder.setVisible(R.id.iv_recommend, (editorMode ? plan.getEditorIndex() : plan.getProjIndex()) != 0);
        ImageLoader.display((ImageView) holder.getView(R.id.riv_avatar), plan.getUserPhoto(), avatarOptions);
        holder.setText(R.id.tv_name, plan.getUserNick());
        holder.setText(R.id.tv_title, MatchStringUtils.formatExpertTitle(plan.getSpecial(), plan.getLevel(), plan.getType()));
        // The hit tag is built from the last hit rate, published count and hit count; an empty
        // result hides tv_tag1 rather than leaving a blank chip.
        String tag1 = MatchStringUtils.buildHitTag(plan.getLastHitRate(), plan.getLastPub(), plan.getLastHit());
        holder.setVisible(R.id.tv_tag1, !TextUtils.isEmpty(tag1));
        holder.setText(R.id.tv_tag1, tag1);
        holder.setVisible(R.id.tv_tag2, !TextUtils.isEmpty(plan.getLabel()));
        holder.setText(R.id.tv_tag2, plan.getLabel());
        holder.setText(R.id.tv_play_type_tag, MatchStringUtils.getPlayTypeTag(plan.getGameId()));
        TextView tvMzl = (TextView) holder.getView(R.id.tv_mzl);
        // The tv_mzl text colour depends on MultiVersion.isVersionForTips(): red when true, light
        // grey when false.
        tvMzl.setTextColor(Color.parseColor(MultiVersion.isVersionForTips() ? "#F05B5B" : "#CCCCCC"));
        TextView tvReward = (TextView) holder.getView(R.id.tv_reward);
        String reward = MatchStringUtils.formatReward(plan.getLastHitRate());
        // The reward block is shown only when formatReward turns the last hit rate into non-empty
        // text.
        holder.setVisible(R.id.ll_reward, !TextUtils.isEmpty(reward));
        // This reads tvReward's own visibility flag; when it is VISIBLE, both the reward number
        // and the trailing % sign get ScoreTextViewHelper styling.
        if (tvReward.getVisibility() == View.VISIBLE) {
            ScoreTextViewHelper.setScoreText(getContext(), tvReward, reward);
            TextView percentTv = (TextView) holder.getView(R.id.tv_percent);
            ScoreTextViewHelper.setScoreText(getContext(), percentTv, "%");
        }
        holder.setText(R.id.tv_content, plan.getTitle());
        // pubDate and matchTime must hold decimal long strings, because Long.parseLong throws
        // NumberFormatException otherwise, including on null; the formatted time gets 发布
        // (published) appended.
        holder.setText(R.id.tv_publish_time, MatchStringUtils.formatPublishTime(Long.parseLong(plan.getPubDate()), Long.parseLong(plan.getMatchTime())) + "发布");
        String cost = MatchStringUtils.formatPrice(plan.getPrice());
        holder.setVisible(R.id.iv_coin, !TextUtils.isEmpty(cost));
        // An empty formatted price means the plan is free: the coin icon is hidden and 免费 (free)
        // replaces the amount.
        holder.setText(R.id.tv_cost, TextUtils.isEmpty(cost) ? "免费" : cost);
        holder.setVisible(R.id.ll_refund, plan.getRefund() != 0);
        // Listeners are reassigned on every bind and capture the final plan, so a recycled view
        // opens the plan it currently shows; the avatar opens the expert page with the plan's user
        // id.
        holder.getView(R.id.riv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/match/expert").withString("expertId", plan.getUserId()).navigation();
            }
        });
        // A tap anywhere else on the row opens the plan detail route with the plan's project id.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/match/tjxq").withString("projid", plan.getProjId()).navigation();
            }
        });
    }

}
