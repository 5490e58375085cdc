/*
 * Shows the user's coin balance and a three-column grid of pay items, and starts a recharge for
 * the chosen item once the agreement box is checked. loadData asks the presenter for the pay items
 * and user info, and the presenter answers through setPayItem and setUserBalance. The adapter
 * keeps the selected index and writes the chosen item's amount into the activity's money field.
 * The pay button hands that amount to the RechargeUtil created in loadData. A successful recharge
 * reloads user info, which refreshes the balance.
 */
package com.fentaren.tips.recharge.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caiyi.lottery.ssq.R;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.widget.SingleCheckBoxView;
import com.fentaren.tips.recharge.contract.MyCoinContract;
import com.fentaren.tips.recharge.entity.PayItem;
import com.fentaren.tips.recharge.presenter.MyCoinPresenter;
import com.fentaren.tips.recharge.utils.RechargeUtil;

import java.util.List;

@Route(path = "/recharge/my/coin")
public class MyCoinActivity extends BaseMVPActivity<MyCoinPresenter> implements SingleCheckBoxView.OnSingleCheckBoxViewClickListener, MyCoinContract.MyCoinView, RechargeUtil.RechargeListener {

    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.rcv_money)
    RecyclerView rcvMoney;
    @BindView(R.id.single_check_box)
    SingleCheckBoxView singleCheckBox;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;

    private RechargeUtil rechargeUtil;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.my_coin);
    }

    @Override
    protected void initViews() {
        UmengAnalytics.trackEvent(getContext(), "wdsmb");
        // The activity hears checkbox clicks through onSingleCheckBoxViewClick, which ties the pay
        // button's enabled state to the box.
        singleCheckBox.setCustomonClickListener(this);
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item, int featureId) {
        if (featureId == R.id.detail) {
            gotoDetail();
            return true;
        }
        return super.onMenuItemSelected(item, featureId);
    }

    private void gotoDetail() {
        MyCoinIncomeAndExpensesActivity.startDetail(this);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_detail;
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().loadPayItems();
        getPresenter().loadUserInfo();
        // rechargeUtil exists only after this runs, so the pay button's handler depends on
        // loadData having been called first.
        rechargeUtil = new RechargeUtil(this, this, true);
    }

    @Override
    public void setUserBalance(double balance) {
        // The cast truncates toward zero, so a balance of 12.9 shows as "12".
        tvMyBalance.setText(String.valueOf((int) balance));
    }

    @Override
    public void setPayItem(List<PayItem> payItem) {
        rcvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        rcvMoney.setAdapter(new PayItemAdapter(payItem));
    }


    @Override
    public void onSingleCheckBoxViewClick() {
        // The pay button is enabled exactly while the checkbox is selected, and disabled again
        // when it is unchecked.
        btnPayNow.setEnabled(singleCheckBox.isSelected());
    }

    @OnClick({R.id.btn_pay_now, R.id.tv_pay_agreement})
    public void onViewClicked(View view) {
        // When the guard returns true for this view's id, the click is dropped before any payment
        // or navigation starts.
        if (CallOnceGuard.checkOnce(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_pay_now:
                // money holds the amount of the item currently selected in the grid; the adapter's
                // constructor defaults it to the first item.
                rechargeUtil.startRecharge(money);
                UmengAnalytics.trackEvent(getContext(), "wdsmbzf");
                break;
            case R.id.tv_pay_agreement:
                String url = AppConfig2.getInstance().getProtocolUrl("protocol_recharge");
                // A null or empty protocol URL opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    ShareNavigator.openWebPageWithFlags(url, false, false);
                }
                break;
        }
    }

    /**
     * Written only by PayItemAdapter, and stays 0 until setPayItem has built the adapter.
     */
    private double money;

    @Override
    public void onRechargeResult(boolean isSuccess) {
        if (isSuccess) {
            // A failed recharge leaves the shown balance as it is; a success fetches it again,
            // which ends in setUserBalance.
            getPresenter().loadUserInfo();
        }
    }

    /**
     * Keeps exactly one selected index, and shares its amount with the activity through the outer
     * money field.
     */
    class PayItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<PayItem> items;
        /**
         * The highlight drawn for each cell comes from each PayItem's own selected flag, not from
         * this index, so the index starts out assuming item 0 is the selected one.
         */
        private int selectedPosition = 0; //当前被选定的项

        PayItemAdapter(List<PayItem> items) {
            this.items = items;
            //刚开始默认选中第一项
            money = items.get(0).getMoney();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_pay_count, parent, false);
            return new PayItemViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            PayItemViewHolder viewHolder = (PayItemViewHolder) holder;
            final PayItem payItem = items.get(position);

            // The coin line shows getActiveMoney and the price line shows getMoney, each formatted
            // through its string resource.
            viewHolder.coinText.setText(getString(R.string.pay_coin_conut, payItem.getActiveMoney()));
            viewHolder.moneyText.setText(getString(R.string.pay_money_conut, payItem.getMoney()));
            // The text colours and background below all switch on the item's selected flag, so a
            // rebind after notifyDataSetChanged redraws the old and new selection.
            viewHolder.coinText.setTextColor(ContextCompat.getColor(getContext(), payItem.isSelected() ? R.color.recharge_money : R.color.common_black_333));
            viewHolder.moneyText.setTextColor(ContextCompat.getColor(getContext(), payItem.isSelected() ? R.color.recharge_money : R.color.common_black_999));
            viewHolder.rootView.setBackground(ContextCompat.getDrawable(getContext(), payItem.isSelected() ? R.drawable.shape_bga_red_pay : R.drawable.shape_bga_dark_pay));
            // The sale badge shows only when active equals 1; any other value hides it.
            viewHolder.onSaleImage.setVisibility(payItem.getActive() == 1 ? View.VISIBLE : View.GONE);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the item that is already selected changes nothing.
                    if (selectedPosition == position) {
                        return;
                    }
                    // For example, tapping position 2 while 0 is selected flags item 2, clears
                    // item 0, sets selectedPosition to 2, redraws every cell, and sets money to
                    // item 2's amount.
                    PayItem clickItem = items.get(position);
                    clickItem.setSelected(true);
                    //之前被选中的取消
                    PayItem beSelectItem = items.get(selectedPosition);
                    beSelectItem.setSelected(false);

                    //确定当前选中项
                    selectedPosition = position;
                    //通知更新
                    notifyDataSetChanged();
                    // payItem is the item bound at this position, the same one as clickItem, so
                    // money follows the new selection.
                    money = payItem.getMoney();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Finds the three child views once per holder so that binding does not search the layout
         * again.
         */
        class PayItemViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView coinText;
            TextView moneyText;
            ImageView onSaleImage;

            PayItemViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                coinText = rootView.findViewById(R.id.tv_coin);
                moneyText = rootView.findViewById(R.id.tv_money);
                onSaleImage = rootView.findViewById(R.id.iv_on_sale);
            }
        }
    }
}
