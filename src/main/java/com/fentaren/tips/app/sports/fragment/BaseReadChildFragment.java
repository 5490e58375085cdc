/*
 * Base fragment for a tabbed reading screen: initViews pulls the category, tab layout and titles
 * from the subclass, then builds a ViewPager of the subclass's child fragments and ties it to that
 * tab layout. The page the user lands on is tracked in pageIndex by a page-change listener.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.app.sports.R;

import java.util.List;

/**
 * 基础子Fragment，负责创建子Fragment列表和获取相关参数
 */

public abstract class BaseReadChildFragment extends BaseFragment {

    /**
     * Not bound from this fragment's layout; the subclass hands it over through getTabLayout.
     */
    private SlidingTabLayout tabLayout;
    private String[] tabTitles;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Replaced by getCategory's value in initViews.
     */
    protected String category = "sports";
    protected List<Fragment> fragments;
    protected int pageIndex;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_base_read_child_sports;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // All three are read before setupPager, which needs tabLayout and tabTitles set.
        category = getCategory();
        tabLayout = getTabLayout();
        tabTitles = getTabTitles();
        setupPager();
    }

    protected abstract String getCategory();
    protected abstract SlidingTabLayout getTabLayout();
    protected abstract String[] getTabTitles();
    protected abstract List<Fragment> createFragments();
    protected int getInitialPage() {
        return 0;
    }
    /**
     * No-op hook here; subclasses hosting refreshable lists can override it.
     */
    public void setRefreshEnabled(boolean enabled) {}

    protected void setupPager() {
        fragments = createFragments();
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so every child fragment stays alive once created and
        // switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(mViewPager, tabTitles);
        // getInitialPage defaults to 0; passing false skips the scroll animation.
        mViewPager.setCurrentItem(getInitialPage(), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The listener is added after setCurrentItem, so pageIndex stays 0 until the user
                // changes page, even when getInitialPage returns another index.
                pageIndex = position;
            }
        });

        TabLayoutUtils.updateSelection(tabLayout, mViewPager);
    }

}
