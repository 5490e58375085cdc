/*
 * Base MVP fragment for a match area screen: initViews reads the category and tab titles from the
 * subclass and builds a ViewPager of its child fragments under the bound tab indicator.
 * setRefreshEnabled forwards to the refresh layout of whichever child page is showing.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.app.sports.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 赛事专区基础子Fragment，负责创建子Fragment列表和获取相关参数
 */

public abstract class BaseSportsMatchPrefectureFragment extends BaseMVPFragment {

    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] tabTitles;
    private List<Fragment> fragments;

    private String category;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_sports_match_prefecture;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Read before setupPager, which passes tabTitles to the tab layout.
        category = getCategory();
        tabTitles = getTabTitles();
        setupPager();
    }

    protected abstract String getCategory();
    protected abstract String[] getTabTitles();
    protected abstract List<Fragment> createFragments();

    private void setupPager() {
        fragments = createFragments();

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Keeps every page alive, so each child's view and refresh layout remain available while
        // another page is shown.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(0, false);

        TabLayoutUtils.setup(mTabLayout);
    }

    public void setRefreshEnabled(boolean enabled) {
        // getCurrentItem picks the child by index; each child must be a BaseMVPFragment or the
        // cast throws, and fragments is null until initViews has run.
        SmartRefreshLayout refreshLayout = ((BaseMVPFragment) fragments.get(mViewPager.getCurrentItem())).getRefreshLayout();
        // A child without a refresh layout returns null and is left untouched.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }
}
