/*
 * Renders a list of leagues as rows showing a logo and a name, using the sports league layout in a
 * vlayout delegate adapter. Tapping a row opens DataDetailActivity with the league's name and its
 * shoot, integral and matches URLs.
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

public class SportsDataListLeagueAdapter extends BaseDelegateAdapter<List<DataLeague>> {

    private ImageOptions imageOptions;

    public SportsDataListLeagueAdapter(LayoutHelper layoutHelper, final List<DataLeague> data) {
        // The item count comes from data.size() here, so data must not be null. 2 << 13 evaluates
        // to 16384, while the title adapters pass 4098 in this position.
        super(layoutHelper, data.size(), data, 2 << 13);
        // Both arguments use the same drawable; the options are built once per adapter and reused
        // for every row.
        imageOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_data_league_sports;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

        // position indexes into the list given to the constructor.
        final DataLeague league = getData().get(position);

        ImageView iv_team_icon = (ImageView) holder.getView(R.id.iv_team_icon);
        ImageLoader.display(iv_team_icon, league.getLeagueLogo(), imageOptions);
        holder.setText(R.id.tv_leauges_name, league.getLeagueName());
        // A new listener is set on every bind, replacing the one a recycled row kept from an
        // earlier league; league is final, so a click opens the league bound to the row at that
        // moment.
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
