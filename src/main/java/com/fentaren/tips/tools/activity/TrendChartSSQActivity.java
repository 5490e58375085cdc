/*
 * Shows the 双色球 trend chart through BaseTrendChartActivity. It reachable by its router path or
 * startActivity, and it differs from the other chart screens only in LOTTERY_SSQ and the title.
 */
package com.fentaren.tips.tools.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.config.LotteryType;
import com.fentaren.tips.tools.fragment.BaseTrendChartFragment;

/**
 * 双色球走势图
 */
@Route(path = "/tools/trend/ssq")
public class TrendChartSSQActivity extends BaseTrendChartActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrendChartSSQActivity.class);
        // Starting from a Context outside an Activity requires this flag; without it Android
        // refuses the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BaseTrendChartFragment createFragment() {
        // Passes LOTTERY_SSQ and the inherited playType read at creation time.
        return BaseTrendChartFragment.newInstance(LotteryType.LOTTERY_SSQ, playType);
    }

    @Override
    protected CharSequence title() {
        return "双色球走势图";
    }
}
