/*
 * Single-row title header that writes its String data into tv_title.
 */
package com.fentaren.common.adapter;

import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

/**
 * 首页外层标题
 */
public class HomeTitleAdapter extends BaseDelegateAdapter<String> {
    private boolean bound = false;

    public HomeTitleAdapter(String title) {
        super(new LinearLayoutHelper(), 1, title, 4098);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_title;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        String title = getData();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        Object tag = tvTitle.getTag();
        // The first bind always sets the text. After that, text is set whenever the view's tag is
        // null or is not the same object as the title; this is a reference check, not equals, so
        // equal but distinct strings still trigger a set.
        if (!bound || (null == tag || tag != title)) {
            bound = true;
            tvTitle.setText(title);
        }
    }
}
