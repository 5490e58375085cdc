/*
 * Adapts a list of home labels into a grid section of a delegate RecyclerView layout, one cell per
 * label. Each bind shows the label's image, name and title, and sets a click listener that opens
 * the label's link.
 */
package com.fentaren.tips.app.tips.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.HomeLabel;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.app.tips.R;

import java.util.List;

/**
 * 首页标签的网格列表
 */
@Deprecated
public class HomeMatchAdapter extends BaseDelegateAdapter<List<HomeLabel>> {

    public HomeMatchAdapter(LayoutHelper layoutHelper, List<HomeLabel> list) {
        // The item count is fixed to the list's size when the adapter is created. Labels added to
        // the list later are not counted, and a null list throws here.
        super(layoutHelper, list.size(), list, 4102);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_home_match_grid_tips;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void convert(ViewHolder helper, int position) {
        final HomeLabel label = getData().get(position);
        RoundImageView rivImage = helper.getView(R.id.riv_image);
        TextView tvDes = helper.getView(R.id.tv_des);
        // Left gravity is set on every bind, so a recycled view always shows the description
        // left-aligned.
        tvDes.setGravity(Gravity.LEFT);

        // The label's local resource id is passed as both image options while the remote image
        // loads.
        ImageLoader.display(rivImage, label.getImgsrc(), ImageOptions.create(label.getLocalResId(), label.getLocalResId()));
        helper.setText(R.id.tv_title, label.getName());
        tvDes.setText(label.getTitle());

        // The listener is replaced on every bind and captures this position's label. This keeps a
        // recycled cell from opening a link from its earlier position.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNavigator.openLink(label.getLinkad());
            }
        });
    }

}
