/*
 * Expandable list adapter over a map from group keys to discover items; its group rows serve only
 * as vertical spacers, with height chosen by group position.
 */
package com.fentaren.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.R;
import com.fentaren.common.abslistview.adapter.MultiItemExpandableAdapter;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.utils.DensityUtils;

import java.util.List;
import java.util.Map;

public class DiscoverAdapter extends MultiItemExpandableAdapter<String,DiscoverData>{
    public DiscoverAdapter(Map<String, List<DiscoverData>> items) {
        super(items);
    }

    @Override
    protected int getGroupLayoutID() {
        return R.layout.layout_item_discover_group;
    }

    @Override
    protected void convertGroup(ViewHolder holder, String group, int position) {
        View spaceView =holder.getConvertView();
        ViewGroup.LayoutParams params =spaceView.getLayoutParams();
        // The first group gets zero height and every other group 15dp; both branches set the
        // height because a recycled view may come from the other case.
        if (position==0){
            params.height=0;
            spaceView.setLayoutParams(params);
        }else {
            params.height= DensityUtils.dpToPx(getContext(),15);
            spaceView.setLayoutParams(params);
        }

    }
}
