/*
 * Binds one VLayout row per sports event on the home page, showing start time, league, match state
 * and two team name and logo pairs. The sport code is resolved once in the constructor into
 * isFootball. That flag decides which team fills the zc views and which fills the kc views, and
 * which detail route a tap opens.
 */
package com.fentaren.tips.app.sports.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.fentaren.tips.app.sports.R;

import java.util.List;

/**
 * <p>描述：首页赛事数据适配器(VLayout)</p>
 * <p>
 * 1. 支持篮球赛事和足球赛事<br>
 */
public class HomeMatchAdapter extends BaseDelegateAdapter<List<EventData.DataBean.ListBean>> {

    public static final String DATE_PATTERN = "MM.dd";
    private ImageOptions recommendOptions;
    private ImageOptions detailOptions;
    private boolean isFootball;
    private String sportCode;

    public HomeMatchAdapter(List<EventData.DataBean.ListBean> events, String sportCode) {
        // events.size() is read once here, so the value handed to the base class does not follow
        // later changes to the list's length.
        super(new LinearLayoutHelper(), events.size(), events, 0x1007);
        recommendOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
        detailOptions = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);

        // isFootball drives both the team order in convert and the route chosen on click.
        isFootball = LotteryConstants.isFootballType(sportCode);
        this.sportCode = sportCode;
    }


    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_match_sports;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final EventData.DataBean.ListBean item = getData().get(position);
        ((ImageView) holder.getView(R.id.iv_hit)).setVisibility(View.GONE);
        // Formats the match time as month-day, then two spaces, then hour:minute.
        holder.setText(R.id.tv_start_time, DateUtils.formatDate(item.getMatchTime(), "MM-dd  HH:mm"));
        holder.setText(R.id.tv_game_name, item.getLeagueName());
        TextView tvMatchState = holder.getView(R.id.tv_match_state);
        // State 0 reads as not started, 1 or 2 as in progress, and any other value, negatives
        // included, as finished. Only the finished state uses common_black_73 instead of
        // common_red_light.
        if (item.getState() == 0) {
            tvMatchState.setText("未开赛");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
        } else if (item.getState() == 1 || item.getState() == 2) {
            tvMatchState.setText("进行中");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
        } else {
            tvMatchState.setText("已完赛");
            tvMatchState.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_73));
        }
        // For football the home team goes in the zc views and the guest in the kc views; for
        // basketball they are swapped. Each logo follows the same choice, loaded with
        // recommendOptions on zc and detailOptions on kc.
        holder.setText(R.id.tv_zc, (isFootball ? item.getHname() : item.getGname()));
        ImageLoader.display((ImageView) holder.getView(R.id.riv_zc), isFootball ? item.getHicon() : item.getGicon(), recommendOptions);
        holder.setText(R.id.tv_kc, (isFootball ? item.getGname() : item.getHname()));
        ImageLoader.display((ImageView) holder.getView(R.id.riv_kc), isFootball ? item.getGicon() : item.getHicon(), detailOptions);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route follows isFootball. The event's itemid is passed as the itemId extra,
                // and FLAG_ACTIVITY_NEW_TASK is added to the navigation.
                String path = isFootball ? "/event/detail/football" : "/event/detail/basketball";
                ARouter.getInstance()
                        .build(path)
                        .withString("itemId", item.getItemid())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        });
    }
}
