/*
 * Displays a single sticky heading, using the tips title layout, whose text is the title given to
 * the constructor.
 */
package com.fentaren.tips.data.adapter;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.data.R;

public class TipsDataListTitleAdapter extends BaseDelegateAdapter<String> {


    public TipsDataListTitleAdapter(String title) {
        // Exactly one row, pinned by StickyLayoutHelper as the list scrolls beneath it.
        super(new StickyLayoutHelper(), 1, title, 4098);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_data_title_tips;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // position is not used, since the data is just the one title string.
        holder.setText(R.id.tv_leauges_type, getData());
    }
}
