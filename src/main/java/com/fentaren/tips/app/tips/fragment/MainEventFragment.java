/*
 * Builds the events tab, a toolbar with a centred football/basketball tab strip and a view pager
 * holding one container fragment per sport. The pager is built lazily on the first visibility
 * change. After that, eventKind records the selected page. That value drives three things: which
 * child is told it is visible, whether the filter menu button and navigation icon show, and which
 * child the filter screen's result is sent to. Resume, stop and visibility changes forward to the
 * children through updateFragmentsVisibility. That method returns early until the pager has been
 * set up.
 */
package com.fentaren.tips.app.tips.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.event.activity.EventFilterActivity;
import com.fentaren.tips.event.fragment.BaseEventFragment;
import com.fentaren.tips.event.fragment.BaseEventListFragment;
import com.fentaren.tips.event.fragment.BasketballEventFragment;
import com.fentaren.tips.event.fragment.FootballEventFragment;
import com.fentaren.tips.event.utils.LiveTabCodes;
import com.fentaren.tips.event.utils.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MainEventFragment extends MainTabFragment implements
        Toolbar.OnMenuItemClickListener, StateChangeListener {

    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;
    /**
     * Lives inside the custom toolbar view, not in the fragment layout. It is set in initTitleBar
     * and must exist before setupViewPager binds it to the pager.
     */
    private SlidingTabLayout indicatorTabs;
    private String[] tabNames;
    /**
     * Index 0 holds the football container and index 1 the basketball container. Several methods
     * read these two indices directly.
     */
    private List<Fragment> fragments;
    private Toolbar toolbar;
    /**
     * Starts as the code assigned to page 0, matching the pager's initial item. onPageSelected
     * keeps it in step with the selected page.
     */
    private String eventKind = "70";

    private static final int REQUEST_CODE_FILTER = 100;

    public static MainEventFragment newInstance() {
        Bundle bundle = new Bundle();
        MainEventFragment fragment = new MainEventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_event_tips;
    }


    @Override
    @SuppressLint("InflateParams")
    protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);
        // The status bar placeholder is sized to the real status bar height. Its elevation is
        // zeroed so it casts no shadow over the transparent toolbar.
        final View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            barParams.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(barParams);
            ViewCompat.setElevation(statusBar, 0f);
            ViewCompat.setTranslationZ(statusBar,0f);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // The tab strip is inflated without a parent and placed in the toolbar's centre, so
            // the toolbar carries the sport tabs instead of a title.
            View centerView = getLayoutInflater().inflate(R.layout.layout_indicator_match_in_toolbar,null);
            indicatorTabs = (SlidingTabLayout) centerView.findViewById(R.id.tab_indicator_match);
            ToolBarHelper.addCustomView(toolbar,centerView, Gravity.CENTER);
            toolbar.inflateMenu(R.menu.menu_match_filter);
            toolbar.setOnMenuItemClickListener(this);
            // The menu item is looked up as a view after inflateMenu, so updateFilterVisibility
            // and onSelectionChanged can hide or show it. It can be null if the view is not found,
            // and updateFilterVisibility checks for that.
            filterButton = findViewById(R.id.match_filter);
            updateNavigation(true);
        }
    }

    /**
     * Passing false removes the navigation icon. The click listener that opens the "/data/list"
     * route is set either way.
     */
    private void updateNavigation(boolean isShow) {
        toolbar.setNavigationIcon(isShow ? getResources().getDrawable(R.drawable.icon_data) : null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/data/list")
                        .navigation();
            }
        });
    }

    @Override
    protected void initViews(@NonNull View view) {

    }

    private View filterButton;

    /**
     * Called once, from the first onFragmentVisibleChange, so the children are only created when
     * the tab is first shown.
     */
    protected void setupViewPager() {
        tabNames = new String[]{"足球", "篮球"};
        fragments = new ArrayList<>();
        fragments.add(FootballEventFragment.newInstance());
        fragments.add(BasketballEventFragment.newInstance());
        SimpleFragmentPagerAdapter matchPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(matchPagerAdapter);
        // Setting the offscreen limit to the page count (2) keeps both sport containers alive, so
        // switching sports never recreates them and their filters.
        mViewPager.setOffscreenPageLimit(matchPagerAdapter.getCount());
        mViewPager.setCurrentItem(0, false);
        // The initial page never triggers onPageSelected, so its analytics event is sent here.
        UmengAnalytics.trackEvent(getContext(), LiveTabCodes.getSportCode(tabNames[0]));
        // The flyco tab layout needs the adapter set first and one title per page. That is why
        // this follows setAdapter and the titles array has two entries.
        indicatorTabs.setViewPager(mViewPager, tabNames);
        TabLayoutUtils.setup(indicatorTabs);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                UmengAnalytics.trackEvent(getContext(), LiveTabCodes.getSportCode(tabNames[position]));
                // Only pages 0 and 1 exist. Any other position would leave eventKind unchanged.
                if (position == 0) {
                    eventKind = "70";
                } else if (position == 1) {
                    eventKind = "71";
                }
                updateFilterVisibility();
                updateFragmentsVisibility(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Example: on the football page whose selected type is 3, the filter is hidden but the
     * navigation icon is shown. On the other page, both are hidden.
     */
    private void updateFilterVisibility() {
        if (filterButton != null) {
            if (LotteryConstants.isFootballType(eventKind)) {
                filterButton.setVisibility(getCurrentEventType() == 3 ? View.GONE : View.VISIBLE);
                updateNavigation(true);
            } else {
                filterButton.setVisibility(View.GONE);
                updateNavigation(false);
            }
        }
    }

    /**
     * Every click reports as handled. Only the filter item opens EventFilterActivity. It does
     * nothing when the pager is not built or the current container returns -1.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.match_filter) {
            if (fragments == null || fragments.size() == 0) {
                return true;
            }
            int eventType = getCurrentEventType();
            if (eventType < 0) {
                return true;
            }
            Intent intent = new Intent(requireContext(), EventFilterActivity.class);
            intent.putExtra("event_kind", eventKind);
            intent.putExtra("event_type", eventType);
            startActivityForResult(intent, REQUEST_CODE_FILTER);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before setupViewPager runs, fragments is null and this call does nothing.
        updateFragmentsVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        updateFragmentsVisibility(false);
    }

    @Override
    public void onChecked(boolean isFromSwitch) {
        // The analytics event is sent only when the tab was reached through the switch, not on
        // other checks.
        super.onChecked(isFromSwitch);
        if (isFromSwitch) {
            UmengAnalytics.trackEvent(getContext(), "ss");
        }
    }

    /**
     * Guards the lazy setupViewPager call so the pager and its children are built only once.
     */
    protected boolean firstVisible=true;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(firstVisible){
            firstVisible=false;
            setupViewPager();
        }
        updateFragmentsVisibility(isVisible);
    }

    /**
     * Hiding marks every child invisible. Showing marks exactly one visible: the football
     * container when isFootball is true, otherwise the basketball container.
     */
    private void updateFragmentsVisibility(boolean isVisible) {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        if (!isVisible) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseEventFragment) {
                    ((BaseEventFragment) fragment).updateChildVisibility(false);
                }
            }
            return;
        }
        boolean isFootball = LotteryConstants.isFootballType(eventKind);
        if (fragments.get(0) instanceof FootballEventFragment) {
            ((BaseEventFragment) fragments.get(0)).updateChildVisibility(isFootball);
        }
        if (fragments.get(1) instanceof BasketballEventFragment) {
            ((BaseEventFragment) fragments.get(1)).updateChildVisibility(!isFootball);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the filter screen started in onMenuItemClick is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_FILTER) {
            return;
        }
        if (data == null) {
            return;
        }
        ArrayList<String> filters = data.getStringArrayListExtra("event_select_list");
        // When the extra is absent, the game type defaults to 0. The filter list is passed on as
        // received, possibly null.
        int gameType = data.getIntExtra("event_game_type", 0);
        // The filter is applied to the list currently shown inside the selected sport's container.
        // If there is none, the result is dropped.
        BaseEventListFragment fragment = getCurrentListFragment();
        if (fragment != null) {
            fragment.applyFilter(filters, gameType);
        }
    }

    /**
     * 返回当前分类(足球或篮球)Fragment中选中的位置,
     * 取不到时返回-1
     */
    private int getCurrentEventType() {
        // The sport is picked the same way as in updateFragmentsVisibility. The result is that
        // container's selected position, or -1 when the entry is not a BaseEventFragment.
        BaseEventFragment eventFragment = null;
        if (LotteryConstants.isFootballType(eventKind)) {
            if (fragments.get(0) instanceof BaseEventFragment) {
                eventFragment = (BaseEventFragment) fragments.get(0);
            }
        } else {
            if (fragments.get(1) instanceof BaseEventFragment) {
                eventFragment = (BaseEventFragment) fragments.get(1);
            }
        }
        if (eventFragment != null) {
            return eventFragment.getSelectedPosition();
        }
        return -1;
    }

    /**
     * 返回当前分类中正在显示的列表Fragment
     */
    private BaseEventListFragment getCurrentListFragment() {
        if (LotteryConstants.isFootballType(eventKind)) {
            if (fragments.get(0) instanceof BaseEventFragment) {
                return ((BaseEventFragment) fragments.get(0)).getCurrentFragment();
            }
        } else {
            if (fragments.get(1) instanceof BaseEventFragment) {
                return ((BaseEventFragment) fragments.get(1)).getCurrentFragment();
            }
        }
        return null;
    }

    /**
     * This is a StateChangeListener callback, so a child can show or hide the filter button
     * directly, apart from updateFilterVisibility.
     */
    @Override
    public void onSelectionChanged(boolean selected) {
        filterButton.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
