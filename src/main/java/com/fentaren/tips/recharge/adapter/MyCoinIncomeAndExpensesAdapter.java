/*
 * Binds coin income and expense records into a vlayout section. Each row shows a signed amount, a
 * description, a time and the balance after the change. A time header appears only on entries
 * flagged as titles, which groups the records under it.
 */
package com.fentaren.tips.recharge.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.entity.MyCoinIncomeAndExpensesListResult;

import java.util.List;

/**
 * @explain : tips 币 收支
 */
public class MyCoinIncomeAndExpensesAdapter extends BaseDelegateAdapter<List<MyCoinIncomeAndExpensesListResult.ListBean>> {
    /**
     * Keeps the same list reference that is given to the base class; convert reads rows through
     * getData() instead.
     */
    List<MyCoinIncomeAndExpensesListResult.ListBean> items;

    public MyCoinIncomeAndExpensesAdapter(LayoutHelper layoutHelper,
                                          List<MyCoinIncomeAndExpensesListResult.ListBean> items) {
        super(layoutHelper, items.size(), items, 24577);
        this.items = items;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_coin_income_and_expenses;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        MyCoinIncomeAndExpensesListResult.ListBean listBean = getData().get(position);
        // The header text is set on every row but stays visible only where isTitle() is true.
        holder.setVisible(R.id.tv_title_time, listBean.isTitle());
        holder.setText(R.id.tv_title_time, listBean.getTitleTime());
        holder.setText(R.id.tv_type, listBean.getBizDesc());
        holder.setText(R.id.tv_time, listBean.getTime());
        // Type 1 is shown as an outflow and any other type as an inflow, so type 1 with money 50
        // displays "-50" and type 2 displays "+50".
        String money = listBean.getType() == 1 ? "-" : "+";
        holder.setText(R.id.tv_money, money + listBean.getMoney());
        // The balance is inserted as text into the "余额:%s" pattern, so it appears exactly as the
        // record provides it.
        holder.setText(R.id.tv_balance, String.format("余额:%s", listBean.getBalance()));
    }

}
