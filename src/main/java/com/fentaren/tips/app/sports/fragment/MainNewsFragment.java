/*
 * Hosts the news tab: a collapsing header above a sliding tab strip and a ViewPager with one child
 * fragment per entry of the channels map. The map's insertion order fixes both the tab labels and
 * the page order, because initViews takes labels from keySet while createChannelFragments walks
 * entrySet over the same LinkedHashMap. The entry whose key matches the text tested in
 * createChannelFragments gets the quick-news list; every other entry gets a league news list keyed
 * by its value. initTitleBar moves the content below the status bar and, after the first layout
 * pass, fixes the collapsing header to the measured title plus toolbar height before hiding both.
 */
package com.fentaren.tips.app.sports.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.activity.LeagueNewsListFragment;
import com.fentaren.common.activity.QuickNewsListFragment;
import com.fentaren.common.activity.QuickNewsListPresenter;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.adapter.SportsQuickNewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainNewsFragment extends MainTabFragment {

    /**
     * Declared as HashMap but built as a LinkedHashMap in an instance initializer, so iteration
     * follows the put order; keys are tab labels and values are passed to LeagueNewsListFragment.
     */
    private static final HashMap<String, String> channels = new LinkedHashMap<String, String>() {
        {
            put("热门", "A1");
            put("英超", "3");
            put("西甲", "5");
            put("意甲", "6");
            put("德甲", "4");
            put("综合", "57");
        }
    };

    public static MainNewsFragment newInstance() {
        Bundle args = new Bundle();
        MainNewsFragment fragment = new MainNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_news_sports;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar text to suit the light page background.
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
    }

    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        toolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);

        // The spacer takes the status-bar height and the coordinator gets the same top margin, so
        // content starts below the status bar; the cast needs a FrameLayout parent.
        final View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            final int statusBarHeight = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = statusBarHeight;
            statusBar.setLayoutParams(params);
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar, 0f);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            coordinatorLayout.setLayoutParams(layoutParams);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // Posted so it runs after layout, when measured heights are set: a 60px title and a
            // 150px toolbar give a 210px header, which keeps that height after both views are set
            // to GONE.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    TextView newsTitleView = (TextView) MainNewsFragment.this.findViewById(R.id.news_title);
                    int titleHeight = newsTitleView.getMeasuredHeight();
                    int toolBarHeight = toolbar.getMeasuredHeight();

                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
                    params.height = titleHeight + toolBarHeight;
                    toolbarLayout.setLayoutParams(params);
                    toolbar.setVisibility(View.GONE);
                    newsTitleView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        super.initViews(rootView);
        final SlidingTabLayout indicator = (SlidingTabLayout) findViewById(R.id.news_indicator);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.news_viewpager);

        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(
                getChildFragmentManager(), createChannelFragments());
        viewPager.setAdapter(adapter);
        // Keeps every page alive, six here, so swiping between tabs does not recreate them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Labels come from keySet in the same order as createChannelFragments builds the pages, so
        // tab i shows page i.
        indicator.setViewPager(viewPager, channels.keySet().toArray(new String[0]));
        // Opens the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
        TabLayoutUtils.setup(indicator);
        TabLayoutUtils.updateSelection(indicator, viewPager);
    }

    /**
     * Six entries give one quick-news page followed by five league pages; the key must match the
     * tested text exactly, or that tab gets a league list with its value.
     */
    private List<? extends Fragment> createChannelFragments() {
        final Set<Map.Entry<String, String>> entries = channels.entrySet();
        final List<Fragment> fragments = new ArrayList<>(channels.size());
        for (Map.Entry<String, String> entry : entries) {
            if (TextUtils.equals(entry.getKey(), "热门")) {
                fragments.add(SportsQuickNewsFragment.newInstance());
            } else {
                fragments.add(LeagueNewsListFragment.newInstance(entry.getValue()));
            }
        }
        return fragments;
    }

    /**
     * Quick-news list for the first tab, with its own presenter and the sports item adapter.
     */
    public static final class SportsQuickNewsFragment extends QuickNewsListFragment {

        public static SportsQuickNewsFragment newInstance() {
            return new SportsQuickNewsFragment();
        }

        /**
         * Attaches this fragment to the new presenter before handing it back through
         * createPresenter.
         */
        protected QuickNewsListPresenter buildPresenter() {
            QuickNewsListPresenter presenter = new QuickNewsListPresenter();
            presenter.attachView(this);
            return presenter;
        }

        @Override
        protected QuickNewsListPresenter createPresenter() {
            return buildPresenter();
        }

        @NonNull
        @Override
        protected BaseDelegateAdapter createAdapter(List<QuickNews> data) {
            // Uses the single-argument adapter constructor, unlike the home tab, which passes true
            // as a second argument.
            return new SportsQuickNewsAdapter(data);
        }
    }
}
