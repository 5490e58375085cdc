/*
 * Binds a single VLayout section header: a title label, an optional icon, an optional "more" text
 * with its click listener, and a background color. The constructor used decides which extras are
 * set. Unset fields keep Java defaults: icon resource 0, null more text and listener, and a null
 * background color.
 */
package com.fentaren.tips.app.sports.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.app.sports.R;

/**
 * <p>描述：首页标题适配器(VLayout)</p>
 * <p>
 * 1. 标题数据适配器<br>
 */
public class HomeTitleAdapter extends BaseDelegateAdapter<String> {

    private int iconRes;
    private CharSequence moreText;
    private View.OnClickListener moreClickListener;
    /**
     * Null means the caller gave no color, and convert then substitutes -1.
     */
    private Integer backgroundColor = null;

    public HomeTitleAdapter(String title) {
        super(new LinearLayoutHelper(), 1, title, 0x1002);
    }

    public HomeTitleAdapter(String title, @DrawableRes int iconRes) {
        super(new LinearLayoutHelper(), 1, title, 0x1002);
        this.iconRes = iconRes;
    }

    public HomeTitleAdapter(String title, @DrawableRes int iconRes, @ColorInt Integer backgroundColor) {
        super(new LinearLayoutHelper(), 1, title, 0x1002);
        this.iconRes = iconRes;
        this.backgroundColor = backgroundColor;
    }

    public HomeTitleAdapter(String title, CharSequence moreText, View.OnClickListener moreClickListener) {
        super(new LinearLayoutHelper(), 1, title, 0x1002);
        this.moreText = moreText;
        this.moreClickListener = moreClickListener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_title_sports;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // The color is set on every bind, so a recycled view never keeps another header's
        // background.
        holder.getConvertView().setBackgroundColor(backgroundColor != null ? backgroundColor : -1);
        String data = getData();
        holder.setText(R.id.home_title_label, data);
        holder.setText(R.id.home_title_more, moreText);
        ((ImageView) holder.getView(R.id.home_title_flag)).setBackgroundResource(iconRes);
        holder.setOnClickListener(R.id.home_title_more, this.moreClickListener);
    }
}
