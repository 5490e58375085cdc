/*
 * Fills one vlayout linear section with quick news rows from the list given at construction;
 * convert reads each row's item from getData() by position. Pictures load through one shared
 * ImageOptions, and clicking a row opens the news share URL with its title and subtitle.
 */
package com.fentaren.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ShareNavigator;

import java.util.List;

/**
 * Quick news rows: picture, title, who released it and when; a row opens its page.
 */
public class QuickNewsListAdapter extends BaseDelegateAdapter<List<QuickNews>> {

    private final ImageOptions imageOptions = ImageOptions.create(R.drawable.news_picture, R.drawable.news_picture);

    /**
     * The row count is read from news.size() here, so the list must be non-null.
     */
    public QuickNewsListAdapter(List<QuickNews> news) {
        super(new LinearLayoutHelper(), news.size(), news, 4102);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_quick_news;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's news.
        final QuickNews news = getData().get(position);
        ImageLoader.display((ImageView) holder.getView(R.id.iv_pic), news.getImg1Url(), imageOptions);
        holder.setText(R.id.tv_title, news.getTitle());
        holder.setText(R.id.tv_notice, news.getReleaseator());
        holder.setText(R.id.tv_time, news.getModifyDate());
        // A new listener replaces the old one on each bind, so a recycled row always opens its
        // current news, not the one it showed first.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNavigator.openUri(news.getTitle(), news.getSubTitle(), news.getShareUrl());
            }
        });
    }
}
