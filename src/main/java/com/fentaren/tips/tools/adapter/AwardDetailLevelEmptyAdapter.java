/*
 * Adds one fixed row inflated from layout_award_detail_level_empty. The adapter holds no data
 * (Void, null) and binds nothing in convert.
 */
package com.fentaren.tips.tools.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.tools.R;

public class AwardDetailLevelEmptyAdapter extends BaseDelegateAdapter<Void> {

    public AwardDetailLevelEmptyAdapter() {
        super(new LinearLayoutHelper(), 1, null, 4112);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_level_empty;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
