/*
 * A one-row vlayout footer for the bank card list that offers the add-card entry. The click
 * listener arrives as the first element of the list handed to the constructor, and a tap on the
 * row calls its onAddClick.
 */
package com.fentaren.tips.recharge.adapter;

import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.recharge.R;

import java.util.List;

/**
 * @explain : 我的银行卡  -- 添加银行卡
 */
public class MyBankCardFooterAdapter extends BaseDelegateAdapter implements View.OnClickListener {

    private AddClickListener listener;

    public MyBankCardFooterAdapter(List<AddClickListener> items) {
        super(new LinearLayoutHelper(), 1, items, 24582);
        // The list must hold at least one listener; only its first element is used, and the row
        // count is always 1 whatever the list size.
        listener = items.get(0);
    }


    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_my_bank_card_footer;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // The adapter itself handles the click, so every bound row forwards to the same stored
        // listener.
        holder.getView(R.id.rl_card_item).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onAddClick();
    }

    public interface AddClickListener {

        void onAddClick();
    }
}
