/*
 * Sets up the same kind of pager as the master container, but without analytics. initViews reads
 * the prefecture string and tab titles from the subclass. setupPager then fills the ViewPager with
 * the pages from getFragments and binds the SlidingTabLayout to it using those titles.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.match.R;

import java.util.List;

public abstract class BaseMatchPrefectureFragment extends BaseMVPFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;

    private String[] titles;
    private String prefecture;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_prefecture;
    }

    @Override
    protected void initViews(@NonNull View view) {
        this.prefecture = getPrefecture();
        this.titles = getTitles();
        setupPager();
    }

    private void setupPager() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getFragments());
        mViewPager.setAdapter(adapter);
        // Keeps every page alive once created, with the limit set to the number of pages.
        mViewPager.setOffscreenPageLimit(adapter.getCount());

        // Titles are matched to pages by position, so getTitles must return one entry per fragment
        // in the same order as getFragments.
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(0, false);
        TabLayoutUtils.setup(mTabLayout);
    }

    /**
     * 分区
     *
     * @return String
     */
    protected abstract String getPrefecture();

    /**
     * TAB显示标题
     *
     * @return String[]
     */
    protected abstract String[] getTitles();

    protected abstract List<Fragment> getFragments();
}
