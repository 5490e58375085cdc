/*
 * Order screen, routed at "/user/my/order", with two tabs, sports and digital, each backed by an
 * OrderChildFragment in a ViewPager. gameType records the selected tab. dispatchFragmentVisible
 * uses it to tell each fragment whether it is the one on screen: on resume and on a page change
 * only the selected fragment gets true, and on pause every fragment gets false.
 */
package com.fentaren.tips.user.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caiyi.lottery.ssq.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.user.fragment.OrderChildFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/my/order")
public class MyOrderActivity extends BaseMVPActivity {

    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;

    private List<OrderChildFragment> fragments;

    /**
     * Starts as "sports" to match page 0, which initViews selects.
     */
    private String gameType = "sports";

    @Override
    protected CharSequence title() {
        return "我的订单";
    }

    @Override
    protected int getContentLayoutId() {
        return com.fentaren.tips.user.R.layout.activity_my_order;
    }

    @Override
    protected void initViews() {
        UmengAnalytics.trackEvent(getContext(), "wdwddd");
        fragments = getFragments();
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(simpleFragmentPagerAdapter);
        // The limit equals the page count of 2, so both child fragments stay alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(simpleFragmentPagerAdapter.getCount());
        mViewPager.setCurrentItem(0, false);
        // The title order must match the fragment order in getFragments.
        mTabLayout.setViewPager(mViewPager, getTabTitles());
        TabLayoutUtils.setup(mTabLayout);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selPage) {
                // Only pages 0 and 1 are mapped; any other index leaves gameType as it was.
                if (selPage == 0) {
                    gameType = "sports";
                } else if (selPage == 1) {
                    gameType = "digital";
                }

                // Dispatches again so the newly selected fragment gets true and the other gets
                // false.
                dispatchFragmentVisible(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private String[] getTabTitles() {
        return new String[]{"体育", "选号"};
    }

    private List<OrderChildFragment> getFragments() {
        List<OrderChildFragment> items = new ArrayList<>();
        items.add(OrderChildFragment.newInstance("sports"));
        items.add(OrderChildFragment.newInstance("digital"));
        return items;
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchFragmentVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatchFragmentVisible(false);
    }

    private void dispatchFragmentVisible(boolean visible) {
        // fragments stays null until initViews has run, so an early onResume or onPause does
        // nothing.
        if (fragments == null || fragments.isEmpty())
            return;

        if (visible) {
            int selPage = 0;

            // For example, gameType "digital" gives selPage 1, so fragment 0 gets false and
            // fragment 1 gets true.
            if (TextUtils.equals(gameType, "sports")) {
                selPage = 0;
            } else if (TextUtils.equals(gameType, "digital")) {
                selPage = 1;
            }

            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).refreshChildren(i == selPage);
            }
        } else {
            // On pause, every child gets false, whichever tab is selected.
            for (OrderChildFragment fragment : fragments) {
                fragment.refreshChildren(false);
            }
        }
    }
}
