/*
 * Renders a single expert profile card in a delegate list. convert fills the avatar, name, title,
 * follower count, introduction and follow button from the expert field, and builds a horizontal
 * score list the first time or whenever the expert changes. Tapping follow sends a follow or
 * unfollow request through FollowApi and, on success, updates the stored state and the shown
 * count. Each score item gets its own seven-column trend grid and a help icon that opens
 * RecommendQuestionDialog on the activity passed in. setExpert swaps the expert that the next bind
 * reads.
 */
package com.fentaren.tips.match.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ObjectUtils;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.match.R;
import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.tips.match.widget.RecommendQuestionDialog;

import java.math.BigDecimal;
import java.util.List;

public class ExpertDetailItemInfoAdapter extends BaseDelegateAdapter<ExpertInfo> {

    /**
     * Single source for every bind: convert, the follow listener and bindScoreList all read this
     * field rather than a per-position item.
     */
    private ExpertInfo expert;

    public void setExpert(ExpertInfo expert) {
        this.expert = expert;
    }

    /**
     * Needed for its support fragment manager when the score help dialog is shown.
     */
    private BaseActivity activity;

    public ExpertDetailItemInfoAdapter(ExpertInfo expert, BaseActivity activity) {
        super(new LinearLayoutHelper(), 1, expert, 0);
        this.expert = expert;
        this.activity = activity;
        avatarOptions = ImageOptions.create(R.drawable.expert_avatar,R.drawable.expert_avatar);
    }
    private ImageOptions avatarOptions;

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_info;
    }

    /**
     * Reassigned on every convert, so it points to the avatar of the most recently bound holder.
     */
    private RoundImageView avatarView;

    @Override
    protected void convert(ViewHolder holder, int position) {
        avatarView = holder.getView(R.id.riv_avatar);
        RecyclerView rvScore = holder.getView(R.id.rv_score);
        ImageLoader.display(avatarView,expert.getUserPhoto(),avatarOptions);
        holder.setText(R.id.tv_name,expert.getExpertNick());
        holder.setText(R.id.tv_title, MatchStringUtils.formatExpertTitle(expert.getSpecial(),expert.getLevel(),expert.getType()));
        holder.setText(R.id.tv_follow_num,expert.getFollowNum()+"");
        holder.setText(R.id.tv_content,expert.getIntroduce());
        FollowButton followButton = holder.getView(R.id.bt_follow);
        followButton.setStyle(FollowButton.STYLE_EXPERT);
        followButton.setFollowState(expert.getFollow() == 1);
        // The expert is kept as the RecyclerView's tag so the score adapter is not rebuilt on
        // every rebind. It is rebuilt only on the first bind or when ObjectUtils.isEqual reports a
        // different expert, for example after setExpert.
        if (rvScore.getTag() == null) {
            rvScore.setTag(expert);
            bindScoreList(rvScore);
        } else {
            if (!ObjectUtils.isEqual(expert, rvScore.getTag())) {
                rvScore.setTag(expert);
                bindScoreList(rvScore);
            }
        }
        // A new listener replaces the previous one on each bind, so a tap always acts on the
        // current expert field.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(expert, followButton, holder.getView(R.id.tv_follow_num));
            }
        });
    }

    private void toggleFollow(final ExpertInfo expert, FollowButton followButton, final TextView textView) {
        // A stored follow value of 1 means followed; any other value counts as not followed.
        final boolean follow = expert.getFollow() == 1;
        // request the opposite of the current follow state
        FollowApi.followSportsExpert(expert.getUserId(), follow ? 0 : 1, getContext(), followButton,
                new FollowApi.FollowCallback() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onFollowChanged(boolean follow) {
                        // Storing the new state makes the next tap request the opposite again.
                        expert.setFollow(follow?1:0);
                        // The shown count is followNum plus one after a follow or minus one after
                        // an unfollow; for example, 10 becomes 11 or 9.
                        int num = expert.getFollowNum() + ((follow) ? 1 : -1);
                        textView.setText(String.format("",num));
                    }

                    // A failed request leaves the stored state and the count text as they were.
                    @Override
                    public void onFailure() {

                    }
                });
        // This event is sent on every tap, right after the request is issued and before its result
        // is known.
        UmengAnalytics.trackEvent(getContext(), "");
    }

    /**
     * Reads the grade list from the expert field, so the tag the caller set on rvScore matches the
     * data bound here.
     */
    private void bindScoreList( RecyclerView rvScore) {
        // Score cards scroll horizontally, one card per grade.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvScore.setLayoutManager(layoutManager);
        // A new adapter is created on each rebuild rather than the old one being updated.
        rvScore.setAdapter(new CommonAdapter(expert. getGradeList()) {
            @Override
            public void convert(ViewHolder holder, final Object data, int position) {
                bindGrade(holder, (ExpertInfo.Grade) data, position);
            }

            @Override
            public int getItemLayoutID() {
                return R.layout.item_expert_score;
            }

            public void bindGrade(ViewHolder holder, final ExpertInfo.Grade grade, int position) {
                // The last position is checked first, so a one-item list shows only the end
                // divider. With three items, position 0 shows the start divider, position 2 the
                // end one and position 1 neither.
                if (position == items.size() - 1) {
                    holder.setVisible(R.id.divider_start, false);
                    holder.setVisible(R.id.divider_end, true);
                } else if (position == 0) {
                    holder.setVisible(R.id.divider_start, true);
                    holder.setVisible(R.id.divider_end, false);
                } else {
                    holder.setVisible(R.id.divider_start, false);
                    holder.setVisible(R.id.divider_end, false);
                }
                RecyclerView rvZS = holder.getView(R.id.rv_zs);
                TextView tvMzl = holder.getView(R.id.tv_mzl);
                ImageView ivGameType = holder.getView(R.id.iv_game_type);
                TextView tvPercent = holder.getView(R.id.tv_percent);
                TextView tvKeepHit = holder.getView(R.id.tv_keep_hit);
                if (TextUtils.equals(grade.getGameId(),"")) {
                    ivGameType.setBackgroundResource(R.drawable.jingcai_title);
                }else if (TextUtils.equals(grade.getGameId(),"")) {
                    ivGameType.setBackgroundResource(R.drawable.jin_title);
                } else if (TextUtils.equals(grade.getGameId(),"")) {
                    ivGameType.setBackgroundResource(R.drawable.rang_title);
                }else if (TextUtils.equals(grade.getGameId(),"")) {
                    ivGameType.setBackgroundResource(R.drawable.jinlan_title);
                }else if (TextUtils.equals(grade.getGameId(),"")) {
                    ivGameType.setBackgroundResource(R.drawable.daxiao_title);
                }
                // The hit tag is built from the seven-match rate and the last published and last
                // hit values, and an empty result hides its label.
                String keepHit = MatchStringUtils.buildHitTag(grade.getHitRate7(), grade.getLastpub(), grade.getLasthit());
                holder.setVisible(R.id.tv_pub_hit,!TextUtils.isEmpty(keepHit));
                holder.setText(R.id.tv_pub_hit,keepHit);
                // The history streak label is shown only when keephitmax is positive.
                holder.setVisible(R.id.tv_history_keep_hit,grade.getKeephitmax()>0);
                holder.setText(R.id.tv_history_keep_hit,grade.getKeephitmax()+"");
                // Each parsed trend entry fills one cell of a seven-column grid, so ten entries
                // make one full row and a second row of three.
                List<String> datas = MatchStringUtils.parseTrend(grade.getLastTrend());
                WeekTrendAdapter adapter = new WeekTrendAdapter(datas);
                rvZS.setLayoutManager(new GridLayoutManager(getContext(),7));
                rvZS.setAdapter(adapter);
                Drawable drawable1 = null;
                double matchHit7 = grade.getHitRate7();
                // A zero or negative rate shows a placeholder line and hides tvPercent.
                if (matchHit7 > 0) {
                    // BigDecimal.valueOf works from the decimal text of the double, so 0.57 times
                    // 100 gives 57.00 and intValue gives 57. Plain double arithmetic gives
                    // 56.99999999999999 instead, which truncates to 56.
                    BigDecimal value = BigDecimal.valueOf(matchHit7).multiply(BigDecimal.valueOf(100));
                    ScoreTextViewHelper.setScoreText(getContext(),tvMzl, value.intValue() + "");
                    tvPercent.setVisibility(View.VISIBLE);
                    ScoreTextViewHelper.setScoreText(getContext(),tvPercent,"");
                } else {
                    tvMzl.setText("");
                    drawable1 = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_empty_style2);
                    tvPercent.setVisibility(View.GONE);
                }
                // A null drawable clears a placeholder left by an earlier grade bound to this
                // holder.
                tvMzl.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                Drawable drawable2=null;
                int matchkeephit = grade.getKeephit();
                // Only a positive current streak is shown as a number; zero or less shows the
                // placeholder line.
                if (matchkeephit >0) {
                    ScoreTextViewHelper.setScoreText(getContext(),tvKeepHit, matchkeephit + "");
                }else {
                    tvKeepHit.setText("");
                    drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_empty_style2);
                }
                tvKeepHit.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                // The dialog is shown through the activity's support fragment manager, so the
                // adapter needs a non-null activity.
                holder.getView(R.id.iv_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendQuestionDialog.newInstance().show(activity.getSupportFragmentManager(),"");
                    }
                });
            }
        });
    }
}
