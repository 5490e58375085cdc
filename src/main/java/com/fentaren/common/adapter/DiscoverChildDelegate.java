/*
 * Claims every child row after position 0 and fills it from a DiscoverData. The icon is loaded by
 * URL, the title and description are set as text, and the divider follows the item's own
 * showDivider flag.
 */
package com.fentaren.common.adapter;

import android.widget.ImageView;

import com.fentaren.common.R;
import com.fentaren.common.abslistview.adapter.MultiItemExpandableAdapter;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;

/**
 * A discover link row after the first of its group: icon, title, description and, unless it is
 * the group's last row, a divider below.
 */
public class DiscoverChildDelegate implements MultiItemExpandableAdapter.ItemViewDelegate<DiscoverData> {

    /**
     * Built once per delegate and reused for every row's icon load.
     */
    private final ImageOptions iconOptions = ImageOptions.create(R.drawable.discover_icon, R.drawable.discover_icon);

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_discover_child;
    }

    @Override
    public boolean isForViewType(DiscoverData item, int childPosition) {
        // Together with DiscoverGroupDelegate, which claims position 0, this splits every
        // position: 0 goes to the group row, and 1 and up come here.
        return childPosition > 0;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverData item, int childPosition) {
        ImageLoader.display((ImageView) holder.getView(R.id.iv_icon), item.getIconUrl(), iconOptions);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDescription());
        // When false the divider becomes GONE, not INVISIBLE, so the row loses the divider's
        // height.
        holder.setVisible(R.id.divider, item.isShowDivider());
    }
}
