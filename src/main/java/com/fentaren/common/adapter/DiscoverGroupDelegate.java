/*
 * Claims only position 0 and reuses the child row's filling. Its layout must hold the same view
 * ids, since super.convert fills them before tv_group gets the group name.
 */
package com.fentaren.common.adapter;

import com.fentaren.common.R;
import com.fentaren.common.entity.DiscoverData;

/**
 * The first discover link row of a group: the group's name above the row.
 */
public class DiscoverGroupDelegate extends DiscoverChildDelegate {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_discover_first;
    }

    @Override
    public boolean isForViewType(DiscoverData item, int childPosition) {
        return childPosition == 0;
    }

    @Override
    public void convert(ViewHolder holder, DiscoverData item, int childPosition) {
        super.convert(holder, item, childPosition);
        holder.setText(R.id.tv_group, item.getGroup());
    }
}
