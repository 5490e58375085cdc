/*
 * Builds the match tab, where a segmented control in the toolbar switches between football and
 * basketball. A pager that cannot be swiped holds FootballEventFragment at index 0 and
 * BasketballEventFragment at index 1, and each has its own tab strip. The pages are created the
 * first time the fragment becomes visible. Visibility is then pushed to them on resume, stop,
 * visibility change and segment change, so only the page matching kind is marked visible. The
 * filter menu item opens EventFilterActivity for a result, and the returned selection is applied
 * to the current list fragment.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.ScrollViewPager;
import com.fentaren.common.widget.SegmentedGroup;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.app.cooperate.R;
import com.fentaren.tips.event.activity.EventFilterActivity;
import com.fentaren.tips.event.fragment.BaseEventFragment;
import com.fentaren.tips.event.fragment.BaseEventListFragment;
import com.fentaren.tips.event.fragment.BasketballEventFragment;
import com.fentaren.tips.event.fragment.FootballEventFragment;
import com.fentaren.tips.event.utils.SlidingTabProvider;
import com.fentaren.tips.event.utils.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class MainEventFragment extends MainTabFragment implements Toolbar.OnMenuItemClickListener,
        SegmentedGroup.OnSegmentedGroupClickListener,
        SlidingTabProvider,
        StateChangeListener {

    @BindView(R.id.tab_indicator_football)
    SlidingTabLayout mTabLayoutFootball;
    @BindView(R.id.tab_indicator_basketball)
    SlidingTabLayout mTabLayoutBasketball;
    @BindView(R.id.view_pager)
    ScrollViewPager mViewPager;


    private List<Fragment> fragments;
    private View filterView;

    /**
     * The request code pairs the filter activity's result with onActivityResult.
     */
    private static final int REQUEST_FILTER = 100;
    /**
     * "70" is the kind set for the football segment and "71" for the basketball segment. The
     * default of "70" matches the pager's start page, 0.
     */
    private String kind = "70";

    /**
     * This flag is cleared on the first visibility change so setupFragments runs once. Until then
     * fragments is null, and the visibility and menu code returns early.
     */
    protected boolean needsInit = true;

    public static MainEventFragment newInstance() {

        Bundle args = new Bundle();

        MainEventFragment fragment = new MainEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_main_event_cooperate;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(MultiVersion.isVersionForCooperate(), 0f).init();
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);
        View statusBarView = findViewById(R.id.status_bar);
        if (statusBarView != null) {
            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            lps.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBarView.setLayoutParams(lps);
            ViewCompat.setElevation(statusBarView, 0);
            ViewCompat.setTranslationZ(statusBarView, 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // The title layout is inflated without a parent, which the lint suppression above
            // allows, and then added to the toolbar centered.
            View titleView = getLayoutInflater().inflate(R.layout.layout_match_title_container, null);
            SegmentedGroup group = (SegmentedGroup) titleView.findViewById(R.id.match_kind_control);
            group.setOnSegmentedGroupClickListener(this);
            ToolBarHelper.addCustomView(toolbar,
                    titleView, Gravity.CENTER);

            toolbar.inflateMenu(R.menu.menu_match_filter);
            toolbar.setOnMenuItemClickListener(this);

            // filterView is looked up only when the toolbar exists. Otherwise it stays null and
            // updateFilterVisibility does nothing.
            filterView = findViewById(R.id.match_filter);
        }
    }

    protected void setupFragments() {
        fragments = new ArrayList<Fragment>();

        fragments.add(FootballEventFragment.newInstance());
        fragments.add(BasketballEventFragment.newInstance());

        SimpleFragmentPagerAdapter simpleFragmentAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(),
                fragments);

        // Swiping is disabled, so only the segmented control switches between the football and
        // basketball pages.
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(simpleFragmentAdapter);
        mViewPager.setOffscreenPageLimit(simpleFragmentAdapter.getCount());
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    protected void initViews(@NonNull View view) {
    }

    @Override
    public void onSegmentedGroupClick(int checkedPosition, int clickPosition) {
        // Clicking the segment that is already checked does nothing. A position other than 0 or 1
        // leaves kind unchanged but still moves the pager.
        if (checkedPosition != clickPosition) {
            if (clickPosition == 0) { // 足球
                kind = "70";
            } else if (clickPosition == 1) { // 篮球
                kind = "71";
            }
            mViewPager.setCurrentItem(clickPosition, false);

            updateFilterVisibility();
            updateFragmentsVisibility(true);
        }
    }

    private void updateFilterVisibility() {
        if (filterView != null) {
            if (LotteryConstants.isFootballType(kind)) {
                // For football, the filter is hidden when the selected tab position is 3 and shown
                // otherwise. Basketball always hides it. Only the tab strip that matches kind is
                // visible.
                filterView.setVisibility(getCurrentType() == 3 ? View.GONE : View.VISIBLE);
                mTabLayoutBasketball.setVisibility(View.GONE);
                mTabLayoutFootball.setVisibility(View.VISIBLE);
            } else {
                filterView.setVisibility(View.GONE);
                mTabLayoutFootball.setVisibility(View.GONE);
                mTabLayoutBasketball.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.match_filter) {
            // do filter
            if (fragments == null || fragments.size() == 0) {
                return true;
            }
            int type = getCurrentType();
            if (type < 0) {
                return true;
            }
            Intent intent = new Intent(requireContext(), EventFilterActivity.class);
            intent.putExtra("event_kind", kind);
            // The extras carry the current kind and the selected tab position to the filter
            // screen.
            intent.putExtra("event_type", type);
            startActivityForResult(intent, REQUEST_FILTER);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 显示Fragment
        updateFragmentsVisibility(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 设置Fragment不可见
        updateFragmentsVisibility(false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (needsInit) {
            needsInit = false;
            setupFragments();
        }
        updateFragmentsVisibility(isVisible);
    }

    /**
     * Hiding marks every event page invisible. Showing marks only the page that matches kind as
     * visible and the other as invisible; for example, kind "71" gives football false and
     * basketball true. This needs at least two entries in fragments.
     */
    private void updateFragmentsVisibility(boolean isVisible) {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        if (!isVisible) {
            for (Fragment f : fragments) {
                if (f instanceof BaseEventFragment) {
                    ((BaseEventFragment) f).updateChildVisibility(false);
                }
            }
        } else {
            boolean isFootball = LotteryConstants.isFootballType(kind);
            if (fragments.get(0) instanceof FootballEventFragment) {
                ((BaseEventFragment) fragments.get(0)).updateChildVisibility(isFootball);
            }
            if (fragments.get(1) instanceof BasketballEventFragment) {
                ((BaseEventFragment) fragments.get(1)).updateChildVisibility(!isFootball);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests, non-OK results and a missing intent are all ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILTER) {
            if (data == null) {
                return;
            }
            ArrayList<String> selectTypes = data.getStringArrayListExtra("event_select_list");
            // gameType falls back to 0 when the extra is absent. selectTypes is passed on as
            // returned, which may be null.
            int gameType = data.getIntExtra("event_game_type", 0);

            BaseEventListFragment fragment = getCurrentListFragment();
            if (fragment != null) {
                fragment.applyFilter(selectTypes, gameType);
            }
        }
    }

    /**
     * Returns the selected tab position of the event page for the current kind, or -1 when that
     * page is not a BaseEventFragment. It reads fragments without a null check, so setupFragments
     * must have run.
     */
    private int getCurrentType() {
        BaseEventFragment fragment = null;
        if (LotteryConstants.isFootballType(kind)) {
            if (fragments.get(0) instanceof BaseEventFragment) {
                fragment = ((BaseEventFragment) fragments.get(0));
            }
        } else {
            if (fragments.get(1) instanceof BaseEventFragment) {
                fragment = ((BaseEventFragment) fragments.get(1));
            }
        }
        if (fragment != null) {
            return fragment.getSelectedPosition();
        }
        return -1;
    }

    /**
     * Uses the same kind-based page choice and returns that page's current list fragment. It
     * returns null when the page is not a BaseEventFragment.
     */
    private BaseEventListFragment getCurrentListFragment() {
        if (LotteryConstants.isFootballType(kind)) {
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
     * The football strip is exposed as the left tab layout and the basketball strip as the right.
     */
    @Override
    public SlidingTabLayout getLeftTabLayout() {
        return mTabLayoutFootball;
    }

    @Override
    public SlidingTabLayout getRightTabLayout() {
        return mTabLayoutBasketball;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        // The filter is shown when selected is true and hidden otherwise. This relies on
        // filterView having been found in initTitleBar.
        filterView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
