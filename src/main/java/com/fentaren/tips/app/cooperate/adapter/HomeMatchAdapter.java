/*
 * Renders match rows in a delegate list, one row per entry of the list given at construction. Each
 * row shows the kick-off time, the league, the date with a state label, and two teams with their
 * logos. The football flag is fixed from kind in the constructor. It decides which team's values
 * go on the left and which detail route a tap opens.
 */
package com.fentaren.tips.app.cooperate.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.tips.app.cooperate.R;

import java.util.List;

public class HomeMatchAdapter extends BaseDelegateAdapter<List<EventData.DataBean.ListBean>> {

    public static final String DATE_PATTERN = "MM.dd";
    private ImageOptions leftOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
    private ImageOptions rightOptions = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);
    private boolean isFootball;
    private String kind;

    public HomeMatchAdapter(List<EventData.DataBean.ListBean> data, String kind) {
        // The item count is taken from the list size at construction time.
        super(new LinearLayoutHelper(), data.size(), data, 4103);
        isFootball = LotteryConstants.isFootballType(kind);
        this.kind = kind;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_match_cooperate;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final EventData.DataBean.ListBean item = getData().get(position);

        holder.setText(R.id.match_time, DateUtils.formatDate(item.getMatchTime(), "HH:mm"));
        holder.setText(R.id.match_league, item.getLeagueName());

        TextView stateView = (TextView) holder.getView(R.id.match_state);
        // The state text is the "MM.dd" date with a label appended. For example, a state-0 match
        // on March 5 reads "03.05" followed by the not-started label. State 1 or 2 gets the
        // in-progress label, and any other value gets the finished label.
        stateView.setText(DateUtils.formatDate(item.getMatchTime(), DATE_PATTERN));
        if (item.getState() == 0) {
            stateView.append("未开赛");
        } else if (item.getState() == 1 || item.getState() == 2) {
            stateView.append("进行中");
        } else {
            stateView.append("已完赛");
        }

        // For football, the getHname/getHicon values go on the left and getGname/getGicon on the
        // right. For other kinds the sides swap. The name and the logo on each side use the same
        // condition, so each side shows one team's name together with its own logo.
        holder.setText(R.id.match_left_name, isFootball ? item.getHname() : item.getGname());
        ImageLoader.display((ImageView) holder.getView(R.id.match_left_logo),
                isFootball ? item.getHicon() : item.getGicon(),
                leftOptions);

        holder.setText(R.id.match_right_name, !isFootball ? item.getHname() : item.getGname());
        ImageLoader.display((ImageView) holder.getView(R.id.match_right_logo),
                isFootball ? item.getGicon() : item.getHicon(),
                rightOptions);

        // The listener is set on every bind and replaces the previous one, so a recycled row opens
        // the match it currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到对应赛事详情
                String path = isFootball
                        ? "/event/detail/football"
                        : "/event/detail/basketball";

                // The item's id is passed as the "itemId" string extra to the football or
                // basketball detail route, chosen by the same flag used for the layout.
                ARouter.getInstance()
                        .build(path)
                        .withString("itemId", item.getItemid())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        });
    }
}
