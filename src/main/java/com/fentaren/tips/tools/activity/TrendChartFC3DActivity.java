/*
 * Shows the 福彩3D trend chart through BaseTrendChartActivity. Only the lottery type LOTTERY_FC3D,
 * the inherited playType passed to the fragment, and the title differ from the other chart
 * screens.
 */
package com.fentaren.tips.tools.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.config.LotteryType;
import com.fentaren.tips.tools.fragment.BaseTrendChartFragment;

/**
 * 福彩3D走势图
 */
@Route(path = "/tools/trend/fc3d")
public class TrendChartFC3DActivity extends BaseTrendChartActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrendChartFC3DActivity.class);
        // Needed when the caller's Context is not an Activity, because Android then requires a new
        // task to start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BaseTrendChartFragment createFragment() {
        // The fragment is built from the lottery type and the base class's current playType.
        return BaseTrendChartFragment.newInstance(LotteryType.LOTTERY_FC3D, playType);
    }

    @Override
    protected CharSequence title() {
        return "福彩3D走势图";
    }
}
