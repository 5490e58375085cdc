/*
 * Lays out leagues as logo-and-name rows, using the tips league layout in a vlayout delegate
 * adapter. A tap opens DataDetailActivity for that league with its name and its shoot, integral
 * and matches URLs.
 */
package com.fentaren.tips.data.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.DataLeague;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.data.R;
import com.fentaren.tips.data.activity.DataDetailActivity;

import java.util.List;

public class TipsDataListLeagueAdapter extends BaseDelegateAdapter<List<DataLeague>> {

    private ImageOptions imageOptions;

    public TipsDataListLeagueAdapter(LayoutHelper layoutHelper, final List<DataLeague> data) {
        // data.size() fixes the item count here, so a null list fails at construction. 2 << 13 is
        // 16384, a different value from the 4098 that the title adapters pass in this place.
        super(layoutHelper, data.size(), data, 2 << 13);
        // One ImageOptions per adapter, built from the same drawable twice and shared by every
        // row.
        imageOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_data_league_tips;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

        // The row's position selects the league from the list passed to the constructor.
        final DataLeague league = getData().get(position);

        ImageView iv_team_icon = (ImageView) holder.getView(R.id.iv_team_icon);
        ImageLoader.display(iv_team_icon, league.getLeagueLogo(), imageOptions);
        holder.setText(R.id.tv_leauges_name, league.getLeagueName());
        // The click listener is replaced on each bind, so a recycled row never keeps the league it
        // showed before; the captured final league is the one bound now.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataDetailActivity.Companion.start(getContext(),
                        league.getLeagueName(),
                        league.getShootAccessUrl(),
                        league.getIntegralAccessUrl(),
                        league.getMatchesAccessUrl());
            }
        });
    }
}
