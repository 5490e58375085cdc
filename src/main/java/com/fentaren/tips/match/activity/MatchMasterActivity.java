/*
 * Master-picks screen whose tab bar sits inside a transparent toolbar rather than in the content
 * layout. initToolBar inflates the tab bar into the toolbar and keeps it in mTabLayout. initViews
 * then fills the pager with football and basketball fragments and links the tab bar to it, so
 * initToolBar must run first.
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
import com.fentaren.tips.match.fragment.MatchMasterBasketballFragment;
import com.fentaren.tips.match.fragment.MatchMasterFootballFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description：比赛精选大师
 */
@Route(path = "/match/gao")
public class MatchMasterActivity extends BaseMVPActivity {
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    /**
     * Not bound by id because it lives in the toolbar header, not the content layout. It stays
     * null when there is no toolbar.
     */
    private SlidingTabLayout mTabLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_match_master;
    }

    @Override
    protected CharSequence title() {
        // No text title; initToolBar disables the toolbar title.
        return null;
    }

    @Override
    protected void initToolBar(ToolBarHelper toolBarHelper) {
        toolBarHelper.disableTitle();
        Toolbar toolbar = getToolBar();
        // Returning here leaves mTabLayout null, and initViews needs it set.
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Inflated with no parent, so the root's layout_* attributes are not applied.
        // ToolBarHelper.addCustomView places it centered.
        View header = getLayoutInflater().inflate(R.layout.layout_indicator_match_in_toolbar, null);
        mTabLayout = header.findViewById(R.id.tab_indicator_match);

        ToolBarHelper.addCustomView(toolbar, header, Gravity.CENTER);

        // Makes the status bar translucent with alpha 0 and offsets the toolbar so it is not drawn
        // beneath the status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolbar);
    }

    @Override
    protected void initViews() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new MatchMasterFootballFragment());
        fragments.add(new MatchMasterBasketballFragment());
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(simpleFragmentPagerAdapter);
        mViewPager.setOffscreenPageLimit(simpleFragmentPagerAdapter.getCount());
        // Selects the football page without the scroll animation.
        mViewPager.setCurrentItem(0, false);
        // Titles match the fragment list by index.
        mTabLayout.setViewPager(mViewPager, new String[]{"足球", "篮球"});
        TabLayoutUtils.setup(mTabLayout);
    }
}
