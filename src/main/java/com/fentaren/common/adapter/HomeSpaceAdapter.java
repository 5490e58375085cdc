/*
 * Single-row spacer for the home screen whose height and background can be overridden per
 * instance; with neither set, the layout's own values are kept.
 */
package com.fentaren.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.recycleview.BaseDelegateAdapter;

/**
 * 首页占位
 */
public class HomeSpaceAdapter extends BaseDelegateAdapter<Void> {
    private Integer height;
    private Integer backgroundColor;

    public HomeSpaceAdapter() {
        super(new LinearLayoutHelper(), 1, null, 4097);
    }

    /**
     * Goes through the no-argument constructor, so backgroundColor stays null and the layout's
     * background is left alone.
     */
    public HomeSpaceAdapter(Integer height) {
        this();
        this.height = height;
    }

    public HomeSpaceAdapter(Integer height, Integer backgroundColor) {
        super(new LinearLayoutHelper(), 1, null, 4097);
        this.height = height;
        this.backgroundColor = backgroundColor;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_space;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        View view = holder.getConvertView();
        // The height is in pixels, as LayoutParams expects, and is applied only when non-null and
        // positive; 0 or a negative value keeps the layout's height.
        if (null != height && height > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        // The value is used as a colour int passed to setBackgroundColor.
        if (null != backgroundColor) {
            view.setBackgroundColor(backgroundColor);
        }
    }
}
