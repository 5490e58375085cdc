/*
 * Single-row header that shows a purchase count placed between two fixed text pieces. The
 * constructor stores the count as the adapter's data, and convert prints it with toString.
 */
package com.fentaren.tips.match.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.match.R;

@Deprecated
public class PurchaseUserHeaderAdapter extends BaseDelegateAdapter<Integer> {

    public PurchaseUserHeaderAdapter(int num) {
        // The adapter uses a linear helper with exactly one item, and num is boxed to the Integer
        // data.
        super(new LinearLayoutHelper(), 1, num, 4104);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_purchase_user_header;
    }

    /**
     * getData() is the Integer from the constructor. A count of 12 appears as "12" between the
     * fixed prefix and suffix.
     */
    @Override
    protected void convert(ViewHolder holder, int position) {
        //设置数据
        holder.setText(R.id.tv_num, "\u5171" + getData().toString() + "\u4eba\u8d2d\u4e70");
    }
}
