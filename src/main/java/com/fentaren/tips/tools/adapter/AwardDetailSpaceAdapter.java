/*
 * Supplies one blank row from layout_award_detail_space. No data is passed and convert binds
 * nothing, so the row only adds whatever spacing the layout defines.
 */
package com.fentaren.tips.tools.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.tools.R;

public class AwardDetailSpaceAdapter extends BaseDelegateAdapter<Void> {


    public AwardDetailSpaceAdapter() {
        super(new LinearLayoutHelper(), 1, null, 4097);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_space;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
