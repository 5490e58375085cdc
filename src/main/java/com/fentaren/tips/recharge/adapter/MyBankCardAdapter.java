/*
 * Shows the user's bound bank cards as a vlayout section. Each row picks a red or blue background
 * by card type, shows the bank name, card name, last four digits and a remote logo, and optionally
 * a local background image chosen by bank id. Row taps forward the row position to the
 * ItemClickListener given at construction.
 */
package com.fentaren.tips.recharge.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.entity.HasBindBankCardResult;
import com.fentaren.tips.recharge.utils.BankLogoMapper;

import java.util.List;

/**
 * @explain : 我的 银行卡
 */
public class MyBankCardAdapter extends BaseDelegateAdapter<List<HasBindBankCardResult.CardlistBean>> {

    private ImageOptions imageOptions = ImageOptions.defaultOptions();
    ItemClickListener listener;

    public MyBankCardAdapter(LayoutHelper layoutHelper, List<HasBindBankCardResult.CardlistBean> items, ItemClickListener listener) {
        // The item count is fixed to the list size when the adapter is created.
        super(layoutHelper, items.size(), items, 24581);
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_my_bank_card;
    }

    @Override
    protected void convert(ViewHolder holder, final int position) {
        HasBindBankCardResult.CardlistBean cardlistBean = getData().get(position);
        //bg
        holder.setBackgroundRes(R.id.rl_card_item, "0".equals(cardlistBean.getCardType()) ? R.drawable.shape_bga_bank_card_red : R.drawable.shape_bga_bank_card_blue);
        //银行卡名字
        holder.setText(R.id.tv_bank_name, cardlistBean.getBankName());
        //银行卡的类型信息
        holder.setText(R.id.tv_bank_card_type, cardlistBean.getCardName());
        //银行卡的后四位
        String cardNum = cardlistBean.getCardNo();
        // Shows only the last four characters, for example "6222021234567890" becomes "7890"; a
        // card number shorter than four characters would make substring throw.
        holder.setText(R.id.tv_bank_card_num, cardNum.substring(cardNum.length() - 4));
        //银行卡的logo图标
        ImageLoader.display((ImageView) holder.getView(R.id.riv_bank_logo), cardlistBean.getLinkimg(), imageOptions);
        // A result of -1 hides the background image view; any other value is loaded as a drawable
        // resource into it.
        int res = BankLogoMapper.bankLogoRes(cardlistBean.getBankid());
        //银行卡的背景图片
        holder.getView(R.id.iv_bank_bga).setVisibility(res == -1 ? View.GONE : View.VISIBLE);
        if (res != -1) {
            ImageLoader.loadResource((ImageView) holder.getView(R.id.iv_bank_bga), res, imageOptions);
        }

        holder.getView(R.id.rl_card_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the listener must be non-null because
                // it is called without a check.
                listener.itemOnClick(position);
            }
        });
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface ItemClickListener {
        void itemOnClick(int position);
    }
}
