/*
 * Binds one match of an expert recommendation: a header with teams, league, time and state, and a
 * nested grid of odds cells. The grid type depends on gameType. bindItem first builds the nested
 * grid, then the header, then sets the grid's visibility from showDetail, and finally wires a tap
 * that routes to a football or basketball detail page. setupOddsList reads the match state before
 * bindMatchHeader runs. bindMatchHeader can rewrite that state to -1 for a cancelled match, and
 * the model keeps the change for later binds.
 */
package com.fentaren.tips.match.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.entity.BasketballVSDetail;
import com.fentaren.common.entity.FootballVSDetail;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.DividerGridItemDecoration;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.utils.MatchRecommendBuilder;

import java.util.Collection;
import java.util.List;

public class RecommendTeamOddsAdapter extends CommonAdapter {

    /**
     * Compared with "70", "69", "68" and "73" to choose the nested adapter. It is also passed to
     * LotteryConstants.isFootballType to choose the detail route and the team order.
     */
    private String gameType;
    /**
     * Starts false, so nested grids stay hidden until setShowDetail(true) is called.
     */
    private boolean showDetail;
    /**
     * When false, tapping the match shows a toast instead of navigating.
     */
    private boolean matchOpen;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (RecommendDetail.MatcharryBean) item, position);
    }

    public RecommendTeamOddsAdapter(Collection<RecommendDetail.MatcharryBean> datas, String gameType, boolean matchOpen) {
        super(datas);
        this.gameType = gameType;
        this.matchOpen = matchOpen;
    }

    /**
     * Only rows bound afterwards see the new value. Rows already on screen keep their grid
     * visibility until they are rebound.
     */
    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_recommend_team_odds;
    }

    public void bindItem(final ViewHolder holder, final RecommendDetail.MatcharryBean item, int position) {
        RecyclerView rvSP = (RecyclerView) holder.getView(R.id.rv_sp);
        // The nested grid is rebuilt on every bind, so a recycled row never shows odds from
        // another match.
        setupOddsList(item, rvSP);
        bindMatchHeader(holder, item);
        if (!showDetail) {
            rvSP.setVisibility(View.GONE);
        } else {
            rvSP.setVisibility(View.VISIBLE);
        }
        // 跳转到比赛详情
        holder.setOnClickListener(R.id.rl_match, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!matchOpen) {
                    ToastUtils.showToast("\u6bd4\u8d5b\u5df2\u8fc7\u671f\uff0c\u65e0\u6cd5\u67e5\u770b");
                    return;
                }
                // The route defaults to football and switches to basketball whenever
                // LotteryConstants does not treat gameType as football.
                String path = "/event/detail/football";
                if (!LotteryConstants.isFootballType(gameType))
                    path = "/event/detail/basketball";
                // The route receives the itemid and the gameType as game_gid, and the new-task
                // flag is added to the launch.
                ARouter.getInstance().build(path)
                        .withString("itemId", item.getItemid())
                        .withString("game_gid", gameType)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        });
    }

    private void setupOddsList(RecommendDetail.MatcharryBean item, RecyclerView rvSP) {
        CommonAdapter eventOddsAdapter;
        RecyclerView.LayoutManager layoutManager;
        // States 0, 1 and 2 count as not finished here. The cancelled value -1 and any other value
        // count as finished.
        int state = item.getStateX();
        boolean isLogin = AppConfig2.getInstance().isLoggedIn();
        // 未登录 并且比赛未结束
        final boolean noLoginAndNoStart = !isLogin && (state == 0 || state == 1 || state == 2);
        // The builders receive the negation of noLoginAndNoStart. A logged-out viewer with state 1
        // passes false, while any logged-in viewer passes true. "70", "69" and "68" use 3-column
        // grids. "73" and every other code use 2 columns, and unknown codes fall back to the
        // basketball Spf adapter.
        if (TextUtils.equals(gameType, "70")) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            List<FootballVSDetail.Spf> spfList = MatchRecommendBuilder.buildFootballSpfList(item, !noLoginAndNoStart);
            eventOddsAdapter = new FootballRecommendResultAdapter(spfList);
        } else if (TextUtils.equals(gameType, "69")) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            List<FootballVSDetail.Jq> jqList = MatchRecommendBuilder.buildJqList(item, !noLoginAndNoStart);
            // The line entry goes in at index 1, between the built entries. This requires the
            // built list to hold at least one element, or add throws IndexOutOfBoundsException.
            jqList.add(1, new FootballVSDetail.Jq(item.getDxqpk()));
            eventOddsAdapter = new FootballJqRecommendResultAdapter(jqList, item.getHit());
        } else if (TextUtils.equals(gameType, "68")) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            List<FootballVSDetail.Rq> rqList = MatchRecommendBuilder.buildRqList(item, !noLoginAndNoStart);
            rqList.add(1, new FootballVSDetail.Rq(item.getYppk()));
            // The match hit value becomes the Rq adapter's selectedPosition. A negative hit stops
            // its cells from showing the hit highlight.
            eventOddsAdapter = new FootballRqRecommendResultAdapter(rqList, item.getHit());
        } else if (TextUtils.equals(gameType, "73")) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            List<BasketballVSDetail.Dxf> dxfList = MatchRecommendBuilder.buildDxfList(item, !noLoginAndNoStart);
            eventOddsAdapter = new BasketballDXFRecommendResultAdapter(dxfList);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
            List<BasketballVSDetail.Spf> spfList = MatchRecommendBuilder.buildSpfList(item, !noLoginAndNoStart);
            eventOddsAdapter = new BasketballRecommendResultAdapter(spfList);
        }
        // The tag marks a grid that is already set up, so the layout manager and divider are
        // attached only on its first bind. A divider added on every rebind would stack. gameType
        // is fixed for this adapter, so the first layout manager's column count stays correct.
        if (rvSP.getTag() == null) {
            rvSP.setLayoutManager(layoutManager);
            DividerGridItemDecoration dividerItemDecoration = new DividerGridItemDecoration(getContext(), R.drawable.divider_space_3);
            rvSP.addItemDecoration(dividerItemDecoration);
            rvSP.setTag(item);
        }
        // The adapter is replaced on every bind, even when the tag shows the grid was already
        // configured.
        rvSP.setAdapter(eventOddsAdapter);
    }

    /**
     * 绑定比赛信息
     **/
    private void bindMatchHeader(ViewHolder holder, RecommendDetail.MatcharryBean gModel) {
        RoundImageView rivZC = (RoundImageView) holder.getView(R.id.riv_zc);
        RoundImageView rivKC = (RoundImageView) holder.getView(R.id.riv_kc);
        TextView tvZC = (TextView) holder.getView(R.id.tv_zc);
        TextView tvKC = (TextView) holder.getView(R.id.tv_kc);
        TextView tvGameName = (TextView) holder.getView(R.id.tv_game_name);
        TextView tvMatchState = (TextView) holder.getView(R.id.tv_match_state);
        TextView tvStartTime = (TextView) holder.getView(R.id.tv_start_time);
        ImageView ivHit = (ImageView) holder.getView(R.id.iv_hit);
        boolean ballTypeFootball = LotteryConstants.isFootballType(gameType);
        // For football, the left image and name come from hid and hn. For other games they come
        // from gid and gn, and the right side gets the opposite pair.
        String hid = ballTypeFootball ? gModel.getHid() : gModel.getGid();
        String gid = ballTypeFootball ? gModel.getGid() : gModel.getHid();
        //设置图片加载参数
        ImageOptions imageOptions1 = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
        ImageOptions imageOptions2 = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);

        // The hid or gid value chosen above is what ImageLoader.display receives for each side's
        // image.
        ImageLoader.display(rivZC, hid, imageOptions1);
        ImageLoader.display(rivKC, gid, imageOptions2);

        String hn = ballTypeFootball ? gModel.getHn() : gModel.getGn();
        String gn = ballTypeFootball ? gModel.getGn() : gModel.getHn();

        tvZC.setText(hn);
        tvKC.setText(gn);

        tvGameName.setText(MatchStringUtils.formatGameName(gModel.getName(), gModel.getLeagueName()));

        // The start time is formatted as month-day and time with two spaces between. A finished
        // match later overwrites this text with its score.
        tvStartTime.setText(DateUtils.formatDate(gModel.getMt(), "MM-dd  HH:mm"));
        // The view is made visible again on each bind because the cancelled branch hides it.
        tvStartTime.setVisibility(View.VISIBLE);

        // A cancel flag of 1 overrides whatever state the match had. The change is written into
        // the model, so every later read of getStateX returns -1.
        if (gModel.getCancel() == 1) {
            gModel.setStateX(-1);
        }
        // -1 means cancelled, 0 not started, and 1 or 2 in progress. Every other value, for
        // example 3, falls to the finished branch, the only one that shows the hit icon and a
        // score.
        if (gModel.getStateX() == -1) {
            //已取消
            ivHit.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.INVISIBLE);
            tvMatchState.setText("\u5df2\u53d6\u6d88");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
        } else if (gModel.getStateX() == 0) {
            //未开赛
            ivHit.setVisibility(View.GONE);
            tvMatchState.setText("\u672a\u5f00\u8d5b");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
        } else if (gModel.getStateX() == 1 || gModel.getStateX() == 2) {
            //进行中
            ivHit.setVisibility(View.GONE);
            tvMatchState.setText("\u8fdb\u884c\u4e2d");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
        } else {
            //已完赛
            ivHit.setVisibility(View.VISIBLE);
            // A negative hit shows one icon, exactly 1 shows the hit icon, and 0 or any value
            // above 1 shows the not-hit icon.
            if (gModel.getHit() < 0) {
                ivHit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.details_zou));
            } else {
                Drawable bgIcon = gModel.getHit() == 1 ? ContextCompat.getDrawable(getContext(), R.drawable.details_hit) :
                        ContextCompat.getDrawable(getContext(), R.drawable.details_hit_no);
                ivHit.setBackground(bgIcon);
            }
            tvMatchState.setText("\u5df2\u5b8c\u8d5b");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_73));
            tvStartTime.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_333));
            tvStartTime.getPaint().setFakeBoldText(true);
            // In the finished branch the time view shows the score instead, so "2:1" becomes "2 -
            // 1". An empty score leaves the view blank.
            if (!TextUtils.isEmpty(gModel.getScore())) {
                tvStartTime.setText(gModel.getScore().replace(":", " - "));
            } else {
                tvStartTime.setText("");
            }
        }
    }
}
