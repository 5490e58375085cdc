/*
 * Free-match screen with two tabs: a ViewPager holding two MatchRecommendFragment pages, with a
 * SlidingTabLayout above it. initViews builds the adapter from getFragments, keeps every page
 * loaded, then links the tab bar to the pager using mTabTitles.
 */
package com.fentaren.tips.match.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.fragment.MatchRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 比赛免费页面
 */
@Route(path = "/match/free")
public class MatchFreeActivity extends BaseMVPActivity {
    /**
     * Filled by MatchFreeActivity_ViewBinding; both are null until that binding runs and again
     * after unbind.
     */
    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Titles pair with pages by index, so this order must match getFragments.
     */
    private String[] mTabTitles = {"足球", "篮球"};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_match_free;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.str_match_free);
    }

    @Override
    protected void initViews() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mViewPager.setCurrentItem(position);
            }
        });
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager()
                , getFragments());
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so neither page is destroyed while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        mTabLayout.setViewPager(mViewPager, mTabTitles);
        TabLayoutUtils.setup(mTabLayout);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets a different string argument and the same 0; list order decides which
        // title each tab shows.
        fragments.add(MatchRecommendFragment.newInstance("70", 0));
        fragments.add(MatchRecommendFragment.newInstance("71", 0));
        return fragments;
    }
}
