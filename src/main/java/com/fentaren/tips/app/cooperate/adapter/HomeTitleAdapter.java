/*
 * Draws a single title row for a delegate list. The label string is the adapter's data, and an
 * optional "more" text and click handler are bound to a second view in the row.
 */
package com.fentaren.tips.app.cooperate.adapter;

import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.app.cooperate.R;

public class HomeTitleAdapter extends BaseDelegateAdapter<String> {

    private CharSequence moreText;
    private View.OnClickListener moreListener;

    /**
     * With this constructor moreText and moreListener stay null, so convert binds null text and a
     * null listener to the more view.
     */
    public HomeTitleAdapter(String label) {
        super(new LinearLayoutHelper(), 1, label, 4098);
    }

    public HomeTitleAdapter(String label, CharSequence moreText, View.OnClickListener moreListener) {
        super(new LinearLayoutHelper(), 1, label, 4098);
        this.moreText = moreText;
        this.moreListener = moreListener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_title_cooperate;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

        // The data here is the label string itself, not a list.
        String label = getData();
        holder.setText(R.id.home_title_label, label);
        holder.setText(R.id.home_title_more, moreText);
        holder.setOnClickListener(R.id.home_title_more, moreListener);
    }
}
