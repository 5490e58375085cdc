/*
 * Base class for a screen of child fragments shown in a ViewPager with a SlidingTabLayout.
 * initViews first reads the category, tab layout and titles from subclass hooks. It then calls
 * setupViewPager, which builds the pages, links the tabs to them with the titles, and selects the
 * start page. Subclasses must implement all four abstract hooks, and the titles are expected to
 * line up with the created fragments.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.app.cooperate.R;

import java.util.List;

public abstract class BaseReadChildFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * This default is overwritten in initViews by getCategory before any page is built.
     */
    protected String category = "sports";
    protected List<Fragment> fragments;
    private SlidingTabLayout tabLayout;
    private String[] titles;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_base_read_child_cooperate;
    }

    @Override
    protected void initViews(@NonNull View view) {
        category = getCategory();

        tabLayout = createTabLayout();
        // The tab layout and titles must be set before setupViewPager, because the tabs are linked
        // to the pager with them there.
        titles = getTitles();

        setupViewPager();
    }

    protected abstract String getCategory();

    protected abstract String[] getTitles();

    protected abstract SlidingTabLayout createTabLayout();

    protected void setupViewPager() {

        fragments = createFragments();

        // 新闻viewPager设置
        SimpleFragmentPagerAdapter simpleFragmentAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);

        mViewPager.setAdapter(simpleFragmentAdapter);
        // The offscreen limit equals the page count, so once created every page stays alive and
        // switching tabs does not recreate it.
        mViewPager.setOffscreenPageLimit(simpleFragmentAdapter.getCount());

        tabLayout.setViewPager(mViewPager, titles);

        // Passing false jumps to the page without a scroll animation. Subclasses pick the page by
        // overriding getStartPosition.
        mViewPager.setCurrentItem(getStartPosition(), false);

        TabLayoutUtils.setup(tabLayout);
    }

    protected int getStartPosition() {
        return 0;
    }

    protected abstract List<Fragment> createFragments();
}
