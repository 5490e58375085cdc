/*
 * Draw results screen reachable through the router path "/tools/award". It has two tabs backed by
 * AwardResultFragment instances 0 and 1. One analytics event is sent on open and another each time
 * a tab becomes visible, including the first tab shown.
 */
package com.fentaren.tips.tools.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.fragment.AwardResultFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tools/award")
public class AwardResultActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"选号", "体育"};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_award_result;
    }

    @Override
    protected void initViews() {
        // Sent once per initViews call, before any tab event.
        UmengAnalytics.trackEvent(getContext(), "fxkjjg");
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.tab_viewpager);
        pager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), getFragments()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                eventStatistics(position);
            }
        });
        // Titles are matched to pages by position, so TAB_TITLES and getFragments must keep the
        // same order and length.
        tabLayout.setViewPager(pager, TAB_TITLES);
        pager.setCurrentItem(0);
        TabLayoutUtils.setup(tabLayout);
        // Selecting page 0 while the pager is already on page 0 does not fire onPageSelected, so
        // the first tab's event is sent directly here.
        eventStatistics(pager.getCurrentItem());
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AwardResultFragment.newInstance(0));
        fragments.add(AwardResultFragment.newInstance(1));
        return fragments;
    }

    /**
     * Positions other than 0 and 1 send nothing.
     */
    private void eventStatistics(int position) {
        if (position == 0) {
            // 开奖--选号
            UmengAnalytics.trackEvent(getContext(), "fxkjjgszc");
        } else if (position == 1) {
            // 开奖--竞技
            UmengAnalytics.trackEvent(getContext(), "fxkjjgjjc");
        }
    }

    @Override
    protected CharSequence title() {
        return "开奖结果";
    }


}
