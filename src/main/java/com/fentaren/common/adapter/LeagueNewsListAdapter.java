/*
 * Binds league news items into rows showing a thumbnail, title and display time. Tapping a row
 * opens the news detail activity with that item.
 */
package com.fentaren.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.activity.LeagueNewsDitailActivity;
import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

import java.util.List;

public class LeagueNewsListAdapter extends BaseDelegateAdapter<List<LeagueNews>> {
    private ImageOptions imageOptions =ImageOptions.create(R.drawable.news_picture, R.drawable.news_picture);

    public LeagueNewsListAdapter(LayoutHelper layoutHelper, List<LeagueNews> newsLIst) {
        // The row count is taken from the list size here, so the list must be non-null, and later
        // size changes are not reflected.
        super(layoutHelper, newsLIst.size(), newsLIst, 4101);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_league_news;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final  LeagueNews news =getData().get(position);
        // Every thumbnail uses the same shared options instance.
        ImageOptions options =imageOptions;
        ImageLoader.display((ImageView) holder.getView(R.id.iv_pic),news.getThumbImage(),options);
        holder.setText(R.id.tv_title,news.getTitle());
        holder.setText(R.id.tv_time,news.getDisplayTime());
        // The final news item is captured per bind, so a recycled row opens the item it currently
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeagueNewsDitailActivity.startActivity(getContext(),news);
            }
        });
    }
}
