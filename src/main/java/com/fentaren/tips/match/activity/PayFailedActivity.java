/*
 * Payment-failure screen. handleIntent stores the spent amount and balance from the Intent extras,
 * and initViews shows them. The pay button opens the coin recharge route and closes this screen.
 */
package com.fentaren.tips.match.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.match.R;

/**
 * description：支付失败
 */
@Route(path = "/match/payfailed")
public class PayFailedActivity extends BaseMVPActivity {

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private String balance; //余额
    private String expenses; //花费


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected CharSequence title() {
        return StringUtils.getString2(R.string.str_pay_fail);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Both extras are optional; a missing one leaves its field null.
        balance = intent.getStringExtra("balance");
        expenses = intent.getStringExtra("expenses");
    }

    @Override
    protected void initViews() {
        // A null expenses shows as the text "null" in the label.
        tvPay.setText(String.format("%s收米币", expenses));
        // balance must be a numeric string: null throws NullPointerException and other text throws
        // NumberFormatException.
        String balanceString = MatchStringUtils.formatMoney(Double.parseDouble(balance));
        // An empty formatted result falls back to a zero-balance label.
        tvBalance.setText(TextUtils.isEmpty(balanceString) ? "0收米币" : balanceString);
    }

    @OnClick(R.id.bt_pay)
    void click() {
        ARouter.getInstance().build("/recharge/my/coin").navigation();
        finish();
    }

}
