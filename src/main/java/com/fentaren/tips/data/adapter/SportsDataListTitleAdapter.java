/*
 * Shows one sticky header row, using the sports title layout, whose text is the title string
 * passed in.
 */
package com.fentaren.tips.data.adapter;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.data.R;

/**
 * 标题
 */

public class SportsDataListTitleAdapter extends BaseDelegateAdapter<String> {


    public SportsDataListTitleAdapter(String title) {
        // A count of 1 gives exactly one row, which StickyLayoutHelper keeps pinned while the list
        // scrolls.
        super(new StickyLayoutHelper(), 1, title, 4098);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_data_title_sports;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // position is not used, because the data is the single title string.
        holder.setText(R.id.tv_leauges_type, getData());
    }
}
