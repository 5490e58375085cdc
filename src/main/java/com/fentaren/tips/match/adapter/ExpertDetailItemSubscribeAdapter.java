/*
 * Renders an expert's subscription purchase card: intro text, counts, renewal state and a
 * two-column grid of four price options backed by SubscribeExpenseAdapter. setInfo must be called
 * before the row binds, because both buildPrices and convert read info. The prices list is the
 * object handed to the inner adapter when it is created. Tapping pay forwards the inner adapter's
 * current selection and its label to OnSubscribeListener, and tapping the license text opens the
 * recharge protocol page.
 */
package com.fentaren.tips.match.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.DividerGridItemDecoration;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailItemSubscribeAdapter extends BaseDelegateAdapter<SubscribeInfo> {
    private SubscribeExpenseAdapter expenseAdapter;
    private OnSubscribeListener listener;
    private List<SubscribeInfo.SubscribePrice> prices = new ArrayList<>();
    private SubscribeInfo info;

    public ExpertDetailItemSubscribeAdapter() {
        // A fixed item count of 1 with null data makes this a single-row section.
        super(new LinearLayoutHelper(), 1, null, 4);
    }

    public void setInfo(SubscribeInfo info) {
        this.info = info;
        buildPrices();
    }

    private void buildPrices() {
        // The list is cleared first so that repeated setInfo calls replace the options instead of
        // appending. The list then holds four entries in 7, 30, 90, 180 day order.
        prices.clear();
        // The 7-day option passes reality7 as both the current and the original price, since no
        // separate original value is read for it.
        SubscribeInfo.SubscribePrice price7 = createPrice(info.getReality7(), info.getReality7(), 7);
        prices.add(price7);
        SubscribeInfo.SubscribePrice price30 = createPrice(info.getReality30(), info.getOriginal30(), 30);
        prices.add(price30);
        SubscribeInfo.SubscribePrice price90 = createPrice(info.getReality90(), info.getOriginal90(), 90);
        prices.add(price90);
        SubscribeInfo.SubscribePrice price180 = createPrice(info.getReality180(), info.getOriginal180(), 180);
        prices.add(price180);
    }

    private SubscribeInfo.SubscribePrice createPrice(double reality, double original, int days) {
        return new SubscribeInfo.SubscribePrice(reality, original, days);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_subscribe;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(ViewHolder holder, int position) {
        RecyclerView expenseView = holder.getView(R.id.rv_money);
        // The grid is created and wired only on the first bind; later binds reuse expenseAdapter
        // and skip adding a second divider decoration.
        if (null == expenseAdapter) {
            expenseAdapter = new SubscribeExpenseAdapter(prices, 1);
            expenseView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            expenseView.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.divider_subscribe_expense));
            expenseView.setAdapter(expenseAdapter);
        }
        String introduce = info.getIntroduce();
        // Status 1 is treated as an active subscription: the button reads 立即续费 and the end-date
        // line is shown. Any other status shows 立即支付 and hides that line.
        holder.setText(R.id.bt_pay, info.getStatus() == 1 ? "立即续费" : "立即支付")
                .setText(R.id.tv_intro, TextUtils.isEmpty(introduce) ? "暂无介绍" : introduce)
                .setText(R.id.tv_frequency, String.format(getContext().getString(R.string.str_frequency), info.getProjs(), info.getMatches()));
        TextView overTimeView = holder.getView(R.id.tv_time_over);
        if (info.getStatus() == 1) {
            overTimeView.setVisibility(View.VISIBLE);
            overTimeView.setText(String.format(getContext().getString(R.string.str_time), DateUtils.formatDate(info.getEndDate(), "yyyy-MM-dd")));
        } else {
            overTimeView.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.tv_license, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base address depends on the build type. The protocol path is appended before
                // the preference lookup, so the built-in default is a complete URL.
                String url = BuildConfigHelper.isDebugBuild() ? "http://static.tips.example/data/h5/" : "https://web.tips.example/";
                url += "#/rechargeProtocol";
                // a protocol URL stored in preferences takes precedence over the built-in one
                url = AppConfig2.getInstance().getPreferences().getString("protocol_recharge", url);
                // This guards against an empty value stored under protocol_recharge.
                if (!TextUtils.isEmpty(url)) {
                    ShareNavigator.openWebPageWithFlags(url, false, false);
                }
            }
        });
        holder.setOnClickListener(R.id.bt_pay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a tap does nothing, not even the analytics event. The price
                // and label are read from the grid at the moment of the tap, not when the row was
                // bound.
                if (null != listener) {
                    listener.onSubscribe(expenseAdapter.getSelectedPrice(), expenseAdapter.getSelectedPositionText());
                    UmengAnalytics.trackEvent(getContext(), "jjcktdyzf");
                }
            }
        });
    }

    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    public interface OnSubscribeListener {
        void onSubscribe(SubscribeInfo.SubscribePrice subscribePrice, String desc);
    }
}
