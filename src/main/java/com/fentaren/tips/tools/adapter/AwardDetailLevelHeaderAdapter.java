/*
 * Contributes a single static row from layout_award_detail_level_header. The data is null and
 * convert does nothing, so all of the row's content comes from the layout file.
 */
package com.fentaren.tips.tools.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.tools.R;

public class AwardDetailLevelHeaderAdapter extends BaseDelegateAdapter<Void> {

    public AwardDetailLevelHeaderAdapter() {
        super(new LinearLayoutHelper(), 1, null, 4100);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_detail_level_header;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
