/*
 * Single-row header for the payment options list; it shows its layout as inflated, with no data
 * bound.
 */
package com.fentaren.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

public class PayWayHeaderAdapter extends BaseDelegateAdapter {
    public PayWayHeaderAdapter() {
        super(new LinearLayoutHelper(), 1, null, 24580);
    }

    @Override

    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_pay_way_head;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }

    /**
     * Overridden with an empty body and no super call, so the base class's binding step does not
     * run for this row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
