/*
 * Binds DiscoverData service entries. Each entry shows a remote icon and a title and opens its
 * link on tap. isMoreMode is fixed at construction and selects the "more" layout instead of the
 * mine-page layout. Both layouts are bound through the same iv_mine_icon and tv_mine_name ids.
 */
package com.fentaren.tips.app.sports.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.app.sports.R;

import java.util.Collection;

public class MineServiceAdapter extends CommonAdapter<DiscoverData> {
    private boolean isMoreMode;
    private ImageOptions imageOptions;

    public MineServiceAdapter(Collection<DiscoverData> mDatas) {
        // Defaults to the mine-page layout.
        this(mDatas, false);
    }

    public MineServiceAdapter(Collection<DiscoverData> mDatas, boolean isMoreMode) {
        super(mDatas);
        this.isMoreMode = isMoreMode;
        // The same drawable is passed for both arguments, and these options are shared by every
        // icon in the list.
        imageOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
    }

    @Override
    public void convert(ViewHolder holder, DiscoverData object, int position) {
        bindItem(holder, object, position);
    }
    @Override
    public int getItemLayoutID() {
        return isMoreMode ? R.layout.layout_item_more_service : R.layout.layout_item_mine_service;
    }

    public void bindItem(final ViewHolder holder, final DiscoverData data, int position) {
        // A null entry is made INVISIBLE, so its cell keeps its space, and the rest of binding is
        // skipped. The next line restores visibility when the view is recycled for a real entry.
        if (data == null) {
            holder.getConvertView().setVisibility(View.INVISIBLE);
            return;
        }
        holder.getConvertView().setVisibility(View.VISIBLE);
        ImageLoader.display((ImageView) holder.getView(R.id.iv_mine_icon), data.getIconUrl(), imageOptions);
        holder.setText(R.id.tv_mine_name, data.getTitle());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens first. The analytics event is sent afterwards, and only when the
                // entry carries a non-empty eventId.
                ShareNavigator.openLinkWithTitle(data.getTitle(), data.getLinkUrl());
                if (!TextUtils.isEmpty(data.getEventId())) {
                    UmengAnalytics.trackEvent(getContext(), data.getEventId());
                }
            }
        });
    }
}
