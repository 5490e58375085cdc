/*
 * Lists purchasers in a vlayout delegate adapter, with one row per entry and the count fixed from
 * the list size at construction. Each row loads the user's avatar, shows the nickname and shows
 * the payment time. The payment time is parsed from the "yyyy-MM-dd HH:mm" pattern and printed
 * again as month, day and time.
 */
package com.fentaren.tips.match.adapter;

import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.PurchaseUser;

import java.util.List;

public class PurchaseUserAdapter extends BaseDelegateAdapter<List<PurchaseUser.ListBean>> {

    public static final String TAG = "PurchaseUserAdapter";

    /**
     * Created once and reused for every row's avatar load.
     */
    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    public PurchaseUserAdapter(LayoutHelper layoutHelper, List<PurchaseUser.ListBean> moduleBeanList) {
        // The row count is the list size when the adapter is built.
        super(layoutHelper, moduleBeanList.size(), moduleBeanList, 4103);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_purchase_user;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        PurchaseUser.ListBean info = getData().get(position);

        //头像
        ImageView ivAvatar = (ImageView) holder.getView(R.id.riv_avatar);
        ImageLoader.display(ivAvatar, info.getHeadimgpath(), avatarOptions);

        //用户名
        holder.setText(R.id.tv_name, info.getNickid());

        //购买时间
        long timestamp = DateUtils.parseTime(info.getPaydate(), "yyyy-MM-dd HH:mm");
        // The year is dropped from the output, and two spaces separate the date from the time.
        holder.setText(R.id.tv_time, DateUtils.formatDate(timestamp, "MM-dd  HH:mm"));
    }
}
