/*
 * Shows the 排列三 trend chart through BaseTrendChartActivity. The subclass fixes the lottery type to
 * LOTTERY_PL3 and supplies the title, while the base class owns playType and the screen's layout.
 */
package com.fentaren.tips.tools.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.config.LotteryType;
import com.fentaren.tips.tools.fragment.BaseTrendChartFragment;

/**
 * 排列三走势图
 */
@Route(path = "/tools/trend/pl3")
public class TrendChartPL3Activity extends BaseTrendChartActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TrendChartPL3Activity.class);
        // Allows startActivity to be called with an application Context as well as with an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BaseTrendChartFragment createFragment() {
        // Pairs LOTTERY_PL3 with the base class's playType as it stands when the fragment is
        // created.
        return BaseTrendChartFragment.newInstance(LotteryType.LOTTERY_PL3, playType);
    }

    @Override
    protected CharSequence title() {
        return "排列三走势图";
    }
}
