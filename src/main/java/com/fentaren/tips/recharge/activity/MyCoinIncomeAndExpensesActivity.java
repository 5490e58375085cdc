/*
 * Shows the coin income and expense detail as three tabs in a view pager. Each tab is a
 * MyCoinIncomeAndExpensesFragment built with its own filter argument. The titles in mTabTitles and
 * the list from getFragments pair up by index: all, then "1", then "0". Reordering one without the
 * other mislabels the tabs.
 */
package com.fentaren.tips.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caiyi.lottery.ssq.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.recharge.fragment.MyCoinIncomeAndExpensesFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCoinIncomeAndExpensesActivity extends BaseMVPActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;
    private String[] mTabTitles;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_coin_income_and_expenses;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.details);
    }

    @Override
    protected void initViews() {
        mTabTitles = new String[]{getString(R.string.income_expenses_all), getString(R.string.income_expenses_pay), getString(R.string.income_expenses_recharge)};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, 3, so all pages stay alive and switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(adapter.getCount());  //控制容器拥有所有pagers
        mTabLayout.setViewPager(mViewPager, mTabTitles);
        TabLayoutUtils.setup(mTabLayout);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The cast to String chooses the String overload of newInstance for the unfiltered "all"
        // tab.
        fragments.add(MyCoinIncomeAndExpensesFragment.newInstance((String) null));
        fragments.add(MyCoinIncomeAndExpensesFragment.newInstance("1"));
        fragments.add(MyCoinIncomeAndExpensesFragment.newInstance("0"));
        return fragments;
    }

    /**
     * MyCoinActivity opens this screen through this method from its detail menu item.
     */
    public static void startDetail(Activity activity) {
        activity.startActivity(new Intent(activity, MyCoinIncomeAndExpensesActivity.class));
    }
}
