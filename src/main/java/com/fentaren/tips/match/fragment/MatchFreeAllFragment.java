/*
 * Shows two MatchRecommendFragment pages in a ScrollViewPager under fixed tabs, "足球" then "篮球".
 * setupPager builds the page list once and reuses it, binds it to the tab layout and opens the
 * first tab. setRefreshEnabled lets a caller switch pull-to-refresh on or off for the page
 * currently shown.
 */
package com.fentaren.tips.match.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.tips.match.R;

import java.util.ArrayList;
import java.util.List;

public class MatchFreeAllFragment extends BaseMVPFragment {

    /**
     * Kept so that setRefreshEnabled can reach the page at the current position.
     */
    private List<MatchRecommendFragment> fragments;

    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;

    public static MatchFreeAllFragment newInstance() {
        Bundle bundle = new Bundle();
        MatchFreeAllFragment fragment = new MatchFreeAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_free_all;
    }

    @Override
    protected void initViews(@NonNull View view) {
        setupPager();
    }

    private void setupPager() {
        // Reused when already filled, so setting up the views again does not create new page
        // fragments.
        fragments = getOrCreateFragments();
        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // The order matches getOrCreateFragments: the first tab shows the fragment created with
        // "70", the second the one created with "71".
        String[] tabTitles = {"足球", "篮球"};
        mTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(0, false);
        TabLayoutUtils.setup(mTabLayout);
    }

    private List<MatchRecommendFragment> getOrCreateFragments() {
        if (this.fragments == null || fragments.size() == 0) {
            this.fragments = new ArrayList<>();
            MatchRecommendFragment fragment1 = MatchRecommendFragment.newInstance("70", 0);
            fragments.add(fragment1);
            MatchRecommendFragment fragment2 = MatchRecommendFragment.newInstance("71", 0);
            fragments.add(fragment2);
        }
        return this.fragments;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Needs setupPager to have run first, since fragments is null until then; only the visible
        // page is changed.
        MatchRecommendFragment fragment = this.fragments.get(mViewPager.getCurrentItem());
        fragment.getRefreshLayout().setEnableRefresh(enabled);
    }
}
