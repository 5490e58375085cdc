/*
 * Shows the result of one lottery draw in two tabs: a result page chosen by game id, and a
 * play-rules page. The AwardResult arrives as a parcelable extra. handleIntent reads it and its
 * game id, and initViews and the menu code then branch on that id. A trend-chart menu item is
 * visible only for multi-draw types and opens a chart screen for four game ids.
 */
package com.fentaren.tips.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.LotteryType;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.fragment.AwardResultDetailFragment;
import com.fentaren.tips.tools.fragment.AwardResultSportsFragment;
import com.fentaren.tips.tools.fragment.PlayRuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个类型彩种的开奖结果详情
 */
public class AwardResultDetailActivity extends BaseActivity {
    /**
     * The trailing comma still leaves two entries, one per fragment from getFragments.
     */
    private static final String[] TAB_TITLES = {"开奖详情", "玩法说明",};

    private AwardResult awardResult;
    private boolean hideMorePeriod;
    private String gid;

    /**
     * hideMorePeriod is forwarded to the result fragment, and FLAG_ACTIVITY_NEW_TASK allows a
     * non-Activity context.
     */
    public static void startActivity(Context context, AwardResult awardResult, boolean hideMorePeriod) {
        Intent intent = new Intent(context, AwardResultDetailActivity.class);
        intent.putExtra("award_result", awardResult);
        intent.putExtra("hide_more_period", hideMorePeriod);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_award_result_digital;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_trend_chart;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // The intent must carry "award_result"; a null result makes the getGid call below throw.
        awardResult = intent.getParcelableExtra("award_result");
        hideMorePeriod = intent.getBooleanExtra("hide_more_period", false);
        gid = awardResult.getGid();
    }

    @Override
    protected void initViews() {
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.tab_viewpager);
        pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), getFragments()));
        tabLayout.setViewPager(pager, TAB_TITLES);
        pager.setCurrentItem(0);
        TabLayoutUtils.setup(tabLayout);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem trendChart = menu.findItem(R.id.trend_chart);
        if (trendChart != null) {
            // Visibility follows LotteryType.isMultiDrawType for the current gid, and nothing
            // changes if the menu has no trend_chart entry.
            trendChart.setVisible(LotteryType.isMultiDrawType(gid));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item, int menuId) {
        // Only the four listed ids open a chart. For example, gid "50" opens
        // TrendChartDLTActivity, while any other id shows a toast. super is called for every item,
        // including this one.
        if (menuId == R.id.trend_chart) {
            // 走势图
            if ("01".equals(gid)) {
                // 双色球
                TrendChartSSQActivity.startActivity(getContext());
            } else if ("50".equals(gid)) {
                // 大乐透
                TrendChartDLTActivity.startActivity(getContext());
            } else if ("03".equals(gid)) {
                // 福彩3D
                TrendChartFC3DActivity.startActivity(getContext());
            } else if ("53".equals(gid)) {
                // 排列3(PL3)
                TrendChartPL3Activity.startActivity(getContext());
            } else {
                ToastUtils.showToast("暂不支持走势图");
            }
        }
        return super.onMenuItemSelected(item, menuId);
    }

    private List<Fragment> getFragments() {
        String gid = awardResult.getGid();
        List<Fragment> fragments = new ArrayList<>();
        // Digital lotteries get the detail fragment with a flag that is true when the result has
        // no draw code. For example, an empty getCode() passes true.
        if (LotteryType.isDigitalLottery(gid)) {
            // 数字彩
            fragments.add(AwardResultDetailFragment.newInstance(awardResult, TextUtils.isEmpty
                    (awardResult.getCode()), hideMorePeriod));
        } else if ("80".equals(gid) || "81".equals(gid)) {
            // Ids "80" and "81" use the detail fragment's two-argument variant without that flag.
            // Every other id gets AwardResultSportsFragment.
            fragments.add(AwardResultDetailFragment.newInstance(awardResult, hideMorePeriod));
        } else {
            fragments.add(AwardResultSportsFragment.newInstance(gid));
        }
        // 玩法介绍
        fragments.add(PlayRuleFragment.newInstance(gid));
        // The list always has exactly two fragments, matching TAB_TITLES.
        return fragments;
    }

    @Override
    protected CharSequence title() {
        return "开奖详情";
    }


}
