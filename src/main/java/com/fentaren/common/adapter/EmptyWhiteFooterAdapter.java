/*
 * Single-row footer that inflates a blank white layout and binds nothing into it.
 */
package com.fentaren.common.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

public class EmptyWhiteFooterAdapter extends BaseDelegateAdapter {
    public EmptyWhiteFooterAdapter() {
        super(new LinearLayoutHelper(), 1, "", 4104);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_empty_white;
    }

    /**
     * Nothing varies per row, so binding is left empty.
     */
    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
