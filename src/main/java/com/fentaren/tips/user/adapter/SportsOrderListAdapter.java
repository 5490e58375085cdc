/*
 * Binds each purchased sports plan to an order row. The row shows expert avatar, name, title and
 * tags, a reward value, the plan title, match and team names, publish time, price, play-type tag
 * and a refund marker. When showHit is set, rows also get the plan's state label, and settled
 * plans (state above 2) get a hit icon and hit counts. The icon's top margin is then adjusted once
 * after layout. Tapping the avatar opens the expert page; tapping the rest of the row navigates
 * with the plan's projid.
 */
package com.fentaren.tips.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.entity.TeamVSDetail;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.tips.user.R;

import java.util.List;

public class SportsOrderListAdapter extends BaseDelegateAdapter<List<SportsExpertPlan>> {
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    /**
     * Fixed at construction and applied to every row; when false, no hit or state views are
     * touched.
     */
    private boolean showHit;

    public SportsOrderListAdapter(LayoutHelper helper, boolean showHit, List<SportsExpertPlan> data) {
        // Item count is the data size when the adapter is created.
        super(helper, data.size(), data, 20480);

        this.showHit = showHit;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_my_order_list;
    }

    @Override
    protected void convert(final ViewHolder holder, int position) {
        final SportsExpertPlan expertOrder = getData().get(position);
        // The match detail is dereferenced below for name, teams and time, so it must be non-null.
        TeamVSDetail tvd = expertOrder.getMatch();

        ImageView riv = holder.getView(R.id.riv_avatar);
        ImageLoader.display(riv, expertOrder.getUserPhoto(), avatarOptions);

        holder.setText(R.id.tv_name, expertOrder.getUserNick());
        holder.setText(R.id.tv_title, MatchStringUtils.formatExpertTitle(expertOrder.getSpecial(), expertOrder.getLevel(),expertOrder.getType()));

        // Tag one is built from hit rate and the last published and hit counts; tag two is the raw
        // label; each hides when empty.
        String tagText1 = MatchStringUtils.buildHitTag(expertOrder.getLastHitRate(), expertOrder.getLastPub(), expertOrder.getLastHit());
        holder.setVisible(R.id.tv_tag1, !TextUtils.isEmpty(tagText1));
        holder.setText(R.id.tv_tag1, tagText1);
        holder.setVisible(R.id.tv_tag2, !TextUtils.isEmpty(expertOrder.getLabel()));
        holder.setText(R.id.tv_tag2, expertOrder.getLabel());

        TextView tvReward = holder.getView(R.id.tv_reward);
        // The reward text is derived from the last hit rate, and an empty result hides the reward
        // block.
        String sReward = MatchStringUtils.formatReward(expertOrder.getLastHitRate());
        holder.setVisible(R.id.ll_reward, !TextUtils.isEmpty(sReward));
        if (tvReward.getVisibility() == View.VISIBLE) {
            // The reward number and the "%" sign are both styled through ScoreTextViewHelper.
            ScoreTextViewHelper.setScoreText(getContext(), tvReward, sReward);
            TextView tvPercent = holder.getView(R.id.tv_percent);
            ScoreTextViewHelper.setScoreText(getContext(), tvPercent, "%");
        }

        holder.setText(R.id.tv_content, expertOrder.getTitle());
        holder.setText(R.id.tv_game_name, MatchStringUtils.formatGameName(tvd.getName(), tvd.getLeagueName()));
        holder.setText(R.id.tv_team, MatchStringUtils.buildTeamName(expertOrder.getGameId(), tvd.getHn(), tvd.getGn()));

        // The publish date arrives as a numeric string; a non-numeric or null value makes
        // Long.parseLong throw NumberFormatException.
        long publishTs = Long.parseLong(expertOrder.getPubDate());
        // Match time is parsed with a fixed year-month-day hour-minute-second pattern before both
        // timestamps go to the publish-time formatter.
        long matchTs = DateUtils.parseTime(tvd.getMt(), "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.tv_publish_time, MatchStringUtils.formatPublishTime(publishTs, matchTs) + "");

        String sPrice = MatchStringUtils.formatPrice(expertOrder.getPrice());
        // The coin icon and the price text are both keyed on an empty formatted price, so a free
        // plan shows neither.
        holder.setVisible(R.id.iv_coin, !TextUtils.isEmpty(sPrice));
        holder.setText(R.id.tv_cost, TextUtils.isEmpty(sPrice) ? "" : sPrice);

        holder.setText(R.id.tv_play_type_tag, MatchStringUtils.getPlayTypeTag(expertOrder.getGameId()));
        // Any non-zero refund value shows the refund marker.
        holder.setVisible(R.id.ll_refund, expertOrder.getRefund() != 0);

        if (showHit) {
            TextView tvHitRate = holder.getView(R.id.tv_pub_hit);
            // Hidden first so a recycled row from a settled plan does not keep showing hit counts
            // for an unsettled one.
            tvHitRate.setVisibility(View.GONE);
            if (expertOrder.getState() > 2) {
                // A zero hit value hides the counts; when visible, they also need a match count
                // above zero.
                tvHitRate.setVisibility(expertOrder.getHit() == 0 ? View.GONE : View.VISIBLE);
                if (tvHitRate.getVisibility() == View.VISIBLE) {
                    holder.setVisible(R.id.tv_pub_hit, expertOrder.getMatcheCount() > 0);
                }

                holder.getView(R.id.iv_details_hit).setVisibility(View.VISIBLE);
                // Negative, zero and positive hit values pick three different icons.
                int hit = expertOrder.getHit();
                if (hit < 0) {
                    holder.setImageResource(R.id.iv_details_hit, R.drawable.zou);
                } else {
                    holder.setImageResource(R.id.iv_details_hit, hit == 0 ? R.drawable.hei : R.drawable.hong);
                }

                tvHitRate.setText(String.format("", expertOrder.getMatcheCount(), expertOrder.getMatchHits()));
            } else {
                // Unsettled plans hide the icon so recycled rows do not keep an old result.
                holder.getView(R.id.iv_details_hit).setVisibility(View.GONE);
            }

            final TextView contentView = holder.getView(R.id.tv_content);
            final ImageView hitIcon = holder.getView(R.id.iv_details_hit);
            // 根据内容行数调整命中图标的上边距
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hitIcon.getLayoutParams();
                    if (contentView.getLineCount() == 1) {
                        params.topMargin = DensityUtils.dp2px(80.0F);
                    } else {
                        params.topMargin = DensityUtils.dp2px(100.0F);
                    }
                    hitIcon.setLayoutParams(params);
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Made visible first, then the switch either sets its text or hides it again; states
            // 3, 4 and any unlisted value end up hidden.
            holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            switch (expertOrder.getState()) {
                case 0:
                    // 尚未开始
                    holder.setText(R.id.tv_state, R.string.match_status_no_started);
                    break;
                case 1:
                case 2:
                    // 比赛中
                    holder.setText(R.id.tv_state, R.string.match_status_matching);
                    break;
                case 3:
                case 4:
                    holder.getView(R.id.tv_state).setVisibility(View.GONE);
                    break;
                case -1:
                    // 取消
                    holder.setText(R.id.tv_state, R.string.match_status_cancle);
                    break;
                default:
                    holder.getView(R.id.tv_state).setVisibility(View.GONE);
                    break;
            }
        }

        // The avatar has its own listener, so a tap there opens the expert page instead of the
        // row's target.
        holder.getView(R.id.riv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专家详情
                ARouter.getInstance().build("/match/expert").withString("expertId",expertOrder.getUserId()).navigation();

            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap passes the plan's projid as the only extra.
                ARouter.getInstance().build("").withString("projid", expertOrder.getProjId()).navigation();
            }
        });
    }
}
