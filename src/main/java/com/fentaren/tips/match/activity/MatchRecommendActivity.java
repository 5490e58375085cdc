/*
 * Recommendation screen built the same way as the master-picks screen. initToolBar puts a tab bar
 * into a transparent, title-less toolbar and stores it in mTabLayout. initViews then pages between
 * the football and basketball prefecture fragments and links them to that tab bar, so initToolBar
 * must run before initViews.
 */
package com.fentaren.tips.match.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.fragment.MatchPrefectureBasketballFragment;
import com.fentaren.tips.match.fragment.MatchPrefectureFootballFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description：比赛推荐
 */
@Route(path = "/match/recommend")
public class MatchRecommendActivity extends BaseMVPActivity {
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    /**
     * Found in the inflated toolbar header rather than bound by id; null if there is no toolbar.
     */
    private SlidingTabLayout mTabLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_match_recommend;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected void initToolBar(ToolBarHelper toolBarHelper) {
        toolBarHelper.disableTitle();
        Toolbar toolbar = getToolBar();
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Inflated without a parent, so ToolBarHelper.addCustomView decides its placement, here
        // centered.
        View header = getLayoutInflater().inflate(R.layout.layout_indicator_match_in_toolbar, null);
        mTabLayout = header.findViewById(R.id.tab_indicator_match);

        ToolBarHelper.addCustomView(toolbar, header, Gravity.CENTER);

        // Alpha 0 keeps the status bar fully see-through, and the toolbar is offset below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolbar);
    }

    @Override
    protected void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MatchPrefectureFootballFragment());
        fragments.add(new MatchPrefectureBasketballFragment());
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(simpleFragmentPagerAdapter);
        // The limit equals the page count of 2, keeping both sport pages alive.
        mViewPager.setOffscreenPageLimit(simpleFragmentPagerAdapter.getCount());
        mViewPager.setCurrentItem(0, false);
        // Tab titles follow the fragment order: football first, basketball second.
        mTabLayout.setViewPager(mViewPager, new String[]{"足球", "篮球"});
        TabLayoutUtils.setup(mTabLayout);
    }
}
