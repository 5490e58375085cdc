/*
 * Adds one static row, item_setting_empty, which the activity shows when the first page of experts
 * is empty; convert binds nothing.
 */
package com.fentaren.tips.push.adapter;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.push.R;
import com.fentaren.tips.push.entity.ExpertPushSettingEntity;

import java.util.List;

/**
 * 设置-空白
 */
public class PushEmptyAdapter extends BaseDelegateAdapter<List<ExpertPushSettingEntity.ListBean>> {


    public PushEmptyAdapter() {
        // One item and no data; the last argument is 2, where the top row passes 0 and expert rows
        // pass 1.
        super(new LinearLayoutHelper(), 1, null, 2);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_setting_empty;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {

    }
}
