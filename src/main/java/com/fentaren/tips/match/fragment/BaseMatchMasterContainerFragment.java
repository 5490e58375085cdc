/*
 * Builds a tabbed pager whose pages and tab titles come from a subclass, and reports each tab
 * shown to Umeng analytics. initViews first takes the titles from getTitles, then setupPager asks
 * getFragments for the pages, attaches them to the ViewPager, binds the SlidingTabLayout and
 * registers a page listener. Titles are looked up by page position, so the two lists must line up
 * one to one.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.utils.MatchStatNames;

import java.util.List;

public abstract class BaseMatchMasterContainerFragment extends BaseMVPFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;

    /**
     * Cached from getTitles in initViews; it must hold at least one entry, since setupPager reads
     * titles[0] for the first analytics event.
     */
    private String[] titles;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_master_container;
    }

    @Override
    protected void initViews(@NonNull View view) {
        titles = getTitles();
        setupPager();
    }

    private void setupPager() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays created once built instead of being
        // destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setCurrentItem(0, false);

        // 统计默认选中的标签
        UmengAnalytics.trackEvent(getContext(), MatchStatNames.tabEvent(this.titles[0]));

        mTabLayout.setViewPager(mViewPager, titles);
        TabLayoutUtils.setup(mTabLayout);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every later page change and indexes titles by position, so a titles
                // array shorter than the page list throws here.
                UmengAnalytics.trackEvent(getContext(), MatchStatNames.tabEvent(titles[position]));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * TAB显示标题
     *
     * @return String[]
     */
    protected abstract String[] getTitles();

    /**
     * Pages in tab order, page i showing under getTitles()[i].
     */
    protected abstract List<Fragment> getFragments();
}
