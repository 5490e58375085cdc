/*
 * Lists the coupons offered in the recharge bottom popup and lets the user pick one. Each row is
 * bound from a CouponEntity, showing its type icon, amount, validity range and a countdown label
 * near expiry. The selection is kept twice: in the entity's isDefault flag, which drives the row's
 * selected indicator, and in selectedIndex. A tap reports the coupon's pricing to the listener,
 * moves the default flag, redraws every row and dismisses the popup. clearDefault drops the
 * current selection.
 */
package com.fentaren.tips.recharge.adapter;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.github.czy1121.view.CornerLabelView;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.entity.CouponEntity;
import com.fentaren.tips.recharge.utils.CouponPayHelper;

import java.util.List;

/**
 * @explain :充值弹框 优惠券
 */
public class CouponPayAdapter extends BaseDelegateAdapter<List<CouponEntity>> {

    private BottomPopupWindow popupWindow;
    /**
     * Set whenever a row whose entity is default gets bound, so it holds the position of the last
     * default row drawn; clicks and clearDefault use it to find the flag to clear.
     */
    private int selectedIndex = 0;
    private CouponPayHelper.OnCouponSelectedListener selectListener;

    public CouponPayAdapter(LayoutHelper layoutHelper, List<CouponEntity> items, BottomPopupWindow popupWindow, CouponPayHelper.OnCouponSelectedListener selectListener) {
        // The item count is fixed to the list size at construction time.
        super(layoutHelper, items.size(), items, 393287);
        this.popupWindow = popupWindow;
        this.selectListener = selectListener;
    }


    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_coupon;
    }


    @Override
    protected void convert(ViewHolder holder, final int position) {
        // The selection indicator is always visible; whether it looks chosen depends only on its
        // selected state, which is set further down.
        holder.setVisibility(R.id.iv_selecct_flag, View.VISIBLE); // 显示选中状态

        final CouponEntity couponEntity = getData().get(position);
        //coupon
        if (couponEntity.getCouponType() == 1) {
            // Coupon type 1 shows the off icon, and every other type shows the m icon.
            holder.setVisibility(R.id.iv_m_coupon, View.GONE);
            holder.setVisibility(R.id.iv_off_coupon, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_off_coupon, View.GONE);
            holder.setVisibility(R.id.iv_m_coupon, View.VISIBLE);
        }


        holder.setText(R.id.tv_amount_coupon, String.valueOf(couponEntity.getAmount()));
        holder.setText(R.id.tv_condition_desc, couponEntity.getConditionDesc());
        holder.setText(R.id.tv_coupon_name, couponEntity.getCouponName());
        holder.setText(R.id.tv_valid_date, DateUtils.formatDate(couponEntity.getLeadTime(), "yyyy.MM.dd") + " - " + DateUtils.formatDate(couponEntity.getEndTime(), "yyyy.MM.dd"));
        holder.setText(R.id.tv_coupon_scope_desc, couponEntity.getScopeDesc());

        // 离今天多少天
        long currentTiemLong = (couponEntity.getEndTime() - System.currentTimeMillis()) / (24 * 3600 * 1000);
        //时间倒计时
        CornerLabelView cornerLabelView = (CornerLabelView) holder.getConvertView().findViewById(R.id.clv_countdown);
        // Days left come from integer division that truncates toward zero. For example, 2.5 days
        // left gives 2 and the label "2天后到期", while 0.4 days left gives 0 and "即将到期". A coupon
        // that expired 12 hours ago gives -0.5, which also truncates to 0 and shows "即将到期". More
        // than 3 full days left, or expiry more than a day ago, hides the label.
        if (currentTiemLong >= 1 && currentTiemLong <= 3) { // 时间1~3天倒计时
            cornerLabelView.setVisibility(View.VISIBLE);
            cornerLabelView.setText1(currentTiemLong + "天后到期");
        } else if (currentTiemLong >= 0 && currentTiemLong < 1) {
            cornerLabelView.setVisibility(View.VISIBLE);
            cornerLabelView.setText1("即将到期");
        } else {
            cornerLabelView.setVisibility(View.GONE);
        }

        // 默认选中
        if (couponEntity.isDefault()) {
            holder.getConvertView().findViewById(R.id.iv_selecct_flag).setSelected(true);
            // This keeps selectedIndex in step with the entity data as rows are drawn.
            selectedIndex = position;
        } else {
            holder.getConvertView().findViewById(R.id.iv_selecct_flag).setSelected(false);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the selection is left unchanged, but the popup is still
                // dismissed below.
                if (selectListener != null) {
                    // 条目个数 优惠券类型 原价格 优惠金额 实付价格 优惠券id
                    selectListener.onInitOrSelectCoupon(getData().size(), couponEntity.getCouponType(), couponEntity.getOriginalPrice(),
                            couponEntity.getAmountOfRelief(), couponEntity.getAmountOfPayment(), couponEntity.getCouponId());
                    // 优惠券被选中
                    getData().get(selectedIndex).setDefault(false);
                    // The old flag is cleared before the new one is set, so at most this path
                    // leaves one default; tapping the already selected row clears and then sets
                    // the same flag again.
                    couponEntity.setDefault(true);
                    selectedIndex = position;
                    // A full refresh rebinds every row, so the previously selected indicator turns
                    // off as well.
                    notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 取消选中的优惠券
     */
    public void clearDefault() {
        // The list must not be empty, since selectedIndex starts at 0 and get() would throw on an
        // empty list.
        getData().get(selectedIndex).setDefault(false);
        notifyDataSetChanged();
    }
}
