/*
 * Adds one fixed row inflated from layout_award_detail_against_header. Its data is null and of
 * type Void, and convert binds nothing, so the row shows only what the layout itself contains.
 */
package com.fentaren.tips.tools.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.tools.R;

public class AwardDetailAgainstHeaderAdapter extends BaseDelegateAdapter<Void> {

    public AwardDetailAgainstHeaderAdapter() {
        super(new LinearLayoutHelper(), 1, null, 4102);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_against_header;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
