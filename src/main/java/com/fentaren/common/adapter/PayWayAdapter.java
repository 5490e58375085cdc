/*
 * Lists payment options inside a bottom popup, each row showing the option's name and icon loaded
 * with Glide. A tap dismisses the popup and then reports the chosen option's fields to the
 * listener passed at construction.
 */
package com.fentaren.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.fentaren.common.R;
import com.fentaren.common.entity.PayWayResult;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.widget.BottomPopupWindow;

import java.util.List;

public class PayWayAdapter  extends BaseDelegateAdapter<List<PayWayResult.BankBean.ListBean>> {
     private BottomPopupWindow popupWindow;
     private OnPayChosenListener listener;

    public PayWayAdapter(LayoutHelper layoutHelper, List<PayWayResult.BankBean.ListBean> data, BottomPopupWindow popupWindow, OnPayChosenListener listener) {
        // The row count is the list size at construction, so the list must be non-null.
        super(layoutHelper, data.size(), data, 24579);
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_pay_way;
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {
        holder.setText(R.id.tv_pay_name,getData().get(position).getName());
        Glide.with(getContext()).load(getData().get(position).getLinkimg()).into((ImageView) holder.getView(R.id.iv_pay_icon));
        // The click reads the item again at the captured position when tapped, not at bind time.
        holder.setOnClickListener(R.id.rl_pay_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no popup the tap does nothing at all, and the listener is not called
                // either.
                if (popupWindow==null){
                    return;
                }
                popupWindow.dismiss();
                // With a popup but no listener, the tap only dismisses the popup.
                if (listener==null){
                    return;
                }
                PayWayResult.BankBean.ListBean listBean=getData().get(position);
                listener.onPayChosen(listBean.getId(),listBean.getCallType(),listBean.getAndriod_bankid(),
                        listBean.getChannel(),listBean.getProduct(),listBean.getKey());
            }
        });
    }

    /**
     * Receives the chosen option's id, call type, bank id, channel, product and key, in that
     * order, after the popup has been dismissed.
     */
    public interface OnPayChosenListener {
        void onPayChosen(String payId, String callType, String androidBankId, String channel, String product, String key);
    }
}
